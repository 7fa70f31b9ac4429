/*
 * Gson parses the JSON text from AliPayResponseByAli.result into this class, and every nested
 * field stays a string.
 */
package com.velmetro.vpn.net.response

/**
 * Stays null when the JSON has no payResponse key.
 */
data class AliResultResponse(
    val payResponse: PayResponse? = null,
) {

    data class PayResponse(
        val code: String,
        val msg: String,
        val app_id: String,
        val out_trade_no: String,
        val trade_no: String,
        val total_amount: String,
        val seller_id: String,
        val charset: String,
        val timestamp: String,
        val sign: String,
        val sign_type: String,
    )

}
