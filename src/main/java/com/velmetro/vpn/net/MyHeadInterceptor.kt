/*
 * Stamps each outgoing request with the stored access token and a device header before passing it
 * down the chain.
 */
package com.velmetro.vpn.net

import com.velmetro.vpn.base.AppDataStore
import okhttp3.Interceptor
import okhttp3.Response

class MyHeadInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {

        val builder = chain.request().newBuilder()
        // addHeader appends, keeping any Authorization value already on the request.
        builder.addHeader(
            "Authorization",
            AppDataStore.getData("access_token", "")
        )
        builder.addHeader("device", "Android")
        return chain.proceed(builder.build())
    }
}
