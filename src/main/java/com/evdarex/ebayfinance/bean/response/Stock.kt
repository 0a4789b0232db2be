/*
 * Holds two strings, stockId and stockNo, compared by value as a data class.
 */
package com.evdarex.ebayfinance.bean.response

data class Stock(
    val stockId: String,
    val stockNo: String
)
