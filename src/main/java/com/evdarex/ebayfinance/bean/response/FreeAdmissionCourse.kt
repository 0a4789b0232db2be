/*
 * Immutable data class of nine course-entry values; Kotlin generates equals, hashCode, copy and
 * toString from all nine.
 */
package com.evdarex.ebayfinance.bean.response

data class FreeAdmissionCourse(
    val buyPeopleNum: Int,
    val courseBrief: String,
    val coursePicUrl: String,
    val courseTitle: String,
    val courseTypeId: Int,
    val isDiscountCourse: Int,
    val isFreeAdmissionCourse: Int,
    val lecturerName: String,
    val recommendCourseId: String
)
