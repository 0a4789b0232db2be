/*
 * Node record with integer depth, id and parentId, plus a name.
 */
package com.evdarex.ebayfinance.bean.response

data class Third(
    val depth: Int,
    val id: Int,
    val name: String,
    val parentId: Int,
)
