package com.evdarex.ebayfinance.bean.response

/**
 * isVideo and replayType are plain Int codes; no range is enforced here.
 */
data class LiveCatalog(
    val CCLiveId: String,
    val catalogId:String,
    val catalogName:String,
    val replayId:String,
    val isVideo:Int,
    val replayType:Int
)
