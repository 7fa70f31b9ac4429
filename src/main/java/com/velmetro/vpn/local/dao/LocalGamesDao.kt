/*
 * Provides Room access to the local_games table. The plain methods block the calling thread, so
 * callers run them off the main thread. getAllWithFlow emits the whole table again whenever the
 * table changes.
 */
package com.velmetro.vpn.local.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.velmetro.vpn.local.entity.LocalGamesEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface LocalGamesDao {

    @Query("select * from local_games")
    fun getAll(): MutableList<LocalGamesEntity>

    /**
     * Uses LIKE, so % and _ in packageId act as wildcards and several rows may match.
     */
    @Query("select * from local_games where package_id like :packageId")
    fun getEntityWithPackageId(packageId: String?): LocalGamesEntity

    /**
     * If a row with the same key already exists, it is kept unchanged.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertIgnore(localGamesEntity: LocalGamesEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertReplace(localGamesEntity: LocalGamesEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(list: List<LocalGamesEntity>)

    @Delete
    fun delete(localGamesEntity: LocalGamesEntity)

    @Query("select * from local_games")
    fun getAllWithFlow(): Flow<List<LocalGamesEntity>>

    @Query("DELETE FROM local_games")
    fun deleteAll()

}
