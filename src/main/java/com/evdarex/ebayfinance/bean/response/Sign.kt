/*
 * Groups the days and isSign integers, a list of ShellRecord entries and the signInRole string.
 */
package com.evdarex.ebayfinance.bean.response

data class Sign(
    val days: Int,
    val isSign: Int,
    val shellRecord: List<ShellRecord>,
    val signInRole: String
)
