/*
 * Holds one order's details as a data class with value equality and copy; orderStatus is its only
 * var, so status can change in place while every other field stays fixed.
 */
package com.evdarex.ebayfinance.bean.response

data class OrderDetails(
    val brief: String,
    val courseOrBigShotName: String,
    val courseOrbigShotId: String,
    val courseTypeId: String,
    val createTime: String,
    val isBigShotVip: String,
    val lecturerName: String,
    val money: Float,
    val orderId: String,
    val orderNum: String,
    var orderStatus: Int,
    val period: Int,
    val payTime: String,
    val picUrl: String,
    val shop_type : Int
)
