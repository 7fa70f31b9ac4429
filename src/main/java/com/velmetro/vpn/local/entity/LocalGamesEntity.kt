package com.velmetro.vpn.local.entity

import com.velmetro.vpn.ui.bean.LocalAppInfoBean

data class LocalGamesEntity(
    val id: Int? = null,
    var appName: String,
    var packageId: String,
    var icon: ByteArray? = null,
    var fromLocalApp: Boolean = true,
    var iconUrl: String? = "",
    var updateTime: Long
) {
    /**
     * Only one icon source is passed on: the bytes for local apps, otherwise iconUrl; the other
     * becomes null.
     */
    fun asLocalAppInfoBean() =
        LocalAppInfoBean(
            appName,
            packageId,
            if (fromLocalApp) icon else null,
            if (!fromLocalApp) iconUrl else null,
            fromLocalApp
        )
}
