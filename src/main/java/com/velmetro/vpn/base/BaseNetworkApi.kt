/*
 * Builds Retrofit service proxies. getApi creates a fresh OkHttpClient and lets the subclass
 * adjust both the client builder and the Retrofit builder through the two abstract hooks. It then
 * creates the requested interface.
 */
package com.velmetro.vpn.base

import okhttp3.OkHttpClient
import retrofit2.Retrofit

abstract class BaseNetworkApi {

    /**
     * Nothing is cached, so each call builds a new client and a new Retrofit instance.
     */
    fun <T> getApi(serviceClass: Class<T>, baseUrl: String): T {

        val builder = Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(getOkHttpClient())

        return setRetrofitBuilder(builder).build().create(serviceClass)
    }

    private fun getOkHttpClient(): OkHttpClient {
        val builder = OkHttpClient.Builder()
        return setHttpClientBuilder(builder).build()
    }

    /**
     * setHttpClientBuilder,具体作用请看retrofit2文档
     */
    abstract fun setHttpClientBuilder(builder: OkHttpClient.Builder): OkHttpClient.Builder

    /**
     * setRetrofitBuilder,具体作用请看retrofit2文档以及Gson
     */
    abstract fun setRetrofitBuilder(builder: Retrofit.Builder): Retrofit.Builder


}
