/*
 * Holds a package-id list and six string settings; every field defaults to empty.
 */
package com.velmetro.vpn.net.response

data class ConfigInfoResponse(
    val game_package_ids: List<String> = emptyList(),
    val online_service: String = "",
    val qq: String = "",
    val tel: String = "",
    val wx_code: String = "",
    val privacy_url: String = "",
    val user_terms_url: String = ""
)
