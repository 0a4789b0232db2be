/*
 * Holds an integer likeNum and four strings: picUrl, starName, tag and userId.
 */
package com.evdarex.ebayfinance.bean.response

data class Star(
    val likeNum: Int,
    val picUrl: String,
    val starName: String,
    val tag: String,
    val userId: String
)
