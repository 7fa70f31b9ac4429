/*
 * Room database holding the local_games and service_games entities. It is reached through one
 * lazily built instance that hands out the two DAOs.
 */
package com.velmetro.vpn.local.database

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.velmetro.vpn.MyApplication
import com.velmetro.vpn.local.dao.LocalGamesDao
import com.velmetro.vpn.local.dao.ServiceGamesDao
import com.velmetro.vpn.local.entity.LocalGamesEntity
import com.velmetro.vpn.local.entity.ServiceGamesEntity

@Database(entities = [LocalGamesEntity::class, ServiceGamesEntity::class], version = 1)
abstract class AppDataBase : RoomDatabase() {


    abstract fun localGamesDao(): LocalGamesDao

    abstract fun serviceGamesDao(): ServiceGamesDao

    companion object {

        /**
         * Built on first access from the application context into the file kafan_vpn.db at schema
         * version 1. The builder adds no migrations.
         */
        @JvmStatic
        val instance: AppDataBase by lazy {
            Room.databaseBuilder(
                MyApplication.instance, AppDataBase::class.java, "kafan_vpn.db"
            ).build()
        }
    }
}
