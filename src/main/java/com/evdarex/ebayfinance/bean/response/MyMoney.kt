/*
 * Holds two Double amounts, where money can be reassigned but notMoney cannot.
 */
package com.evdarex.ebayfinance.bean.response

data class MyMoney(
    var money: Double,
    val notMoney: Double
)
