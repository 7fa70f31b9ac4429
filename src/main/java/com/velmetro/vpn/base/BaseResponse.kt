/*
 * Common shape of a server reply: success flag, code, data and message.
 */
package com.velmetro.vpn.base

abstract class BaseResponse<T> {

    abstract fun isSucces(): Boolean

    abstract fun getResponseCode(): Int

    abstract fun getResponseData(): T

    abstract fun getResponseMsg(): String
}
