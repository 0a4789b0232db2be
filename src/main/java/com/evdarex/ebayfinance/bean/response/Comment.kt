/*
 * Holds one comment entry as strings; only beCommentUser is nullable, and every other field must
 * be present.
 */
package com.evdarex.ebayfinance.bean.response

data class Comment(
    val beCommentUser: String?,
    val beCommentUserId: String,
    val commentId: String,
    val commentText: String,
    val commentTime: String,
    val commentUser: String,
    val commentUserId: String,
    val commentUserPicUrl: String
)
