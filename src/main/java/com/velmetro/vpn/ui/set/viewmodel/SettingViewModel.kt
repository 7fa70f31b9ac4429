/*
 * Runs the version check for the settings screen. checkVersion builds a request from the channelId
 * integer resource and a fixed "1.6" string, then calls SettingRepository inside the base request
 * helper. Either outcome is posted to checkVersionResponse as an UpdateUiState, which the activity
 * observes.
 */
package com.velmetro.vpn.ui.set.viewmodel

import androidx.lifecycle.MutableLiveData
import com.velmetro.vpn.MyApplication
import com.velmetro.vpn.R
import com.velmetro.vpn.base.BaseViewModel
import com.velmetro.vpn.base.request
import com.velmetro.vpn.net.AppException
import com.velmetro.vpn.net.request.CheckVersionRequest
import com.velmetro.vpn.net.response.CheckVersionResponse
import com.velmetro.vpn.net.stateCallBack.UpdateUiState
import com.velmetro.vpn.ui.set.repository.SettingRepository

class SettingViewModel : BaseViewModel() {
    /**
     * Created on the first checkVersion call and reused for the view model's lifetime.
     */
    val repository by lazy {
        SettingRepository()
    }
    var checkVersionResponse = MutableLiveData<UpdateUiState<CheckVersionResponse>>()
    fun checkVersion() {
        request({
            val request = CheckVersionRequest(
                MyApplication.instance.resources.getInteger(R.integer.channelId),
                "1.6"
            )
            repository.checkVersion(request)
        }, {
            // On failure, an empty CheckVersionResponse is posted together with the error message,
            // so observers get a non-null data object on this path as well.
            checkVersionResponse.value = UpdateUiState(true, it)
        }, { it: AppException ->
            checkVersionResponse.value = UpdateUiState(false, CheckVersionResponse(), it.errorMsg)
        }, true)
    }
}
