/*
 * Describes one shop course; only convertibilityNum and type are var, so they can change in place.
 */
package com.evdarex.ebayfinance.bean.response

data class ShellShop(
    var convertibilityNum: Int,
    val courseId: String,
    val courseName: String,
    val coursePicUrl: String,
    val needShellNum: Int,
    val period: Int,
    val shoppId: String,
    var type:Int
)
