/*
 * Holds one search result; Gson maps the capitalized keys Name and Symbol, plus abbr, onto
 * properties.
 */
package com.evdarex.ebayfinance.bean.kline

import com.google.gson.annotations.SerializedName

data class SearchShares(
    @SerializedName("Name")
    val name: String,
    @SerializedName("Symbol")
    val symbol: String,
    @SerializedName("abbr")
    val abbr: String
)
