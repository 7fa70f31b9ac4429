/*
 * Wraps a payment SDK result whose result field holds JSON text.
 */
package com.velmetro.vpn.net.response

import com.google.gson.Gson

data class AliPayResponseByAli(
    val memo: String = "",
    val result: String = "",
    val resultStatus: String = ""
) {
    /**
     * Malformed JSON makes Gson throw, and an empty result yields null.
     */
    fun asAliResultResponse(): AliResultResponse {
        return Gson().fromJson(result, AliResultResponse::class.java)
    }
    fun isSuccess() = ("9000") == resultStatus
}
