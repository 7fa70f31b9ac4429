/*
 * Forwards login and verification-code requests to apiService as suspend calls. Only getPhoneCode
 * builds its own request, from the phone number, the device Android ID and a key that Const
 * derives from that number.
 */
package com.velmetro.vpn.ui.login.repository

import com.blankj.utilcode.util.DeviceUtils
import com.velmetro.vpn.Const
import com.velmetro.vpn.base.ApiResponse
import com.velmetro.vpn.net.apiService
import com.velmetro.vpn.net.request.PhoneCodeLoginRequest
import com.velmetro.vpn.net.request.PhoneCodeRequest
import com.velmetro.vpn.net.request.QQLoginRequest
import com.velmetro.vpn.net.request.WXLoginRequest
import com.velmetro.vpn.net.response.LoginResponse
import com.velmetro.vpn.net.response.PhoneCodeResponse

/**
 * Thin wrapper over apiService. Each call returns the service's ApiResponse unchanged, so
 * failures reach the view model as is.
 */
class LoginRepository {

    suspend fun qqLogin(request: QQLoginRequest): ApiResponse<LoginResponse> {
        return apiService.qqLogin(request)
    }
    suspend fun wxLogin(request: WXLoginRequest): ApiResponse<LoginResponse> {
        return apiService.wxLogin(request)
    }

    suspend fun codeLogin(request: PhoneCodeLoginRequest): ApiResponse<LoginResponse> {
        return apiService.codeLogin(request)
    }

    /**
     * The phone string is not checked here, so callers are expected to validate it before calling.
     * The two integer arguments are passed to PhoneCodeRequest exactly as written.
     */
    suspend fun getPhoneCode(phone: String): ApiResponse<PhoneCodeResponse> {
        return apiService.getPhoneCode(
            PhoneCodeRequest(
                DeviceUtils.getAndroidID(),
                3,
                phone,
                Const.getPhoneKey(phone),
                1
            )
        )
    }
}
