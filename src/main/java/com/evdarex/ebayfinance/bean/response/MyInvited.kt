/*
 * Pairs a nullable Invited value, which callers must null-check, with a list of WeInvited entries.
 */
package com.evdarex.ebayfinance.bean.response

data class MyInvited(
    val invited: Invited?,
    val weInvited: List<WeInvited>
)
