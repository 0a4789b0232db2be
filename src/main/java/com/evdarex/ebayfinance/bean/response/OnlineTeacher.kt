package com.evdarex.ebayfinance.bean.response

import com.google.gson.annotations.SerializedName

/**
 * 直播列表数据
 *
 * @property chatRooms List<ChatRoom>
 */
data class OnlineTeacher(
        @SerializedName("chatRooms")
        val chatRooms: List<ChatRoom>
)
