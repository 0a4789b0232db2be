/*
 * Response that wraps a list of shell exchange records under one field.
 */
package com.evdarex.ebayfinance.bean.response

data class ShellBuyRecord(
        val shellExchangeRecord: List<ShellExchangeRecord>
)
