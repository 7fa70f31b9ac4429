/*
 * Wraps an optional Order, which stays null when none is supplied.
 */
package com.velmetro.vpn.net.response

data class OrderDetailResponse(
    val order: Order? = null
)
