/*
 * Holds one goods entry as read-only values: amount is a Double, while original_amount and
 * avg_amount are Int.
 */
package com.velmetro.vpn.net.response

data class GoodsDetailList(
    val ab: Int,
    val ai_vector_times: Int,
    val amount: Double,
    val avg_amount: Int,
    val avg_amount_desc: String,
    val desc1: String,
    val desc2: String,
    val desc3: String,
    val desc4: String,
    val description: String,
    val group_id: Int,
    val id: Int,
    val name: String,
    val order_type: Int,
    val original_amount: Int,
    val remark: String,
    val status: Int,
    val times: Int,
    val type: Int
)
