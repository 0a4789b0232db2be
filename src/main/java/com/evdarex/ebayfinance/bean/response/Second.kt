/*
 * Category node with a depth and a parentId; its child list third may be null.
 */
package com.evdarex.ebayfinance.bean.response

data class Second(
        val depth: Int,
        val id: Int,
        val name: String,
        val parentId: Int,
        val third: List<Third>?
)
