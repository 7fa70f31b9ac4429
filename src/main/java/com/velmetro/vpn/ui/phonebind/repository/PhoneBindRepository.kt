/*
 * Wraps the two network calls behind phone binding. phoneBind forwards a request the caller
 * builds. getPhoneCode builds its own request from the device's Android ID, the phone number and a
 * key derived from that number.
 */
package com.velmetro.vpn.ui.phonebind.repository

import com.blankj.utilcode.util.DeviceUtils
import com.velmetro.vpn.Const
import com.velmetro.vpn.base.ApiResponse
import com.velmetro.vpn.net.apiService
import com.velmetro.vpn.net.request.PhoneBindRequest
import com.velmetro.vpn.net.request.PhoneCodeRequest
import com.velmetro.vpn.net.response.LoginResponse
import com.velmetro.vpn.net.response.PhoneCodeResponse

class PhoneBindRepository {
    suspend fun phoneBind(phoneBindRequest: PhoneBindRequest): ApiResponse<LoginResponse> =
        apiService.phoneBind(phoneBindRequest)

    suspend fun getPhoneCode(phone: String): ApiResponse<PhoneCodeResponse> {
        val androidID = DeviceUtils.getAndroidID()
        // The key is computed by Const.getPhoneKey from the phone number alone.
        val key = Const.getPhoneKey(phone)
        // Argument order follows the PhoneCodeRequest constructor, and the numeric arguments are
        // fixed for every call.
        val phoneCodeRequest = PhoneCodeRequest(androidID, 3, phone, key, 1)
        return apiService.getPhoneCode(phoneCodeRequest)
    }

}
