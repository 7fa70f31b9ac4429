package com.velmetro.vpn.net

/**
 * Built on first access and always aimed at SERVER_URL, never SERVER_URL_DEBUG.
 */
val apiService by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
    NetworkApi.INSTANCE.getApi(
        ApiService::class.java,
        ApiService.SERVER_URL
    )
}
