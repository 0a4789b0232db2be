/*
 * Holds an integer relationType with the relationUrl and studyPicUrl strings.
 */
package com.evdarex.ebayfinance.bean.response

data class StudyBanner(
    val relationType: Int,
    val relationUrl: String,
    val studyPicUrl: String
)
