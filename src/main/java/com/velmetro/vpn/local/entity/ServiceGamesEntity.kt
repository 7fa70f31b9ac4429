package com.velmetro.vpn.local.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * id defaults to null, so only packageId must be supplied.
 */
@Entity(tableName = "service_games")
data class ServiceGamesEntity(
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "game_id") val id: Int? = null,
    @ColumnInfo(name = "package_id") var packageId: String
)
