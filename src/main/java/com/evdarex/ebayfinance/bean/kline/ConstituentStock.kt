package com.evdarex.ebayfinance.bean.kline

import com.google.gson.annotations.SerializedName

/**
 * Property names keep their capitals; renaming one changes its serialized key.
 */
data class ConstituentStock(
    @SerializedName("Date") val date: String,
    @SerializedName("Name") val name: String,
    @SerializedName("NewPrice") val newPrice: Double,
    @SerializedName("Open") val open: Double,
    @SerializedName("PriceChangeRatio") val priceChangeRatio: Double,
    @SerializedName("Symbol") val symbol: String
)
