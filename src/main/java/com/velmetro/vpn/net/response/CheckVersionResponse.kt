/*
 * Holds version-check fields, each defaulting to empty or zero; asUpdateEntity passes status,
 * version, description and url into UpdateBean.
 */
package com.velmetro.vpn.net.response

import com.velmetro.vpn.utils.update.UpdateBean

data class CheckVersionResponse(
    val ver: String = "",
    val ver_desc: String = "",
    val url: String = "",
    val hash: String = "",
    val UpdateStatus: Int = 0
) {
    fun asUpdateEntity() = UpdateBean(UpdateStatus, ver, ver_desc, url)
}
