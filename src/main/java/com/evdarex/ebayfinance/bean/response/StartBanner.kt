/*
 * Pairs the picUrl and url strings with an integer type field.
 */
package com.evdarex.ebayfinance.bean.response

data class StartBanner(
    val picUrl: String,
    val type: Int,
    val url: String
)
