/*
 * Response model for one listed course; only buyPrice may be null, and the is-prefixed flags are
 * stored as Int.
 */
package com.evdarex.ebayfinance.bean.response

data class DiscountCourse(
    val buyPeopleNum: Int,
    val buyPrice: BuyPrice?,
    val courseBrief: String,
    val coursePicUrl: String,
    val courseTitle: String,
    val courseTypeId: Int,
    val isBuy: Int,
    val isDiscountCourse: Int,
    val isFreeAdmissionCourse: Int,
    val lecturerName: String,
    val recommendCourseId: String
)
