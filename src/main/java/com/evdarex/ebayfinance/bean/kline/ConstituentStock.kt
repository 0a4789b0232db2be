package com.evdarex.ebayfinance.bean.kline

/**
 * Property names keep their capitals; renaming one changes its serialized key.
 */
data class ConstituentStock(
    val Date: String,
    val Name: String,
    val NewPrice: Double,
    val Open: Double,
    val PriceChangeRatio: Double,
    val Symbol: String
)
