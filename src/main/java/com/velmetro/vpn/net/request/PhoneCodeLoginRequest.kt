/*
 * Phone-code login payload; device defaults to 3, like order creation.
 */
package com.velmetro.vpn.net.request

data class PhoneCodeLoginRequest(
    val guid: String,
    val device: Int = 3,
    val phone:String,
    val code:String
)
