/*
 * Holds one shell count with a time string and an integer type code.
 */
package com.evdarex.ebayfinance.bean.response

data class ShellGetRecord(
        val shellNum: Int,
        val time: String,
        val type: Int
)
