/*
 * Wraps a list of ShellGetRecord entries so it can be read as one object.
 */
package com.evdarex.ebayfinance.bean.response

data class ShellRecordList(
    val shellRecord: List<ShellGetRecord>
)
