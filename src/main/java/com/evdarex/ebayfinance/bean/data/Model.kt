/*
 * The same price bar as KModel, but with the date held as a string.
 */
package com.evdarex.ebayfinance.bean.data

data class Model(
    val high: Double,
    val low: Double,
    val open: Double,
    val close: Double,
    val volume: Long,
    val date: String
)
