/*
 * Holds one course's detail data as a Kotlin data class, with generated equals, hashCode and copy.
 */
package com.evdarex.ebayfinance.bean.response

data class CourseDetails(
    val advertisement: Advertisement,
    val allMoney: String,
    val brief: String,
    val buyNotes: String,
    val courseIntroduction: String,
    val courseId: String,
    val courseTopUrl: String,
    val courseTypeId: Int,
    val isBuy: Int,
    var isCollection: Int,
    val oneMoney: Double,
    val title: String,
    val userInfo: UserInfo
)
