/*
 * Pairs a non-null list of Comment values with the Int totoal.
 */
package com.evdarex.ebayfinance.bean.response

data class CommentList(
    val commentList: List<Comment>,
    val totoal: Int
)
