/*
 * Holds one viewpoint entry that Gson builds from a JSON response; the JSON key "collection" fills
 * collectionNum, and every other field uses its own name as the key.
 */
package com.evdarex.ebayfinance.bean.response

import com.google.gson.annotations.SerializedName

/**
 * Only collectionNum, goods, info, isCollection and isGood are var, so they can be changed on an
 * existing instance; all other fields stay fixed once built.
 */
data class PointDetails(
    val audioUrl: String?,
    @SerializedName("collection")
    var collectionNum: Int,
    val courseId: String?,
    val courseName: String,
    val coursePic: String,
    val courseSpeakerName: String,
    var goods: Int,
    val headPicUrl: String,
    var info: Int,
    var isCollection: Int,
    var isGood: Int,
    val lecturerName: String,
    val speakerId: String,
    val viewpointContent: String,
    val viewpointId: String,
    val viewpointScore: Int,
    val viewpointTime: String,
    val introduction: String,
    val viewpointTitle: String
)
