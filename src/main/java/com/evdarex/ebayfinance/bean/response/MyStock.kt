/*
 * Wraps a mutable list of Stock entries in one value.
 */
package com.evdarex.ebayfinance.bean.response

import java.util.ArrayList

/**
 * Equality compares the list contents element by element.
 */
data class MyStock(
    val stockList: ArrayList<Stock>
)
