/*
 * Wraps the liveCatalog JSON array as a list of LiveCatalog entries.
 */
package com.evdarex.ebayfinance.bean.response

data class LiveCatalogList(
    val liveCatalog: List<LiveCatalog>
)
