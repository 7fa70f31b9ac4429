/*
 * Gathers the games screen's data calls, most of which forward straight to the shared apiService
 * and return its suspended result. The game list calls build a GameListRequest from paging
 * arguments. The one local write replaces the stored package id table through a lazily opened DAO.
 * It runs only when a version marker kept in AppDataStore differs from 1 or more than a day has
 * passed since the last write, so repeated calls within a day do nothing.
 */
package com.velmetro.vpn.ui.games.repository

import com.velmetro.vpn.base.AppDataStore
import com.velmetro.vpn.local.dao.ServiceGamesDao
import com.velmetro.vpn.local.database.AppDataBase
import com.velmetro.vpn.local.entity.ServiceGamesEntity
import com.velmetro.vpn.net.apiService
import com.velmetro.vpn.net.request.CheckVersionRequest
import com.velmetro.vpn.net.request.GameListRequest

class GamesRepository {

    suspend fun getCategory() = apiService.getCategory()

    /**
     * GameListRequest takes page first, then pageSize, then cateId, the reverse of this method's
     * parameter order.
     */
    suspend fun getAppGameList(cateId: Int, pageSize: Int, page: Int) =
        apiService.getGameList(GameListRequest(page, pageSize, cateId))


    suspend fun getSuggestGameList(cateId: Int, pageSize: Int, page: Int) =
        apiService.getSuggestGameList(GameListRequest(page, pageSize, cateId))

    /**
     * Opened on first access only, so methods that never touch local storage never reach the
     * database.
     */
    val serviceGamesDao: ServiceGamesDao by lazy {
        AppDataBase.instance.serviceGamesDao()
    }

    /**
     * 获取banner数据
     */
    suspend fun getBannerInfo() = apiService.getBannerInfo()

    /**
     * 本地写数据需要检查：版本不同或超过一天才重写
     */
    fun writeGamesPackageIdBetweenOnDay(serviceGames: List<String>) {
        val old_version = AppDataStore.getData("old_version", 0)
        val currentTimeMillis = System.currentTimeMillis()
        val old_update_date = AppDataStore.getData("old_update_date", 0L)

        // Example: last write at time T with version 1; a call at T plus 23 hours skips, while a
        // call at T plus 25 hours rewrites. An unset version reads as 0, so the first call ever
        // always writes.
        if (1 != old_version
            || (currentTimeMillis - old_update_date) > 24 * 60 * 60 * 1000L
        ) {
            // The markers are saved before the table is rewritten, so if the delete or insert
            // throws, later calls within the day still skip.
            AppDataStore.putData("old_version", 1)
            AppDataStore.putData("old_update_date", currentTimeMillis)

            // Clearing first leaves the table holding exactly the given list instead of
            // accumulating ids across days.
            serviceGamesDao.deleteAll()
            serviceGamesDao.insertAll(serviceGames.toServiceGamesEntity(serviceGames))
        }
    }


    /**
     * 扩展函数 : 包名列表转ServiceGamesEntity
     */
    fun List<String>.toServiceGamesEntity(data: List<String>): List<ServiceGamesEntity> {
        // The receiver is ignored and only data is read. Each package id becomes one entity, and
        // duplicates are kept.
        val entities = mutableListOf<ServiceGamesEntity>()
        data.forEach {
            entities.add(
                ServiceGamesEntity(
                    packageId = it
                )
            )
        }

        return entities
    }

    /**
     * 检查版本号
     */
    suspend fun checkVersion(request: CheckVersionRequest) =
        apiService.checkVersion(request)
}
