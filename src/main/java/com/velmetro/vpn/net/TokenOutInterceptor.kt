/*
 * Inspects every response whose body has a content type: when it parses as an ApiResponse with
 * code 100003 while logged in, it opens LoginActivity, then returns the same body text.
 */
package com.velmetro.vpn.net

import android.content.Intent

import com.blankj.utilcode.util.ActivityUtils
import com.google.gson.Gson
import com.velmetro.vpn.MyApplication
import com.velmetro.vpn.appViewModel
import com.velmetro.vpn.base.ApiResponse
import com.velmetro.vpn.ui.login.view.LoginActivity

import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody

class TokenOutInterceptor : Interceptor{

    val gson: Gson by lazy {
        Gson()
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)
        response.body?.contentType()?.let {
            // string() reads and closes the original body, so a new body is built from the copied
            // text for later callers.
            val respBody = response.body!!.string()
            val body = ResponseBody.create(it,respBody)
            // An empty or non-JSON body is passed on as it is
            val result = runCatching { gson.fromJson(respBody,ApiResponse::class.java) }.getOrNull()
            // Code 100003 while logged in sends the user back to the login screen
            if (result?.code == 100003 && appViewModel.isLogin()) {
                ActivityUtils.startActivity(Intent(MyApplication.instance,LoginActivity::class.java))
            }
            return response.newBuilder().body(body).build()
        }

        // With no body or no content type, the response passes through unread.
        return response
    }
}
