/*
 * Holds price data; price and salePrice are typed Any, so Gson keeps whichever JSON type arrives.
 */
package com.evdarex.ebayfinance.bean.response

data class Money(
    val price: Any,
    val salePrice: Any,
    val time: Int
)
