/*
 * Payment parameters with defaults for Gson, where the JSON key package fills packageX.
 * WechatPayReq also reuses this class to post a result code.
 */
package com.evdarex.ebayfinance.bean.response

import com.google.gson.annotations.SerializedName

data class WeChatPay(
    var code: Int = -1,
    val appid: String = "",
    val partnerid: String = "",
    val prepayid: String = "",
    @SerializedName("package")
    val packageX: String = "",
    val noncestr: String = "",
    val timestamp: String = "",
    val sign: String = ""
)
