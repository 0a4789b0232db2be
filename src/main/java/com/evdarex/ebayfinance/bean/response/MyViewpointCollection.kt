/*
 * Holds one saved viewpoint's portrait, title, brief and identifiers as non-null strings.
 */
package com.evdarex.ebayfinance.bean.response

data class MyViewpointCollection(
    val portrait: String,//头像
    val viewpointBrief: String,//观点详情
    val viewpointId: String,
    val viewpointName: String,
    val viewpointTitle: String//观点标题
)
