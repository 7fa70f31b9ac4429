/*
 * A page of game items; page, size and total default to 1, 100 and 50.
 */
package com.velmetro.vpn.net.response

data class GamesResponse(
    val games: List<GameItemResponse>,
    val page: Int = 1,
    val page_size: Int = 100,
    val total: Int = 50
)
