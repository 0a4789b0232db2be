/*
 * Groups two non-null lists, one of CourseFMorPDF entries and one of CourseVideo entries.
 */
package com.evdarex.ebayfinance.bean.response

data class CourseCatalog(
    val courseFMorPDF: List<CourseFMorPDF>,
    val courseVideo: List<CourseVideo>
)
