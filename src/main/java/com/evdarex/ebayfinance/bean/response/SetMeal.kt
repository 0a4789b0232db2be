package com.evdarex.ebayfinance.bean.response

/**
 * 大咖套餐
 */
data class SetMeal(
        /**
         * 大咖简介
         */
        val bigShotBrief: String,

        /**
         * 大咖id
         */
        val bigShotId: String,

        /**
         * 截止日期
         */
        val endTime: String,

        /**
         * 是否大咖会员
         */
        val isBigShotVip: Int,

        /**
         * 大咖名字
         */
        val lecturerName: String,

        /**
         * 大咖图片
         */
        val picUrl: String,

        /**
         * 大咖套餐name
         */
        val setMealTitle: String
)
