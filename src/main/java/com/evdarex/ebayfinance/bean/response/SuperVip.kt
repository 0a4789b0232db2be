/*
 * Groups a Money value with four string fields, all non-null.
 */
package com.evdarex.ebayfinance.bean.response

data class SuperVip(
    val money: Money,
    val superBrief: String,
    val superId: String,
    val superDetail: String,
    val superPic: String
)
