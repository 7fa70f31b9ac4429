/*
 * Carries a server reply's code, message and nullable data through the BaseResponse accessors.
 */
package com.velmetro.vpn.base

data class ApiResponse<T>(val code: Int, val msg: String, val data: T?) : BaseResponse<T?>() {
    /**
     * Only a code of exactly 0 counts as success.
     */
    override fun isSucces(): Boolean {
        return code == 0
    }

    override fun getResponseCode(): Int {
        return code
    }

    override fun getResponseData(): T? {
        return data
    }

    override fun getResponseMsg(): String {
        return msg
    }
}
