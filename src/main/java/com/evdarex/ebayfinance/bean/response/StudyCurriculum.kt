/*
 * Immutable holder for one course record: text fields plus two integer flags, none nullable.
 */
package com.evdarex.ebayfinance.bean.response

data class StudyCurriculum(
    val courseBrief: String,
    val courseId: String,
    val courseTitle: String,
    val courseTypeId: String,
    val endTime: String,
    val isLower: Int,
    val isBigShotVip: Int,
    val lecturerName: String,
    val picUrl: String,
)
