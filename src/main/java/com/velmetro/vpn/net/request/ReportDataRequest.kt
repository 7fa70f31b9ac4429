package com.velmetro.vpn.net.request

/**
 * 上报用户信息请求
 */
data class ReportDataRequest(val data: String)
