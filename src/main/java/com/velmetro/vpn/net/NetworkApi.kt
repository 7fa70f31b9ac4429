/*
 * Configures the shared Retrofit client: NetworkApi overrides the OkHttp and Retrofit builder
 * hooks of BaseNetworkApi, and the lazily built apiService is how other code calls ApiService.
 * Both lazies are synchronized, so concurrent first access creates one instance.
 */
package com.velmetro.vpn.net

import com.google.gson.GsonBuilder
import com.velmetro.vpn.MyApplication
import com.velmetro.vpn.base.BaseNetworkApi
import me.hgj.jetpackmvvm.network.interceptor.logging.LogInterceptor
import okhttp3.Cache
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * Built on first access and aimed at the system property api.server.url when set (runs and tests
 * point it at the backend stand-in), otherwise at SERVER_URL.
 */
val apiService by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
    NetworkApi.INSTANCE.getApi(
        ApiService::class.java,
        System.getProperty("api.server.url", ApiService.SERVER_URL)
    )
}

class NetworkApi : BaseNetworkApi() {
    companion object {
        val INSTANCE: NetworkApi by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            NetworkApi()
        }
    }

    /**
     * The response cache under cacheDir is capped at 10 * 1024 * 1024 = 10,485,760 bytes.
     */
    override fun setHttpClientBuilder(builder: OkHttpClient.Builder): OkHttpClient.Builder =
        builder.apply {
            // 设置请求的缓存的大小跟位置
            cache(Cache(File(MyApplication.instance.cacheDir, "velmetro_cache"), 10 * 1024 * 1024))
            // Interceptors run in the order added, so the headers are present when later
            // interceptors see the request, and LogInterceptor, added last, logs it as the earlier
            // ones left it.
            addInterceptor(MyHeadInterceptor())
            addInterceptor(CacheInterceptor())
            addInterceptor(TokenOutInterceptor())
            addInterceptor(LogInterceptor())
            connectTimeout(10L, TimeUnit.SECONDS)//请求连接的最长时间
            readTimeout(5L, TimeUnit.SECONDS)    //请求响应的最长时间
            writeTimeout(5L, TimeUnit.SECONDS)   //请求写入的最长时间
        }

    /**
     * Gson with default settings: JSON keys must match property names unless annotated.
     */
    override fun setRetrofitBuilder(builder: Retrofit.Builder): Retrofit.Builder {
        builder.addConverterFactory(
            GsonConverterFactory.create(
                GsonBuilder()
                    .create()
            )
        )
        return builder
    }
}
