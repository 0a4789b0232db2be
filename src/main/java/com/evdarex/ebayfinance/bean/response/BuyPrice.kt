/*
 * Carries a Double price, a Double salePrice and an Int time.
 */
package com.evdarex.ebayfinance.bean.response

data class BuyPrice(
    val price: Double,
    val salePrice: Double,
    val time: Int
)
