/*
 * Immutable response data for one viewpoint: the lecturer's id, name and portrait, plus titles,
 * ids, brief, integer score, time and picture URLs.
 */
package com.evdarex.ebayfinance.bean.response

data class Viewpoint(
    val lecturerId: String,
    val lecturerName: String,
    val portraitPicUrl: String,
    val viewpointTitle: String,
    val title: String,
    val viewId: String,
    val viewpointId: String,
    val viewPicrUrl: String,
    val viewpointBrief: String,
    val viewpointScore: Int,
    val viewpointTime: String,
    val viewpointPicUrl: String,
    val viewpointPic: String
)
