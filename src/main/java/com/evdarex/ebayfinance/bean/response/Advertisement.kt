/*
 * Carries picture and relation URLs plus an integer relationType.
 */
package com.evdarex.ebayfinance.bean.response

data class Advertisement(
    val picConnectl: String,
    val relationUrl: String,
    val picUrl: String,
    val relationType: Int
)
