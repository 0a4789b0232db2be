/*
 * Pairs the shells count with signInTime and nowDay, both kept as strings.
 */
package com.evdarex.ebayfinance.bean.response

data class ShellRecord(
        val shells: Int,
        val signInTime: String,
        val nowDay: String
)
