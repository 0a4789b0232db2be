/*
 * Wraps the response's live JSON array as a list of Live items.
 */
package com.evdarex.ebayfinance.bean.response

data class LiveData(
    val live: List<Live>
)
