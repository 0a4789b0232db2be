/*
 * Carries a single userSig string.
 */
package com.evdarex.ebayfinance.bean.response

import com.google.gson.annotations.SerializedName

/**
 * The SerializedName pins the Gson key to "userSig", so renaming the property keeps
 * deserialization working.
 */
data class UserSig(
    @SerializedName("userSig")
    val userSig: String
)
