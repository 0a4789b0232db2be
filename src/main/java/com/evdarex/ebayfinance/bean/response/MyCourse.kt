/*
 * Describes a course with its price, buyer count and lecturer, using Int flags rather than
 * Booleans for isBuy, isDiscountCourse and isFreeCourse.
 */
package com.evdarex.ebayfinance.bean.response

data class MyCourse(
    val buyPeopleNum: Int,
    val buyPrice: BuyPrice,
    val courseBrief: String,
    val courseId: String,
    val courseTitle: String,
    val isBuy: Int,
    val isDiscountCourse: Int,
    val isFreeCourse: Int,
    val lecturerName: String,
    val picUrl: String
)
