package com.evdarex.ebayfinance.bean.response

/**
 * 推荐课程
 */
data class RecommendCourse(
        /**
         * 购买人数
         */
        val buyPeopleNum: Int,

        /**
         * 购买价格
         */
        val buyPrice: BuyPrice?,

        /**
         * 课程简介
         */
        val courseBrief: String,

        /**
         * 课程封面图片url
         */
        val coursePicUrl: String,

        /**
         * 课程标题
         */
        val courseTitle: String,

        /**
         * 课程类型
         */
        val courseTypeId: Int,

        /**
         * 是否已购买
         */
        val isBuy: Int,

        /**
         * 是否折扣课程
         */
        val isDiscountCourse: Int,

        /**
         * 是否为公开课
         */
        val isFreeAdmissionCourse: Int,

        /**
         * 讲师名字
         */
        val lecturerName: String,

        /**
         * 推荐课程id
         */
        val recommendCourseId: String
)
