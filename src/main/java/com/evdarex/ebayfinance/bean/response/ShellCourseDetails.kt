package com.evdarex.ebayfinance.bean.response

/**
 * banner
 * corPic 企业图标
 * courseId 课程id
 * courseIntroduction: 课程简介
 * courseTypeId 课程类型
 * exchangeShell 兑换贝壳
 * isBuy 是否订阅
 * introduction 内容简介  正文
 * name 课程名
 * picUrl 缩略图
 * purchaseNotes 购买须知
 * relationType 关联类型
 * relationUrl 关联地址
 * tag 标签
 * validityPeriod: 有效期
 *
 */
data class ShellCourseDetails(
        val banner: String,
        val corPic: String,
        val courseId: String,
        val courseIntroduction: String,
        val courseTypeId: Int,
        val exchangeShell: Int,
        val introduction: String,
        val isBuy: Int,
        val name: String,
        val picUrl: String,
        val courseName: String,
        val purchaseNotes: String,
        val relationType: Int,
        val relationUrl: String,
        val shopId: String,
        val tag: String,
        val validityPeriod: Int
)
