/*
 * Response model for one course entry, listed under DernDetails.famousTeacher; every field is
 * non-null.
 */
package com.evdarex.ebayfinance.bean.response

data class FamousTeacher(
    val courseBrief: String,
    val courseId: String,
    val coursePicUrl: String,
    val courseTitle: String,
    val courseTypeId: Int,
    val isLive: Int,
    val lecturerName: String
)
