package com.evdarex.ebayfinance.bean.kline

/**
 * @ 文件名称：StockData
 */
data class StockData(
    val Amount: Double,
    val BP1: Double,
    val BP2: Double,
    val BP3: Double,
    val BP4: Double,
    val BP5: Double,
    val BV1: Int,
    val BV2: Int,
    val BV3: Int,
    val BV4: Int,
    val BV5: Int,
    val Date: String,
    val High: Double,
    val LastClose: Double,
    val Low: Double,
    val Name: String,
    val NewPrice: Double,
    val Open: Double,
    val Open_Int: Int,
    val Price2: Double,
    val Price3: Double,
    val PriceChangeRatio: Double,
    val SP1: Double,
    val SP2: Double,
    val SP3: Double,
    val SP4: Double,
    val SP5: Double,
    val SV1: Int,
    val SV2: Int,
    val SV3: Int,
    val SV4: Int,
    val SV5: Int,
    val Symbol: String,
    val Vol2: Double,
    val Volume: Double
)
