package com.evdarex.ebayfinance.bean.event

/**
 * 课程套系 三级下标
 */
data class HomeCourseType(
    /**
     *  一级目录 id
     */
    val fristId: Int,
    /**
     *  二级目录 id
     */
    val secondId:Int = 0,
    /**
     *  三级目录 id
     */
    val thirdId:Int = 0,
)
