/*
 * Exposes the app's API calls for the VIP goods list, order creation, order details and
 * payment-order requests as suspend functions, and opens the Alipay SDK checkout from an order
 * string, returning the SDK's result map.
 */
package com.velmetro.vpn.ui.vip.repository

import android.app.Activity
import com.alipay.sdk.app.PayTask
import com.velmetro.vpn.net.apiService
import com.velmetro.vpn.net.request.AliPayRequest
import com.velmetro.vpn.net.request.OrderCreateRequest
import com.velmetro.vpn.net.request.OrderDetailRequest
import com.velmetro.vpn.net.request.WXPayRequest

class VipRepository {

    /**
     * 获取商品列表
     */
    suspend fun getGoodsList() = apiService.getGoodsList()

    /**
     * 创建订单请求
     */
    suspend fun createOrder(request: OrderCreateRequest) = apiService.createOrder(request)

    /**
     * 订单详情
     */
    suspend fun orderDetail(request: OrderDetailRequest) = apiService.getOrderDetail(request)

    /**
     * 支付宝支付
     */
    suspend fun zfbPay(request: AliPayRequest) = apiService.aliPay(request)

    /**
     * 微信支付
     */
    suspend fun wxPay(request: WXPayRequest) = apiService.wxPay(request)

    /**
     * 支付宝支付
     */
    fun openZfbPay(activity: Activity,orderNum: String): Map<String, String> {
        // payV2 waits until the user finishes or leaves the checkout, so openZfbPay belongs off
        // the main thread; true asks the SDK to show its loading indicator.
        val aliPay = PayTask(activity)
        return aliPay.payV2(orderNum, true)
    }

    fun openWxPay(activity: Activity,orderNum: String): Map<String, String> {
        val aliPay = PayTask(activity)
        return aliPay.payV2(orderNum, true)
    }
}
