/*
 * Response that wraps a shell balance as a single integer.
 */
package com.evdarex.ebayfinance.bean.response

data class ShellBalance(
        val shellBalance: Int
)
