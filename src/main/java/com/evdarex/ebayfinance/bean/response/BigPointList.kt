/*
 * Groups BigAll viewpoint entries into one list under bigAll.
 */
package com.evdarex.ebayfinance.bean.response

data class BigPointList(
    val bigAll: List<BigAll>
)
