/*
 * Describes one node by address, name, delay and two speeds, all defaulting to empty or zero.
 */
package com.velmetro.vpn.net.response

data class  SpeederNode(
    val address: String = "",
    val delay: Int = 0,
    val download_speed: Int = 0,
    val name: String = "",
    val upload_speed: Int = 0
)
