package com.evdarex.ebayfinance.bean.kline

import com.google.gson.annotations.SerializedName

/**
 * @ 文件名称：StockData
 */
data class StockData(
    @SerializedName("Amount") val amount: Double,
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
    @SerializedName("Date") val date: String,
    @SerializedName("High") val high: Double,
    @SerializedName("LastClose") val lastClose: Double,
    @SerializedName("Low") val low: Double,
    @SerializedName("Name") val name: String,
    @SerializedName("NewPrice") val newPrice: Double,
    @SerializedName("Open") val open: Double,
    val Open_Int: Int,
    val Price2: Double,
    val Price3: Double,
    @SerializedName("PriceChangeRatio") val priceChangeRatio: Double,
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
    @SerializedName("Symbol") val symbol: String,
    val Vol2: Double,
    @SerializedName("Volume") val volume: Double
)
