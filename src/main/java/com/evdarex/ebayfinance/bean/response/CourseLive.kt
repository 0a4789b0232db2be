/*
 * Holds one live entry; startTime accepts any non-null value type.
 */
package com.evdarex.ebayfinance.bean.response

data class CourseLive(
    val isLive: Int,
    val liveId: String,
    val livePicUrl: String,
    val liveTitle: String,
    val startTime: Any
)
