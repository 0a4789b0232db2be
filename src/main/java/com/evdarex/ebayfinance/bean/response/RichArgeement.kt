/*
 * Gson fills the single keyName field from keyName or any of three alternate JSON keys.
 */
package com.evdarex.ebayfinance.bean.response

import com.google.gson.annotations.SerializedName

data class RichArgeement(
        @SerializedName(value = "keyName", alternate = ["buyProtocol", "registeredProtocol", "returnProcess"])
        val keyName: String
)
