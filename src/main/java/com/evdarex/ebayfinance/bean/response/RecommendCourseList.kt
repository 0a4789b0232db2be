package com.evdarex.ebayfinance.bean.response

/**
 * 推荐课程
 */
data class RecommendCourseList(
        val recommendCourse: List<RecommendCourse>
)
