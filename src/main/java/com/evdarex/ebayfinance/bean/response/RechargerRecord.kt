/*
 * Pairs the integer num with a list of Recharge trade entries.
 */
package com.evdarex.ebayfinance.bean.response

data class RechargerRecord(
    val num: Int,
    val recharge: List<Recharge>
)
