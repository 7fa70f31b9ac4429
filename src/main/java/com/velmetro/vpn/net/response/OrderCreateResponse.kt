/*
 * Carries one non-null string, order_no, read from a response body.
 */
package com.velmetro.vpn.net.response

data class OrderCreateResponse(
    val order_no: String
)
