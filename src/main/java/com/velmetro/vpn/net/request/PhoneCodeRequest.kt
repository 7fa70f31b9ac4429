package com.velmetro.vpn.net.request

/**
 * 手机验证码获取
 */
data class PhoneCodeRequest(
    var guid: String,
    var device: Int,
    var phone: String,
    var key: String,
    var type: Int
)
