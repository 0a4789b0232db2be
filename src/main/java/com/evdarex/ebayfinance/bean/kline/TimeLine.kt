package com.evdarex.ebayfinance.bean.kline

/**
 * One LastClose value applies to every entry in Data.
 */
data class TimeLine(
    val Data: List<Data>,
    val LastClose: Double
)
