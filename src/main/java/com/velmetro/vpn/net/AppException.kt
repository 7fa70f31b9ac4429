/*
 * Application error holding a code, a message for display, log text and a cause, built from an
 * Error pair or raw values.
 */
package com.velmetro.vpn.net

class AppException : Exception {
    var errorMsg: String
    var errCode: Int
    var errorLog: String?
    var throwable: Throwable? = null

    /**
     * Passes no message to Exception, so message stays null here; read errorMsg instead.
     */
    constructor(error: Error, e: Throwable?) {
        errCode = error.key
        errorMsg = error.value
        errorLog = e?.message
        throwable = e
    }

    constructor(
        errCode: Int,
        error: String?,
        errorLog: String? = "",
        throwable: Throwable? = null
    ) : super(error) {
        errorMsg = error ?: "请求失败，请稍后再试"
        this.errCode = errCode
        this.errorLog = errorLog ?: errorMsg
        this.throwable = throwable
    }
}
