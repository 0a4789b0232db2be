/*
 * Carries a price entry whose originalPrice is typed Any, so any JSON value can fill it.
 */
package com.evdarex.ebayfinance.bean.response

data class Price(
    val originalPrice: Any,
    val validityPeriod: Int
)
