/*
 * Holds only the order id string for a submitted order.
 */
package com.evdarex.ebayfinance.bean.response

data class SubmitOrder(
    val orderId: String
)
