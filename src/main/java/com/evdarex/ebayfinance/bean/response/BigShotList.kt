/*
 * Wraps a response whose only field is a list of BigShot entries.
 */
package com.evdarex.ebayfinance.bean.response

data class BigShotList(
    val bigShotList: List<BigShot>
)
