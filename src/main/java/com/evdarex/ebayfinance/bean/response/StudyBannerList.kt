/*
 * Wraps a list of StudyBanner entries, each with a relationType, relationUrl and studyPicUrl.
 */
package com.evdarex.ebayfinance.bean.response

data class StudyBannerList(
    val studyBanner: List<StudyBanner>
)
