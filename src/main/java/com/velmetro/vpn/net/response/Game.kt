/*
 * Describes one game by icon, id, name and package id, none defaulted.
 */
package com.velmetro.vpn.net.response

data class Game(
    val icon: String,
    val id: Int,
    val name: String,
    val package_id: String
)
