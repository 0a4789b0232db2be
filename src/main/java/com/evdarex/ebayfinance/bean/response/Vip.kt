/*
 * Response data for one VIP entry: big-shot id, picture, tag, lecturer name and integer money.
 */
package com.evdarex.ebayfinance.bean.response

data class Vip(
    val bigShotId: String,
    val bigShotPicUrl: String,
    val bigShotTag: String,
    val lecturerName: String,
    val money: Int
)
