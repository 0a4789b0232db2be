package com.evdarex.ebayfinance.bean.kline

import com.google.gson.annotations.SerializedName

/**
 * Kotlin names are lowercase; SerializedName keeps the capitalized keys.
 */
data class ConstituentStock(
    @SerializedName("Date") val date: String,
    @SerializedName("Name") val name: String,
    @SerializedName("NewPrice") val newPrice: Double,
    @SerializedName("Open") val open: Double,
    @SerializedName("PriceChangeRatio") val priceChangeRatio: Double,
    @SerializedName("Symbol") val symbol: String
)
