/*
 * Runs the phone-code request and three login flows (QQ, WX, phone code) through the inherited
 * request helper, and publishes each outcome as an UpdateUiState in LiveData. Each call builds its
 * payload inside the request block, hands it to the shared repository, then sets the matching
 * LiveData in the success or failure callback. All three logins write to the one loginResponse, so
 * an observer cannot tell from it which flow produced a result.
 */
package com.velmetro.vpn.ui.login.viewmodel

import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.DeviceUtils
import com.velmetro.vpn.base.BaseViewModel
import com.velmetro.vpn.base.request
import com.velmetro.vpn.net.request.PhoneCodeLoginRequest
import com.velmetro.vpn.net.request.QQLoginRequest
import com.velmetro.vpn.net.request.WXLoginRequest
import com.velmetro.vpn.net.response.LoginResponse
import com.velmetro.vpn.net.response.PhoneCodeResponse
import com.velmetro.vpn.net.stateCallBack.UpdateUiState
import com.velmetro.vpn.ui.login.repository.LoginRepository

class LoginViewModel : BaseViewModel() {

    /**
     * Built on first use and then reused by every call on this view model.
     */
    val repository by lazy {
        LoginRepository()
    }

    //获取验证码
    var phoneCodeResponse: MutableLiveData<UpdateUiState<PhoneCodeResponse>> = MutableLiveData()

    //登录
    var loginResponse: MutableLiveData<UpdateUiState<LoginResponse>> = MutableLiveData()

    //获取验证码
    fun getPhoneCode(phone: String) {
        request({
            repository.getPhoneCode(phone)
        }, {
            // Only isSuccess is set here; errorMsg is left at whatever UpdateUiState defaults to.
            phoneCodeResponse.value = UpdateUiState(isSuccess = true, data = it)
        }, {
            // Failure posts an empty PhoneCodeResponse instead of null, with the error in errorMsg.
            phoneCodeResponse.value =
                UpdateUiState(isSuccess = false, data = PhoneCodeResponse(), errorMsg = it.errorMsg)
        }, true)
    }

    //登录
    fun loginQQ(access_token: String, open_id: String) {
        request({
            // The Android ID is read inside the request block, so a fresh value goes out with each
            // attempt rather than one cached on the view model.
            val androidID = DeviceUtils.getAndroidID()
            val request = QQLoginRequest(androidID, 3, access_token, open_id)
            repository.qqLogin(request)
        }, {
            loginResponse.value = UpdateUiState(isSuccess = true, data = it)
        }, {
            // Failure still posts a default LoginResponse rather than null, so observers can read
            // data without a null check; errorMsg carries the error text.
            loginResponse.value =
                UpdateUiState(
                    isSuccess = false,
                    data = LoginResponse(),
                    errorMsg = it.errorMsg
                )
        }, true)
    }

    //登录
    fun loginWX(wxCode: String) {
        // Same payload shape as the QQ flow, but with the WX code in place of the token and open
        // id.
        request({
            val androidID = DeviceUtils.getAndroidID()
            val request = WXLoginRequest(androidID, 3, wxCode)
            repository.wxLogin(request)
        }, {
            loginResponse.value = UpdateUiState(isSuccess = true, data = it)
        }, {
            // Mirrors the QQ failure path, so the UI can handle every login failure the same way.
            loginResponse.value =
                UpdateUiState(
                    isSuccess = false,
                    data = LoginResponse(),
                    errorMsg = it.errorMsg
                )
        }, true)
    }

    //登录
    fun loginCode(phone: String, code: String) {
        // Sends the phone and code as given; this view model checks neither for blank input before
        // the request.
        request({
            val androidID = DeviceUtils.getAndroidID()
            val request = PhoneCodeLoginRequest(androidID, 3, phone, code)
            repository.codeLogin(request)
        }, {
            loginResponse.value = UpdateUiState(isSuccess = true, data = it)
        }, {
            loginResponse.value =
                UpdateUiState(
                    isSuccess = false,
                    data = LoginResponse(),
                    errorMsg = it.errorMsg
                )
        }, true)
    }

}
