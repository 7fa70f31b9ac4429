/*
 * Login request pairing a guid with a code; device defaults to 3.
 */
package com.velmetro.vpn.net.request

data class WXLoginRequest(val guid: String, val device: Int = 3, val code: String)
