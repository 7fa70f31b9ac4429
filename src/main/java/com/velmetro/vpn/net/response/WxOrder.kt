/*
 * Order fields as strings defaulting to empty; package is backquoted because it is a Kotlin
 * keyword.
 */
package com.velmetro.vpn.net.response

data class WxOrder(
    val appid: String = "",
    val partnerid: String = "",
    val prepayid: String = "",
    val noncestr: String = "",
    val timestamp: String = "",
    val `package`: String = "",
    val sign: String = ""
)
