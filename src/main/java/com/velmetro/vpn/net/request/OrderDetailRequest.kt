/*
 * Looks up one order by its order_no string, nothing else.
 */
package com.velmetro.vpn.net.request

data class OrderDetailRequest(val order_no: String)
