/*
 * Holds one viewpoint entry with its counters and flags, as a data class whose equals and hashCode
 * include the mutable fields.
 */
package com.evdarex.ebayfinance.bean.response

import com.google.gson.annotations.SerializedName

data class View(
    val bigShotPointPic: String,
    @SerializedName("collection")
    var collectionNum: Int,
    var goods: Int,
    var info: Int,
    var isCollection: Int,
    var isGood: Int,
    val teacherView: String,
    val viewpointId: String,
    val viewpointPicUrl: String,
    val viewpointBrief: String,
    val lecturerName: String,
    val viewpointTitle: String,
    val headPicUrl: String,
    val viewpointScore: Int,
    val viewpointTime: String
)
