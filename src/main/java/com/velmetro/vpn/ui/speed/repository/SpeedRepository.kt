/*
 * Keeps a local table of installed games in step with a stored list of package ids.
 * writeGamesPackageId replaces the whole service list. The two read methods then compare the
 * installed packages against that list, insert each match into the local games table, and return
 * its rows as LocalAppInfoBean values. Since matching reads the service table, a refresh only adds
 * local rows for ids that have already been written.
 */
package com.velmetro.vpn.ui.speed.repository

import android.content.pm.PackageManager

import com.blankj.utilcode.util.ImageUtils
import com.velmetro.vpn.MyApplication
import com.velmetro.vpn.base.AppDataStore
import com.velmetro.vpn.local.database.AppDataBase
import com.velmetro.vpn.local.entity.ServiceGamesEntity
import com.velmetro.vpn.ui.bean.LocalAppInfoBean

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class SpeedRepository {

    val serviceGamesDao by lazy {
        AppDataBase.instance.serviceGamesDao()
    }
    val localGamesDao by lazy {
        AppDataBase.instance.localGamesDao()
    }

    /**
     * With isRefresh false this returns the stored local rows without scanning packages. With true
     * it only inserts rows and never deletes any, so a game uninstalled since an earlier scan can
     * still appear in the result.
     */
    fun getLocalPackInfo(isRefresh: Boolean): List<LocalAppInfoBean> {
        if (!isRefresh) return localGamesDao.getAll().map { it.asLocalAppInfoBean() }
        val pm: PackageManager = MyApplication.instance.packageManager
        val packageInfoList = pm.getInstalledPackages(0)
        val packageIDs = mutableListOf<String>()
        val savedPackageInfoList = serviceGamesDao.getAll()
        savedPackageInfoList.forEach {
            packageIDs.add(it.packageId)
        }
        // Packages with a null applicationInfo are skipped.
        packageInfoList.forEach { packageInfo ->
            packageInfo.applicationInfo ?: return@forEach
            // packageIDs is a plain list, so each contains call is a linear search; 200 installed
            // packages against 50 ids means up to 10,000 comparisons.
            if (packageIDs.contains(packageInfo.packageName)) {
                val localAppInfoBean = LocalAppInfoBean(
                    appName = packageInfo.applicationInfo.loadLabel(pm).toString(),
                    packageName = packageInfo.packageName,
                    appLogo = ImageUtils.drawable2Bytes(packageInfo.applicationInfo.loadIcon(pm)),
                    fromLocalApp = true
                )
                localGamesDao.insertIgnore(localAppInfoBean.asLocalGamesEntity())
            }
        }
        return localGamesDao.getAll().map { it.asLocalAppInfoBean() }
    }

    /**
     * The package scan runs synchronously before the Flow is returned; only the final query is
     * observed as a Flow.
     */
    fun getLocalPackInfoWithFlow(isRefresh: Boolean): Flow<List<LocalAppInfoBean>> {
        if (!isRefresh) return localGamesDao.getAllWithFlow().map { it.map { item -> item.asLocalAppInfoBean() } }
        val pm: PackageManager = MyApplication.instance.packageManager
        val packageInfoList = pm.getInstalledPackages(0)
        val packageIDs = mutableListOf<String>()
        val savedPackageInfoList = serviceGamesDao.getAll()
        savedPackageInfoList.forEach {
            packageIDs.add(it.packageId)
        }
        // Clearing the table before the loop means a refresh returns only games that are installed
        // now.
        localGamesDao.deleteAll()
        packageInfoList.forEach { packageInfo ->
            packageInfo.applicationInfo ?: return@forEach
            if (packageIDs.contains(packageInfo.packageName)) {
                val localAppInfoBean = LocalAppInfoBean(
                    appName = packageInfo.applicationInfo.loadLabel(pm).toString(),
                    packageName = packageInfo.packageName,
                    appLogo = ImageUtils.drawable2Bytes(packageInfo.applicationInfo.loadIcon(pm)),
                    fromLocalApp = true
                )
                localGamesDao.insertIgnore(localAppInfoBean.asLocalGamesEntity())
            }
        }
        return localGamesDao.getAllWithFlow().map { it.map { item -> item.asLocalAppInfoBean() } }
    }

    fun writeGamesPackageId(serviceGames: List<String>) {
        // The stored version is always the constant 1, and the date is the wall-clock time of this
        // write.
        val version = 1
        val updateDate = System.currentTimeMillis()
        AppDataStore.putData("old_version", version)
        AppDataStore.putData("old_update_date", updateDate)
        // Deleting before inserting replaces the list as a whole; an empty input leaves the
        // service table empty, so the next refresh matches no packages.
        serviceGamesDao.deleteAll()
        val list = serviceGames.toServiceGamesEntity(serviceGames)
        serviceGamesDao.insertAll(list)
    }

    /**
     * Builds one entity per id in data, keeping its order and any duplicates.
     */
    fun List<String>.toServiceGamesEntity(data: List<String>): List<ServiceGamesEntity> {
        return mutableListOf<ServiceGamesEntity>().apply {
            data.forEach {
                add(ServiceGamesEntity(packageId = it))
            }
        }
    }

}
