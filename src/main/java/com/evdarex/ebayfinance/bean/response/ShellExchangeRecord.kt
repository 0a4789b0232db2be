/*
 * Holds one exchange entry: course name, shell count and time as text.
 */
package com.evdarex.ebayfinance.bean.response

data class ShellExchangeRecord(
        val courseName: String,
        val shellNum: Int,
        val time: String
)
