/*
 * Wraps a response carrying its StudyCurriculum entries under studyCurriculum.
 */
package com.evdarex.ebayfinance.bean.response

data class BuyCourse(
    val studyCurriculum: List<StudyCurriculum>
)
