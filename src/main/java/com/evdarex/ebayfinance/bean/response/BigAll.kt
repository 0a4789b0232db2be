/*
 * Models one viewpoint entry: lecturer name and head picture, the viewpoint's title, brief,
 * picture, score and time, and integer counters and flags.
 */
package com.evdarex.ebayfinance.bean.response

import com.google.gson.annotations.SerializedName

/**
 * JSON key collection fills collectionNum; the var counters and flags can change after parsing.
 */
data class BigAll(
    @SerializedName("collection")
    var collectionNum: Int,
    var goods: Int,
    val headPicUrl: String,
    var info: Int,
    var isCollection: Int,
    var isGood: Int,
    val lecturerName: String,
    val viewpointBrief: String,
    val viewpointId: String,
    val viewpointPicUrl: String,
    val viewpointScore: String,
    val viewpointTime: String,
    val viewpointTitle: String
)
