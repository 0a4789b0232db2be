/*
 * Holds one video's title together with its vedioId and catalog id.
 */
package com.evdarex.ebayfinance.bean.response

data class CourseVideo(
    val title: String,
    val vedioId: String,
    val videoCatalogId: String
)
