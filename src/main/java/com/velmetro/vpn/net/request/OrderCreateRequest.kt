/*
 * Order creation payload; device defaults to 3, other fields must be given.
 */
package com.velmetro.vpn.net.request

data class OrderCreateRequest(val pay_type: Int, val goods_id: Int, val device: Int = 3, val guid: String)
