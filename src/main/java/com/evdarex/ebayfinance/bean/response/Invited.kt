/*
 * Holds four strings; time stays plain text, with no date parsing here.
 */
package com.evdarex.ebayfinance.bean.response

data class Invited(
    val nickName: String,
    val picUrl: String,
    val time: String,
    val userId: String
)
