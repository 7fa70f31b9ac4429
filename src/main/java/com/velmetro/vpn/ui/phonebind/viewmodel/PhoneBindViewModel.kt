/*
 * Handles binding a phone number and fetching its verification code for the UI. Each public method
 * passes a repository call to the base request helper and posts the result into its own LiveData
 * as an UpdateUiState. Success posts true with the returned data. Failure posts false with a newly
 * built empty response and the error message, so observers get a response object in both cases.
 */
package com.velmetro.vpn.ui.phonebind.viewmodel

import androidx.lifecycle.MutableLiveData
import com.velmetro.vpn.base.BaseViewModel
import com.velmetro.vpn.base.request
import com.velmetro.vpn.net.request.PhoneBindRequest
import com.velmetro.vpn.net.response.LoginResponse
import com.velmetro.vpn.net.response.PhoneCodeResponse
import com.velmetro.vpn.net.stateCallBack.UpdateUiState
import com.velmetro.vpn.ui.phonebind.repository.PhoneBindRepository

class PhoneBindViewModel : BaseViewModel() {

    /**
     * Built on first access, so the repository is created only when the first request is made.
     */
    private val repository: PhoneBindRepository by lazy {
        PhoneBindRepository()
    }

    var phoneBindResponse = MutableLiveData<UpdateUiState<LoginResponse>>()

    // 绑定手机号
    fun phoneBind(phone: String, code: String) {
        request(
            { repository.phoneBind(PhoneBindRequest(phone, code)) }, {
                phoneBindResponse.value = UpdateUiState(true, it)
            }, {
                // The error callback's errorMsg is passed through so the UI can show why the
                // binding failed.
                phoneBindResponse.value =
                    UpdateUiState(false, LoginResponse(), it.errorMsg)
            }, true
        )
    }

    var phoneCodeResponse = MutableLiveData<UpdateUiState<PhoneCodeResponse>>()
    // 获取手机验证码
    fun getPhoneCode(phone: String) {
        request(
            { repository.getPhoneCode(phone) }, {
                phoneCodeResponse.value = UpdateUiState(true, it)
            }, {
                phoneCodeResponse.value =
                    UpdateUiState(false, PhoneCodeResponse(), it.errorMsg)
            }, true
        )
    }
}
