/*
 * Holds login token data; every field has a default, so it constructs without arguments.
 */
package com.velmetro.vpn.net.response

data class LoginResponse(
    val access_expire: Int = 0,
    val access_token: String = "",
    val refresh_after: Int = 0
)
