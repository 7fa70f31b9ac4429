/*
 * Wraps a non-null list of SpeederNode entries; the list may still be empty.
 */
package com.velmetro.vpn.net.response

data class SpeederNodeListResponse(
    val speeder_node_list: List<SpeederNode>
)
