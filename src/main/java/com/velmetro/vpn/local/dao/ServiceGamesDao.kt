/*
 * Provides Room access to the service_games table. getAll returns rows ordered by game_id, and
 * each insert replaces any existing row with the same key.
 */
package com.velmetro.vpn.local.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.velmetro.vpn.local.entity.ServiceGamesEntity

@Dao
interface ServiceGamesDao {

    @Query("select * from service_games order by game_id")
    fun getAll(): MutableList<ServiceGamesEntity>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(serviceGamesEntity: ServiceGamesEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(list: List<ServiceGamesEntity>)

    @Delete
    fun delete(serviceGamesEntity: ServiceGamesEntity)

    /**
     * Removes every row but keeps the table.
     */
    @Query("DELETE FROM service_games")
    fun deleteAll()
}
