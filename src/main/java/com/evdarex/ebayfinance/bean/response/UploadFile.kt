/*
 * Pairs a key string with a url string for an uploaded file.
 */
package com.evdarex.ebayfinance.bean.response

data class UploadFile(
    val key: String,
    val url: String
)
