/*
 * Coroutine helpers for view models: each launches in viewModelScope, runs its block on the IO
 * dispatcher and hands the outcome back on the scope's dispatcher, optionally raising and
 * dismissing the loading dialog around the call. request merges failed replies and thrown
 * exceptions into one AppException error path, and the order helper reuses request with a polling
 * block.
 */
package com.velmetro.vpn.base

import android.net.ParseException
import androidx.lifecycle.viewModelScope
import com.google.gson.JsonParseException
import com.google.gson.stream.MalformedJsonException
import com.velmetro.vpn.net.AppException
import com.velmetro.vpn.net.Error
import com.velmetro.vpn.net.response.OrderDetailResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONException
import retrofit2.HttpException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

/**
 * Runs block on IO; success gets the data of a success response, error gets an AppException
 * (the server's code and message, or the net.Error of a thrown exception). Both run on Main.
 */
@Suppress("UNCHECKED_CAST")
fun <T> BaseViewModel.request(
    block: suspend () -> ApiResponse<T>,
    success: (T) -> Unit,
    error: (AppException) -> Unit = {},
    isShowLoading: Boolean = false
): Job = viewModelScope.launch {
    // runCatching catches what the block throws, so the dismiss below also runs after a failure.
    if (isShowLoading) loadingChange.showDialog.value = ""
    val result = runCatching { withContext(Dispatchers.IO) { block() } }
    if (isShowLoading) loadingChange.dismissDialog.value = false
    result.onSuccess {
        // The data of a successful reply is cast unchecked to T.
        if (it.isSucces()) success(it.getResponseData() as T)
        else error(AppException(it.getResponseCode(), it.getResponseMsg()))
    }.onFailure { error(it.toAppException()) }
}

/**
 * Like request for a plain block: the result goes to success and any Throwable to error unchanged.
 */
fun <T> BaseViewModel.launch(
    block: () -> T,
    success: (T) -> Unit,
    error: (Throwable) -> Unit = {},
    isShowLoading: Boolean = false
): Job = viewModelScope.launch {
    if (isShowLoading) loadingChange.showDialog.value = ""
    val result = runCatching { withContext(Dispatchers.IO) { block() } }
    if (isShowLoading) loadingChange.dismissDialog.value = false
    result.onSuccess(success).onFailure(error)
}

/**
 * Asks up to 3 times, 1 s apart, until the order is paid (order_status 2); delivers the last answer.
 */
fun BaseViewModel.requestFor3WithOrderDetailResponse(
    block: suspend () -> ApiResponse<OrderDetailResponse>,
    success: (OrderDetailResponse) -> Unit,
    error: (AppException) -> Unit = {},
    isShowLoading: Boolean = false
): Job = request({
    var response = block()
    // One first call plus at most two repeats makes three requests; a reply with order_status 2
    // returns at once, otherwise the last reply goes on to request's success or error handling.
    repeat(2) {
        if (response.data?.order?.order_status == 2) return@request response
        delay(1000)
        response = block()
    }
    response
}, success, error, isShowLoading)

/**
 * Maps exceptions by type to an Error; an AppException passes through unchanged and anything
 * unmatched becomes UNKNOWN.
 */
private fun Throwable.toAppException(): AppException = when (this) {
    is AppException -> this
    is JsonParseException, is JSONException, is ParseException, is MalformedJsonException ->
        AppException(Error.PARSE_ERROR, this)
    is SocketTimeoutException -> AppException(Error.TIMEOUT_ERROR, this)
    is ConnectException, is UnknownHostException, is HttpException -> AppException(Error.NETWORK_ERROR, this)
    else -> AppException(Error.UNKNOWN, this)
}
