/*
 * Forwards a CheckVersionRequest unchanged to the shared apiService and returns its ApiResponse,
 * so the settings view model has one call to make.
 */
package com.velmetro.vpn.ui.set.repository

import com.velmetro.vpn.base.ApiResponse
import com.velmetro.vpn.net.apiService
import com.velmetro.vpn.net.request.CheckVersionRequest
import com.velmetro.vpn.net.response.CheckVersionResponse

class SettingRepository {
    suspend fun checkVersion(request: CheckVersionRequest): ApiResponse<CheckVersionResponse> {
        return apiService.checkVersion(request)
    }
}
