/*
 * Holds one Gson-mapped record: context text, id, picture URL, an integer relType and a relation
 * URL.
 */
package com.evdarex.ebayfinance.bean.response

import com.google.gson.annotations.SerializedName

/**
 * relUrl is the only field declared nullable.
 */
data class Act(
    @SerializedName("context")
    val context: String,
    @SerializedName("id")
    val id: String,
    @SerializedName("picUrl")
    val picUrl: String,
    @SerializedName("relType")
    val relType: Int,
    @SerializedName("relUrl")
    val relUrl: String?
)
