/*
 * Holds one course's fields, with buyPrice nested as a BuyPrice object; every is-prefixed field is
 * a plain Int, not a Boolean, and none of the fields is nullable.
 */
package com.evdarex.ebayfinance.bean.response

data class Course(
    val buyPeopleNum: Int,
    val buyPrice: BuyPrice,
    val courseBrief: String,
    val courseId: String,
    val coursePicUrl: String,
    val courseTitle: String,
    val courseTypeId: Int,
    val isBuy: Int,
    val isBuyPackage: Int,
    val isCourse: Int,
    val isDiscountCourse: Int,
    val isFreeCourse: Int,
    val isSVIP: Int,
    val lecturerName: String
)
