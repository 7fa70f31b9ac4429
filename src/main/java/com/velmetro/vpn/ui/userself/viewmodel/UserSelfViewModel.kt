/*
 * Updates the user's nickname through UserSelfRepository and publishes the outcome on
 * nickResponse: UpdateUiState(true, result) from the success callback, or UpdateUiState(false,
 * Any(), errorMsg) from the error callback.
 */
package com.velmetro.vpn.ui.userself.viewmodel

import androidx.lifecycle.MutableLiveData
import com.velmetro.vpn.base.BaseViewModel
import com.velmetro.vpn.base.request
import com.velmetro.vpn.net.stateCallBack.UpdateUiState
import com.velmetro.vpn.ui.userself.repository.UserSelfRepository

class UserSelfViewModel : BaseViewModel() {

    val repository by lazy { UserSelfRepository() }

    /**
     * Assigned through value, which LiveData only accepts on the main thread.
     */
    var nickResponse = MutableLiveData<UpdateUiState<Any>>()

    fun updateNickName(nickName: String) {
        request(
            { repository.updateNickName(nickName) },
            {
                nickResponse.value = UpdateUiState(true, it)
            },
            {
                nickResponse.value = UpdateUiState(false, Any(), it.errorMsg)
            },
            true
        )
    }

}
