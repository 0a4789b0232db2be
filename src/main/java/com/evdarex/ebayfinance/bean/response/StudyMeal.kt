/*
 * Wraps a single non-null list of SetMeal entries.
 */
package com.evdarex.ebayfinance.bean.response

data class StudyMeal(
    val setMeal: List<SetMeal>
)
