/*
 * Pairs a named, titled payment entry and its picture with a list of Money values.
 */
package com.evdarex.ebayfinance.bean.response

data class Payment(
    val brief: String,
    val moneys: List<Money>,
    val name: String,
    val picUrl: String,
    val title: String
)
