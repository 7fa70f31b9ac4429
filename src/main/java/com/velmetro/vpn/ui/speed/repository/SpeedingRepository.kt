/*
 * Stores the game in use and passes two network calls through. Game rows are written to and read
 * from the local games table by package id. The suspend methods return the API responses
 * unchanged.
 */
package com.velmetro.vpn.ui.speed.repository

import com.velmetro.vpn.base.ApiResponse
import com.velmetro.vpn.local.database.AppDataBase
import com.velmetro.vpn.local.entity.LocalGamesEntity
import com.velmetro.vpn.net.apiService
import com.velmetro.vpn.net.response.CategoryResponse
import com.velmetro.vpn.net.response.SpeederNodeListResponse

class SpeedingRepository {

    val localGamesDao by lazy {
        AppDataBase.instance.localGamesDao()
    }

    // 本地化存储当前使用的游戏
    fun writeGame2Local(game: LocalGamesEntity) {
        localGamesDao.insertReplace(game)
    }

    /**
     * Returns null when no stored row matches pckId.
     */
    fun getGame2Local(pckId: String): LocalGamesEntity? {
        return localGamesDao.getEntityWithPackageId(pckId)
    }

    suspend fun getSpeederNodeList(): ApiResponse<SpeederNodeListResponse> {
        return apiService.getSpeederNodeList()
    }

    suspend fun getCategory(): ApiResponse<CategoryResponse> {
        return apiService.getCategory()
    }

}
