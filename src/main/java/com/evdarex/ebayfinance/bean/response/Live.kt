/*
 * Immutable live entry of eight values; liveTime stays a String and liveStatus a bare Int.
 */
package com.evdarex.ebayfinance.bean.response

data class Live(
    val LivePicUrl: String,
    val buyPeopleNum: Int,
    val lecturerName: String,
    val liveBrief: String,
    val liveId: String,
    val liveStatus: Int,
    val liveTime: String,
    val liveTitle: String
)
