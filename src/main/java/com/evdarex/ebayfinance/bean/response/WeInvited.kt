/*
 * Immutable response holder of four non-nullable fields, with data-class equals, copy and
 * toString.
 */
package com.evdarex.ebayfinance.bean.response

data class WeInvited(
    val nickName: String,
    val picUrl: String,
    val shellNum: Int,
    val time: String
)
