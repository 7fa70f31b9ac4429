/*
 * Sends a nickname change by wrapping the name in an UpdateNickNameRequest and returning the API
 * response unchanged.
 */
package com.velmetro.vpn.ui.userself.repository

import com.velmetro.vpn.base.ApiResponse
import com.velmetro.vpn.net.apiService
import com.velmetro.vpn.net.request.UpdateNickNameRequest

class UserSelfRepository {
    suspend fun updateNickName(nickName: String): ApiResponse<Any> {
        return apiService.updateNickName(UpdateNickNameRequest(nickName))
    }
}
