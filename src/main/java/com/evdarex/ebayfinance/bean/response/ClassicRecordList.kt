/*
 * Wraps a non-null list of ClassicRecord items in one value object.
 */
package com.evdarex.ebayfinance.bean.response

data class ClassicRecordList(
    val classicRecordList: List<ClassicRecord>
)
