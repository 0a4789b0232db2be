/*
 * Search response holding the matched courses and viewpoints as two separate lists.
 */
package com.evdarex.ebayfinance.bean.response

data class SearchResult(
        val course: List<Course>,
        val viewpoint: List<Viewpoint>
)
