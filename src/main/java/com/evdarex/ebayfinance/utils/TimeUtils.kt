/*
 * Lazily built singleton that formats epoch milliseconds with SimpleDateFormat in the default
 * zone, as yyyyMMddHHmmss unless a pattern is given, and compares dates by period. Two dates share
 * a week when moving each to the Monday of its Monday-based week gives the same yyyy-MM-dd, and
 * share a month when both year and month match.
 */
package com.evdarex.ebayfinance.utils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class TimeUtils private constructor() {

    companion object {
        val instance: TimeUtils by lazy { TimeUtils() }

        @JvmName("instance")
        fun getInstance() = instance

        val FORMAT_DATE = "yyyy-MM-dd"
        val FORMAT_STROCK_DATE = "yyyy-MM-dd HH:mm:ss"
        val DEFALUT_FORMAT = "yyyyMMddHHmmss"
    }

    @JvmOverloads
    fun format(time: Long, pattern: String = DEFALUT_FORMAT): String = format(time, SimpleDateFormat(pattern))

    fun format(time: Long, format: SimpleDateFormat): String = format.format(Date(time))

    fun isSameWeek(date1: Date, date2: Date): Boolean = weekStart(date1) == weekStart(date2)

    fun isSameMouth(date1: Date, date2: Date): Boolean {
        val c1 = calendar(date1)
        val c2 = calendar(date2)
        return c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR) && c1.get(Calendar.MONTH) == c2.get(Calendar.MONTH)
    }

    /**
     * Because firstDayOfWeek is Monday, a Sunday moves back six days to the Monday before it
     * rather than forward.
     */
    private fun weekStart(date: Date): String = calendar(date).run {
        set(Calendar.DAY_OF_WEEK, Calendar.MONDAY)
        format(timeInMillis, FORMAT_DATE)
    }

    private fun calendar(date: Date): Calendar = Calendar.getInstance().apply {
        firstDayOfWeek = Calendar.MONDAY
        time = date
    }
}
