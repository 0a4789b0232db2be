package com.evdarex.ebayfinance.bean.response

/**
 * 订单数据
 *
 * @property countNum Int
 * @property myOrder List<MyOrder> 订单列表
 */
data class Order(
    val countNum: Int,//总数
    val myOrder: List<MyOrder>
)
