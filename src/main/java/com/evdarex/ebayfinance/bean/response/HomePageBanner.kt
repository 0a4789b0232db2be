/*
 * Immutable banner value: picture string, Int relation type, relation string.
 */
package com.evdarex.ebayfinance.bean.response

data class HomePageBanner(
    val homePagePicUrl: String,
    val relationType: Int,
    val relationUrl: String
)
