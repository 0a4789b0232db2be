/*
 * Holds one bigShot item's id, title, picture, lecturer name and brief, plus integer isBuy and
 * isManage values, all read-only.
 */
package com.evdarex.ebayfinance.bean.response

data class BigShot(
    val bigShotId: String,
    val bigShotPicUrl: String,
    val bigShotTitle: String,
    val lecturerBrief: String,
    val lecturerName: String,
    val isBuy: Int,
    val groupId: String,    //社区群id
    val isManage: Int,      //是否管理员
    val tag: String         //标签
)
