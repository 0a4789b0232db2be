package com.evdarex.ebayfinance.bean.response

/**
 * 签到信息
 */
data class SignData(
    val shells: Int,
    val days: Int,
    val nowDay: String
)
