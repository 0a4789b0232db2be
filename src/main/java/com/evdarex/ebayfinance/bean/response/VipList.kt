/*
 * Response wrapper whose single field holds a list of Vip entries.
 */
package com.evdarex.ebayfinance.bean.response

data class VipList(
    val vip: List<Vip>
)
