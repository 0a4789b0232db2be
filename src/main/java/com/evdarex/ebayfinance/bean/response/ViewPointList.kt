/*
 * Wraps a read-only List of Viewpoint under the viewpoint property.
 */
package com.evdarex.ebayfinance.bean.response

data class ViewPointList(
    val viewpoint: List<Viewpoint>
)
