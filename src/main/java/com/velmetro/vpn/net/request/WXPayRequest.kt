/*
 * Request body carrying only an order number, sent as order_no.
 */
package com.velmetro.vpn.net.request

data class WXPayRequest(val order_no: String)
