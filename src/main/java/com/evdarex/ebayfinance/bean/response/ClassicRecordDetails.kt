/*
 * Holds a classic record's full content together with its title, time and brief.
 */
package com.evdarex.ebayfinance.bean.response

data class ClassicRecordDetails(
    val classicRecordContent: String,
    val classicRecordId: String,
    val classicRecordTime: String,
    val classicRecordTitle: String,
    val brief: String,
    var isLike:Int,
    var goodNum:Int
)
