/*
 * Bundles a read-only banner list with an Int count in one value.
 */
package com.evdarex.ebayfinance.bean.response

data class HomePageBannerList(
    val homePageBanner: List<HomePageBanner>,
    val newsNum: Int
)
