package com.velmetro.vpn.net.response

/**
 * 滚动条configuration
 */
data class BannerResponse(
    val banners: List<BannerItem> = emptyList()
)
