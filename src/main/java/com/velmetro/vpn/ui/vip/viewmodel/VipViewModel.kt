/*
 * Drives a purchase flow: loading goods, creating an order, fetching payment parameters, checking
 * order status and opening the payment app, with each outcome published through a LiveData of
 * UpdateUiState. Each network method passes a suspend block to request (or
 * requestFor3WithOrderDetailResponse) and supplies two callbacks. One posts a success state
 * holding the response. The other posts a failure state holding an empty response object and the
 * error message, so observers never see null data. Methods are linked only through their
 * arguments: the caller passes in the order number or WxOrder taken from earlier responses.
 */
package com.velmetro.vpn.ui.vip.viewmodel

import android.app.Activity
import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.DeviceUtils
import com.google.gson.Gson
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.velmetro.vpn.base.BaseViewModel
import com.velmetro.vpn.base.launch
import com.velmetro.vpn.base.request
import com.velmetro.vpn.base.requestFor3WithOrderDetailResponse
import com.velmetro.vpn.net.AppException
import com.velmetro.vpn.net.request.AliPayRequest
import com.velmetro.vpn.net.request.OrderCreateRequest
import com.velmetro.vpn.net.request.OrderDetailRequest
import com.velmetro.vpn.net.request.WXPayRequest
import com.velmetro.vpn.net.response.AliPayResponse
import com.velmetro.vpn.net.response.AliPayResponseByAli
import com.velmetro.vpn.net.response.AliResultResponse
import com.velmetro.vpn.net.response.GoodsListResponse
import com.velmetro.vpn.net.response.OrderCreateResponse
import com.velmetro.vpn.net.response.OrderDetailResponse
import com.velmetro.vpn.net.response.WXPayResponse
import com.velmetro.vpn.net.response.WxOrder
import com.velmetro.vpn.net.stateCallBack.UpdateUiState
import com.velmetro.vpn.ui.vip.repository.VipRepository

class VipViewModel : BaseViewModel() {

    /**
     * Created on first use, so a view model that never makes a request never builds a repository.
     */
    private val repository: VipRepository by lazy { VipRepository() }

    /**
     * Each method writes to exactly one of these fields. Both order-detail variants share
     * orderDetailResponse, so an observer cannot tell which call produced a given state.
     */
    var goodsResponse: MutableLiveData<UpdateUiState<GoodsListResponse>> = MutableLiveData()
    var orderCreateResponse: MutableLiveData<UpdateUiState<OrderCreateResponse>> = MutableLiveData()
    var orderDetailResponse: MutableLiveData<UpdateUiState<OrderDetailResponse>> = MutableLiveData()
    var aliResultResponse: MutableLiveData<UpdateUiState<AliResultResponse>> = MutableLiveData()
    var aliPayResponse: MutableLiveData<UpdateUiState<AliPayResponse>> = MutableLiveData()
    var wxPayResponse: MutableLiveData<UpdateUiState<WXPayResponse>> = MutableLiveData()

    fun getGoodsList() {
        request(
            { repository.getGoodsList() },
            {
                // LiveData.setValue must run on the main thread, so these callbacks rely on
                // request invoking them there.
                goodsResponse.value = UpdateUiState(isSuccess = true, data = it)
            },
            {
                // An empty list stands in for goods on failure, so a list adapter can read data
                // unconditionally and still check isSuccess.
                goodsResponse.value = UpdateUiState(
                    isSuccess = false,
                    data = GoodsListResponse(mutableListOf()),
                    errorMsg = it.errorMsg
                )
            },
            isShowLoading = true
        )
    }

    fun createOrder(payType: Int, goodsId: Int) {
        request({
            // Besides the caller's payType and goodsId, the request carries a fixed 3 and this
            // device's Android ID from DeviceUtils.
            val request = OrderCreateRequest(payType, goodsId, 3, DeviceUtils.getAndroidID())
            repository.createOrder(request)
        }, {
            orderCreateResponse.value = UpdateUiState(isSuccess = true, data = it)
        }, {
            orderCreateResponse.value = UpdateUiState(
                isSuccess = false,
                data = OrderCreateResponse(""),
                errorMsg = it.errorMsg
            )
        }, isShowLoading = true)
    }

    fun getOrderDetail(orderNo: String) {
        request({
            val request = OrderDetailRequest(orderNo)
            repository.orderDetail(request)
        }, {
            orderDetailResponse.value = UpdateUiState(isSuccess = true, data = it)
        }, {
            orderDetailResponse.value = UpdateUiState(
                isSuccess = false,
                data = OrderDetailResponse(),
                errorMsg = it.errorMsg
            )
        }, isShowLoading = true)
    }

    /**
     * Same request, callbacks and target LiveData as getOrderDetail. It differs only in the
     * base-package helper that executes it.
     */
    fun getOrderDetailFor3(orderNo: String) {
        requestFor3WithOrderDetailResponse({
            val request = OrderDetailRequest(orderNo)
            repository.orderDetail(request)
        }, {
            orderDetailResponse.value = UpdateUiState(isSuccess = true, data = it)
        }, {
            orderDetailResponse.value = UpdateUiState(
                isSuccess = false,
                data = OrderDetailResponse(),
                errorMsg = it.errorMsg
            )
        }, isShowLoading = true)
    }

    /**
     * This method and aliPay below send the same AliPayRequest and write the same aliPayResponse
     * field. Neither shows a loading indicator.
     */
    fun aliPayWithH5(order_no: String) {
        request({
            val request = AliPayRequest(order_no)
            repository.zfbPay(request)
        }, {
            aliPayResponse.value = UpdateUiState(isSuccess = true, data = it)
        }, {
            aliPayResponse.value = UpdateUiState(
                isSuccess = false,
                data = AliPayResponse(),
                errorMsg = it.errorMsg
            )
        }, isShowLoading = false)
    }

    fun aliPay(order_no: String) {
        request({
            val request = AliPayRequest(order_no)
            repository.zfbPay(request)
        }, {
            aliPayResponse.value = UpdateUiState(isSuccess = true, data = it)
        }, {
            aliPayResponse.value = UpdateUiState(
                isSuccess = false,
                data = AliPayResponse(),
                errorMsg = it.errorMsg
            )
        }, isShowLoading = false)
    }

    /**
     * Posts the server's WXPayResponse. A caller then needs a WxOrder to pass to openWX.
     */
    fun wxPay(order_no: String) {
        request({
            val request = WXPayRequest(order_no)
            repository.wxPay(request)
        }, {
            wxPayResponse.value = UpdateUiState(isSuccess = true, data = it)
        }, {
            wxPayResponse.value = UpdateUiState(
                isSuccess = false,
                data = WXPayResponse(),
                errorMsg = it.errorMsg
            )
        }, isShowLoading = false)
    }

    /**
     * Runs repository.openZfbPay inside launch. The activity is passed through, and the result is
     * mapped into aliResultResponse: success, non-success with the memo, null, or thrown error.
     */
    fun openZfb(
        activity: Activity, orderNum: String
    ) {
        launch({
            repository.openZfbPay(activity, orderNum)
        }, {
            if (it != null) {
                // A JSON round trip through Gson turns whatever object openZfbPay returns, such as
                // a map of result fields, into a typed AliPayResponseByAli without knowing its
                // runtime class.
                val json = Gson().toJson(it)
                val resultResponse: AliPayResponseByAli =
                    Gson().fromJson(json, AliPayResponseByAli::class.java)
                if (resultResponse.isSuccess()) {
                    aliResultResponse.value =
                        UpdateUiState(isSuccess = true, data = resultResponse.asAliResultResponse())
                } else {
                    // When the result is not successful, the memo becomes the error message shown
                    // to observers.
                    aliResultResponse.value = UpdateUiState(
                        isSuccess = false,
                        data = AliResultResponse(),
                        errorMsg = resultResponse.memo
                    )
                }
            } else {
                // A null result has no memo to report, so a fixed message is posted instead.
                aliResultResponse.value = UpdateUiState(
                    isSuccess = false,
                    data = AliResultResponse(),
                    errorMsg = "支付失败,请稍后重试"
                )
            }
        }, {
            // If the exception has no message, toString on the null value yields the text "null"
            // rather than an empty message.
            aliResultResponse.value = UpdateUiState(
                isSuccess = false,
                data = AliResultResponse(),
                errorMsg = it.message.toString()
            )
        })
    }

    /**
     * Builds a PayReq from server-issued fields and hands it to the WeChat SDK. The payment
     * outcome does not come back through this view model or any of its LiveData.
     */
    fun openWX(context: Context, wxOrder: WxOrder) {
        val api: IWXAPI = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID")
        val request = PayReq()
        request.apply {
            appId = wxOrder.appid
            partnerId = wxOrder.partnerid
            prepayId = wxOrder.prepayid
            nonceStr = wxOrder.noncestr
            timeStamp = wxOrder.timestamp
            // Backticks are required because package is a Kotlin keyword.
            packageValue = wxOrder.`package`
            sign = wxOrder.sign
        }
        // The boolean returned by sendReq is not used, so a failed launch posts no state.
        api.sendReq(request)
    }
}
