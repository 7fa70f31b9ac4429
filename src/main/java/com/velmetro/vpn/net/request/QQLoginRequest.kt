/*
 * QQ login payload with access_token and open_id; device defaults to 3.
 */
package com.velmetro.vpn.net.request

data class QQLoginRequest(val guid: String, val device: Int = 3, val access_token: String, val open_id: String)
