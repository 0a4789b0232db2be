/*
 * Gson fills this time-line model from the JSON keys "Data" and "LastClose", giving a list of Data
 * entries plus the last close price.
 */
package com.evdarex.ebayfinance.bean.kline

import com.google.gson.annotations.SerializedName

data class TimeLine(
    @SerializedName("Data") val data: List<Data>,
    @SerializedName("LastClose") val lastClose: Double
)
