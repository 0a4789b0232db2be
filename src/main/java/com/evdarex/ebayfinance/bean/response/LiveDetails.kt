/*
 * Holds the details of one live session decoded from a JSON response, with each field matched by
 * its own name.
 */
package com.evdarex.ebayfinance.bean.response

data class LiveDetails(
    val advertisement: Advertisement,
    val allMoney: String,
    val buyNotes: String,
    val courseBrief: String,
    val liveNotes: String,
    val goodsNum:Int,
    val isBuy: Int,
    var isCollection:Int, //是否收藏
    val isGoods:Int,
    val freeCourse: Int,
    val isLive: Int,
    val liveId: String,
    val liveIntroduction: String,
    val liveRoomId: String,
    val liveTime: String,
    val lookNum: Int,
    val oneMoney: Double,
    val title: String,
    val fmPic: String,
    val userInfo: UserInfo
)
