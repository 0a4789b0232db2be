/*
 * Response wrapper holding the non-nullable list of DiscountCourse entries.
 */
package com.evdarex.ebayfinance.bean.response

data class DiscountCourseList(
    val discountCourse: List<DiscountCourse>
)
