/*
 * Holds three contact strings for an adviser: qq, phone and wxNum.
 */
package com.evdarex.ebayfinance.bean.response

data class MyAdviser(
    val qq: String,
    val phone: String,
    val wxNum: String
)
