/*
 * Holds one version record: content text, download link, version code and name, and an Int must
 * flag.
 */
package com.evdarex.ebayfinance.bean.response

data class OsVersion(
    val content: String,
    val downloadUrl: String,
    val id: String,
    val must: Int,
    val type: String,
    val versionCode: String,
    val versionName: String
)
