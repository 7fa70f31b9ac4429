/*
 * Holds the payment URL from a server response, empty when absent.
 */
package com.velmetro.vpn.net.response

data class AliPayResponse(
    val pay_url: String = ""
)
