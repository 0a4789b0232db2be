/*
 * Response model for a lecturer profile with courses and price; only price is non-nullable, so
 * every other field needs a null check.
 */
package com.evdarex.ebayfinance.bean.response

data class DernDetails(
    val bigShotHeadPic: String?,
    val bigShotId: String?,
    val bigShotTopPicUrl: String?,
    val famousTeacher: List<FamousTeacher>?,
    val isBuyPackage: Int?,
    val lecturerBrief: String?,
    val lecturerName: String?,
    val lecturerTag: String?,
    val lecturerTitle: String?,
    val price: Price,
    val views: View?
)
