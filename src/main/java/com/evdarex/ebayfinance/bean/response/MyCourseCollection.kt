/*
 * Holds the summary fields of one collected course, with its type given as an Int.
 */
package com.evdarex.ebayfinance.bean.response

data class MyCourseCollection(
    val courseBrief: String,
    val courseId: String,
    val courseName: String,
    val courseTypeId: Int,
    val lecturerName: String,
    val picUrl: String
)
