package com.evdarex.ebayfinance.bean.response

/**
 * 股票信息
 */
data class StockInfo(
    val classicRecordExhibition: String,
    val stockInfoContent: String,
    val stockInfoExplain: String,
    val stockInfoVideoUrl: String
)
