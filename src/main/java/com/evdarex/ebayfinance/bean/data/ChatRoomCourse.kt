/*
 * Holds one course record as Gson reads it from JSON; each SerializedName binds a property to the
 * key of the same name, so renaming properties keeps keys.
 */
package com.evdarex.ebayfinance.bean.data

import com.google.gson.annotations.SerializedName

data class ChatRoomCourse(
    @SerializedName("brief")
    val brief: String,
    @SerializedName("courseType")
    val courseType: Int,
    @SerializedName("dataId")
    val dataId: String,
    @SerializedName("dataType")
    val dataType: Int,
    @SerializedName("header")
    val header: String,
    @SerializedName("isFree")
    val isFree: Boolean,
    @SerializedName("name")
    val name: String,
    @SerializedName("title")
    val title: String
)
