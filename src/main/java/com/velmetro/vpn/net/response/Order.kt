/*
 * Describes one order as plain values. Only order_status is a var, so its status can change in
 * place, while every other field needs copy() to change.
 */
package com.velmetro.vpn.net.response

data class Order(
    val cid: Int,
    val create_time: Int,
    val id: Int,
    val mch_id: String,
    val order_amount: Int,
    val order_goods_group: Int,
    val order_goods_id: Int,
    val order_goods_name: String,
    val order_no: String,
    var order_status: Int,
    val order_times: Int,
    val order_type: Int,
    val pay_no: String,
    val pay_reason: String,
    val pay_time: Int,
    val pay_type: Int,
    val uid: Int,
    val update_time: Int,
    val url: String
)
