/*
 * Plain mutable class, not a data class: access_token starts empty, both Longs start at zero.
 */
package com.velmetro.vpn.net.response

class PhoneCodeResponse(
    var access_token: String = "",
    var access_expire: Long = 0L,
    var refresh_after: Long = 0L,
)
