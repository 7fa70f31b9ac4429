package com.velmetro.vpn.net.response

/***************** 微信支付  *******************/
data class WXPayResponse(
    val pay_url: WxOrder? = null
)
