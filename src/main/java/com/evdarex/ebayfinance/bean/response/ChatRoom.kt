/*
 * Describes one chat room entry; each SerializedName fixes the JSON key, so renaming a property
 * leaves the key unchanged.
 */
package com.evdarex.ebayfinance.bean.response

import com.google.gson.annotations.SerializedName

data class ChatRoom(
    @SerializedName("bigCofId")
    val bigCofId: String,
    @SerializedName("bigPic")
    val bigPic: String,
    @SerializedName("groupId")
    val groupId: String,
    @SerializedName("isBuy")
    val isBuy: Int,
    @SerializedName("isManager")
    val isManager: Int,
    @SerializedName("lecturerName")
    val lecturerName: String,
    @SerializedName("tag")
    val tag: String
)
