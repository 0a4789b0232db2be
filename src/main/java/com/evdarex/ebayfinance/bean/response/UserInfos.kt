/*
 * Holds one user's profile as a data class; the sign-in, password and profile fields are var, so
 * they can be updated in place after creation.
 */
package com.evdarex.ebayfinance.bean.response

data class UserInfos(
    val inviteCode: String,
    var isPassword: Int,
    val isSpuerVip: Int,
    var isSign: Int,
    var nickName: String,
    var userId: String,
    var phone: String,
    var portrait: String,
    var sex: Int,
    val vipEndTime: String
)
