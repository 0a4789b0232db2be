/*
 * Wraps a read-only list of MyCourse entries as one value.
 */
package com.evdarex.ebayfinance.bean.response

data class HomeCourse(
        val course: List<MyCourse>
)
