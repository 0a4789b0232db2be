/*
 * Holds one order entry as an immutable value, and Order keeps a list of these in myOrder.
 */
package com.evdarex.ebayfinance.bean.response

/**
 * All fields are non-null, money is a Double and orderStatus is a plain Int.
 */
data class MyOrder(
    val brief: String,
    val commodityType: Int,
    val courseOrBigShotName: String,
    val courseOrbigShotId: String,
    val courseTypeId: String,
    val isBigShotVip: String,
    val isLive: Int,
    val lecturerName: String,
    val money: Double,
    val orderId: String,
    val orderNum: String,
    val orderStatus: Int,
    val payTime: String,//时间
    val picUrl: String
)
