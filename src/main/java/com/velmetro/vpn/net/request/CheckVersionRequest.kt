/*
 * Pairs an integer cid with a version string for checking.
 */
package com.velmetro.vpn.net.request

data class CheckVersionRequest(
    val cid: Int,
    val ver: String
)
