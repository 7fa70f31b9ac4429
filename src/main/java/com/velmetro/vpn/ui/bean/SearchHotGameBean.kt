/*
 * Holds a single game name that cannot be reassigned.
 */
package com.velmetro.vpn.ui.bean

data class SearchHotGameBean(
    val gameName: String,
)
