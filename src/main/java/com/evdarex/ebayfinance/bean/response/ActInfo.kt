/*
 * Wraps a single Act, read from the JSON key act.
 */
package com.evdarex.ebayfinance.bean.response

import com.google.gson.annotations.SerializedName

data class ActInfo(
    @SerializedName("act")
    val act: Act
)
