/*
 * Describes a single trade by its amount, its time as text and an integer type code.
 */
package com.evdarex.ebayfinance.bean.response

data class Recharge(
    val money: Int,
    val tradeTime: String,
    val tradeType: Int
)
