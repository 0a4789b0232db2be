/*
 * Pairs an OsVersion object with an Int versionCode.
 */
package com.evdarex.ebayfinance.bean.response

data class CheckVersion(
    val osVersion: OsVersion,
    val versionCode: Int
)
