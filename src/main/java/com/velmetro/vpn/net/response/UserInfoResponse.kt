/*
 * Wraps one required UserInfoDetail in the userDetail field.
 */
package com.velmetro.vpn.net.response

data class UserInfoResponse(
    val userDetail: UserInfoDetail
)
