/*
 * Immutable response holder whose yes/no style fields are plain Int values, not Boolean, so
 * callers compare numbers.
 */
package com.evdarex.ebayfinance.bean.response

/**
 * Only buyPrice may be null; every other field is non-nullable and must be supplied when
 * constructed.
 */
data class VipMealMore(
    val buyPrice: BuyPrice?,
    val courseBrief: String,
    val courseId: String,
    val courseName: String,
    val coursePicUrl: String,
    val courseTypeId: Int,
    val isBuy: Int,
    val isBuyPackage: Int,
    val isDiscount: Int,
    val isCourse: Int,
    val isFreeCourse: Int,
    val isLive: Int,
    val lecturerName: String,
    val liveTime: String
)
