/*
 * Holds one classification entry; only second is nullable, while every other field is required.
 */
package com.evdarex.ebayfinance.bean.response

data class Classification(
    val depth: Int,
    val id: Int,
    val name: String,
    val parentId: Int,
    val second: List<Second>?
)
