/*
 * Pairs a catalog id and title with an fmOrPdfKey string value.
 */
package com.evdarex.ebayfinance.bean.response

data class CourseFMorPDF(
    val fmOrPdfCatalogId: String,
    val title: String,
    val fmOrPdfKey: String
)
