package com.velmetro.vpn.net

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
