/*
 * One game item with its category ids; every field defaults to empty or zero.
 */
package com.velmetro.vpn.net.response

data class GameItemResponse(
    val cate_id : List<Int> = emptyList(),
    val icon : String = "",
    val id : Int = 0,
    val name : String = "",
    val package_id : String = "",
    val item_name : String = "",
    val item_type : Int = 0
)
