/*
 * Response data introducing a VIP: brief, picture, lecturer name and a nested Price; famousTeacher
 * is the only nullable field.
 */
package com.evdarex.ebayfinance.bean.response

data class VipIntroduce(
        val bigShotBrief: String,
        val bigShotId: String,
        val bigShotPicUrl: String,
        val VIPBreif: String,
        val famousTeacher: List<FamousTeacher>?,
        val isBuy: Int,
        val price: Price,
        val lecturerName: String
)
