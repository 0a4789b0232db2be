/*
 * Wraps a read-only list of FreeAdmissionCourse entries as one value.
 */
package com.evdarex.ebayfinance.bean.response

data class FreeCourse(
    val freeAdmissionCourse: List<FreeAdmissionCourse>
)
