package com.evdarex.ebayfinance.bean.response

/**
 * 签到记录
 */
data class SignRecord(
    val shellRecord: List<ShellRecord>
)
