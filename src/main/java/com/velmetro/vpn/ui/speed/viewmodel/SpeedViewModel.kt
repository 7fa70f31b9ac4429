/*
 * Exposes local package info and the saving of chosen game package names to the UI through
 * LiveData, delegating the work to a SpeedRepository. Each call goes through the base launch
 * helper with a work block, a success handler and a failure handler, and those handlers post to
 * localAppInfoList or saveStatus for observers. The Flow variant passes the repository's Flow
 * straight through for callers that collect it themselves.
 */
package com.velmetro.vpn.ui.speed.viewmodel

import androidx.lifecycle.MutableLiveData
import com.velmetro.vpn.base.BaseViewModel
import com.velmetro.vpn.base.launch
import com.velmetro.vpn.net.stateCallBack.UpdateUiState
import com.velmetro.vpn.ui.bean.LocalAppInfoBean
import com.velmetro.vpn.ui.speed.repository.SpeedRepository
import kotlinx.coroutines.flow.Flow

class SpeedViewModel : BaseViewModel() {

    val speedRepository: SpeedRepository by lazy { SpeedRepository() }

    /**
     * A failed load posts false with an empty list and an empty message, so observers get a list
     * even on error.
     */
    var localAppInfoList = MutableLiveData<UpdateUiState<List<LocalAppInfoBean>>>()

    /**
     * Set to true after the package names are written and to false if the write fails.
     */
    var saveStatus = MutableLiveData<Boolean>()

    /**
     * 获取本地应用信息
     */
    fun getAppListFromLocal(isRefresh: Boolean,isShowLoading:Boolean = true) {
        launch(
            {
                Thread.sleep(1000)
                speedRepository.getLocalPackInfo(isRefresh)
            },
            {
                localAppInfoList.value = UpdateUiState<List<LocalAppInfoBean>>(true, it)
            },
            {
                localAppInfoList.value =
                    UpdateUiState<List<LocalAppInfoBean>>(false, emptyList(), "")
            },
            isShowLoading
        )
    }

    /**
     *  以 Flow 方式返回本地应用信息
     */
    fun getAppListFromLocalWithFlow(isRefresh: Boolean, isShowLoading: Boolean =true): Flow<List<LocalAppInfoBean>> =
        speedRepository.getLocalPackInfoWithFlow(isRefresh)

    /**
     * 将集合中的包名 写入等待选取的游戏中
     */
    fun writeServiceGames(serviceGames: List<String>, isShowLoading: Boolean = true) {
        launch(
            {
                speedRepository.writeGamesPackageId(serviceGames)
            },
            {
                saveStatus.value = true
            },
            {
                saveStatus.value = false
            },
            isShowLoading
        )
    }

}
