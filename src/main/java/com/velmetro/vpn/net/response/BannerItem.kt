/*
 * Describes one banner entry with its link target, placement and a nested Game.
 */
package com.velmetro.vpn.net.response

data class BannerItem(
    val game: Game,
    val goods_id: Int,
    val link_title: String,
    val link_url: String,
    val page: String,
    val position: String,
    val type: Int,
    val url: String
)
