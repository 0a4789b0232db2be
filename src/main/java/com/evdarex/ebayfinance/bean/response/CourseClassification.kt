/*
 * Wraps a non-null list of Classification entries in one value object.
 */
package com.evdarex.ebayfinance.bean.response

data class CourseClassification(
    val classification: List<Classification>
)
