/*
 * Carries a single order_no string as the payload for AliPay.
 */
package com.velmetro.vpn.net.request

data class AliPayRequest(val order_no: String)
