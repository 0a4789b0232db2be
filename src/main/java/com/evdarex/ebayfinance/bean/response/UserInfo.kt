/*
 * Five non-null strings: lecturer brief and name, portrait, bigId and tag.
 */
package com.evdarex.ebayfinance.bean.response

data class UserInfo(
    val lecturerBrief: String,
    val lecturerName: String,
    val portrait: String,
    val bigId: String,
    val tag: String
)
