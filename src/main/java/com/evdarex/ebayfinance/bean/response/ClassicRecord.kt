/*
 * Describes a classic record list item; all six fields are non-nullable Strings, including the
 * time.
 */
package com.evdarex.ebayfinance.bean.response

data class ClassicRecord(
    val classicRecordBrief: String,
    val classicRecordId: String,
    val classicRecordPicUrl: String,
    val classicRecordTime: String,
    val classicRecordTitle: String,
    val picUrl: String
)
