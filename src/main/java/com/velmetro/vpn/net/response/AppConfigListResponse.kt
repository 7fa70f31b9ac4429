/*
 * Describes one app configuration entry, and action and page accept values of any type.
 */
package com.velmetro.vpn.net.response

data class AppConfigListResponse(
    val action: Any,
    val content: String,
    val img: String,
    val name: String,
    val page: Any,
    val position: String,
    val status: Int,
    val type: Int
)
