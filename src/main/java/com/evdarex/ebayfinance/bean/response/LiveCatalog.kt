/*
 * Holds one live catalog entry decoded from a JSON response.
 */
package com.evdarex.ebayfinance.bean.response

import com.google.gson.annotations.SerializedName

data class LiveCatalog(
    @SerializedName("CCLiveId") val cCLiveId: String,
    val catalogId:String,
    val catalogName:String,
    val replayId:String,
    val isVideo:Int,
    val replayType:Int
)
