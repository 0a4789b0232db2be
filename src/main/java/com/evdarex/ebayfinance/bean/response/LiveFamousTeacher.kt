/*
 * Pairs a content text with the list of Star entries from the response.
 */
package com.evdarex.ebayfinance.bean.response

data class LiveFamousTeacher(
    val content: String,
    val star: List<Star>
)
