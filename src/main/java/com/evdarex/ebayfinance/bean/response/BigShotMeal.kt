/*
 * Holds one response field, vipMealMore, a list of VipMealMore items.
 */
package com.evdarex.ebayfinance.bean.response

data class BigShotMeal(
    val vipMealMore: List<VipMealMore>
)
