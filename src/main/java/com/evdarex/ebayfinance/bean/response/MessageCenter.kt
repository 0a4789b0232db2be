/*
 * Holds a list of New entries plus the count read from the JSON key coutNum.
 */
package com.evdarex.ebayfinance.bean.response

data class MessageCenter(
    val news: List<New>,
    val coutNum:Int
)
