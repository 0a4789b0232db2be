/*
 * Holds one record per symbol; without SerializedName, the capitalized property names themselves
 * are the keys.
 */
package com.evdarex.ebayfinance.bean.kline

data class Data(
    val Amount: Long,
    val Average: Float,
    val Date: Int,
    val Name: String,
    val Symbol: String,
    val Trend: Float,
    val Volume: Long
)
