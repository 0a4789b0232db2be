/*
 * Wraps a list of CourseLive entries as one response value.
 */
package com.evdarex.ebayfinance.bean.response

data class CourseLiveList(
    val liveList: List<CourseLive>
)
