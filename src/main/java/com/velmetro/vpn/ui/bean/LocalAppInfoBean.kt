package com.velmetro.vpn.ui.bean

import com.velmetro.vpn.local.entity.LocalGamesEntity

data class LocalAppInfoBean(
        var appName: String,
        var packageName: String,
        var appLogo: ByteArray? = null,
        var appLogoUrl: String? = null,
        var fromLocalApp: Boolean
) {

    /**
     * Passes null as the first argument and stamps updateTime with the current time, so each
     * call differs.
     */
    fun asLocalGamesEntity(): LocalGamesEntity {
        return LocalGamesEntity(
            null,
            appName = appName,
            packageId = packageName,
            icon = appLogo,
            fromLocalApp = fromLocalApp,
            iconUrl = appLogoUrl,
            updateTime = System.currentTimeMillis()
        )
    }

}
