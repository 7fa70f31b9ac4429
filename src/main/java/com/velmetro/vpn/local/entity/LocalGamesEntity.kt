/*
 * Room row for a stored game, kept to one per package_id by the unique index, with a conversion
 * into LocalAppInfoBean for the UI.
 */
package com.velmetro.vpn.local.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import com.velmetro.vpn.ui.bean.LocalAppInfoBean

@Entity(tableName = "local_games", indices = [Index(value = ["package_id"], unique = true)])
data class LocalGamesEntity(
    @PrimaryKey(autoGenerate = true) val id: Int? = null,
    var appName: String,
    @ColumnInfo(name = "package_id") var packageId: String,
    var icon: ByteArray? = null,
    var fromLocalApp: Boolean = true,
    var iconUrl: String? = "",
    var updateTime: Long
) {
    /**
     * Passes exactly one icon source: the stored bytes when fromLocalApp is true, otherwise
     * iconUrl, with the other left null.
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
