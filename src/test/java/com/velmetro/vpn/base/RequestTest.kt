/*
 * Exercises BaseViewModel.request against the test backend along four paths: a successful call
 * through SettingViewModel, an error answer through LoginViewModel, a refused connection, and a
 * page that is not JSON. The last two reach the error callback. A last test checks that
 * AppDataStore returns each of the four value types it stores.
 */
package com.velmetro.vpn.base

import android.os.Looper
import com.sun.net.httpserver.HttpServer
import com.velmetro.vpn.Backend
import com.velmetro.vpn.net.ApiService
import com.velmetro.vpn.net.AppException
import com.velmetro.vpn.net.Error
import com.velmetro.vpn.net.NetworkApi
import com.velmetro.vpn.ui.login.viewmodel.LoginViewModel
import com.velmetro.vpn.ui.set.viewmodel.SettingViewModel
import com.velmetro.vpn.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.ServerSocket

@RunWith(RobolectricTestRunner::class)
class RequestTest {
    @Before
    fun backend() {
        Backend.server
    }

    @Test
    fun requestDeliversDataOnMainWithLoading() {
        val vm = SettingViewModel()
        val events = mutableListOf<String>()
        // The observers append in arrival order, so the list also records that the dialog is
        // shown, then dismissed, before the data arrives.
        vm.loadingChange.showDialog.observeForever { events += "show" }
        vm.loadingChange.dismissDialog.observeForever { events += "dismiss" }
        vm.checkVersionResponse.observeForever {
            // Recording whether this observer ran on the main looper checks that the result is
            // delivered on the main thread.
            events += "data on main " + (Looper.myLooper() == Looper.getMainLooper()) + " " + it.data?.ver
        }
        vm.checkVersion()
        waitUntil("version answer") { events.size == 3 }
        assertEquals(listOf("show", "dismiss", "data on main true 1.7"), events)
    }

    @Test
    fun failuresReachTheErrorCallback() {
        val vm = LoginViewModel()
        // The code 000000 gets an error answer, and the backend's message is expected as errorMsg
        // in loginResponse.
        vm.loginCode("13900000009", "000000")
        waitUntil("login answer") { vm.loginResponse.value != null }
        assertEquals("验证码错误", vm.loginResponse.value!!.errorMsg)

        // apiService is one lazy bound to the shared stand-in, so the app's NetworkApi builds one for a closed port.
        val closedPort = ServerSocket(0, 1, InetAddress.getLoopbackAddress()).use { it.localPort }
        val service = NetworkApi.INSTANCE.getApi(ApiService::class.java, "http://localhost:$closedPort/")
        var error: AppException? = null
        // request takes the call, a success callback and an error callback; only the error
        // callback is used here.
        BaseViewModel().request({ service.getConfigInfo() }, {}, { error = it })
        waitUntil("refused connection") { error != null }
        assertEquals(Error.NETWORK_ERROR.value, error!!.errorMsg)

        // A page that isn't JSON, such as an HTML error page, passes the token check and fails as unparsable.
        val page = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        // Every path gets a 200 HTML body, so the failure must come from parsing and not from the
        // status code.
        page.createContext("/") { exchange ->
            val html = "<html>busy</html>".toByteArray()
            exchange.responseHeaders.add("Content-Type", "text/html")
            exchange.sendResponseHeaders(200, html.size.toLong())
            exchange.responseBody.use { it.write(html) }
        }
        page.start()
        val htmlService = NetworkApi.INSTANCE.getApi(ApiService::class.java, "http://localhost:${page.address.port}/")
        error = null
        BaseViewModel().request({ htmlService.getConfigInfo() }, {}, { error = it })
        waitUntil("html answer") { error != null }
        page.stop(0)
        assertEquals(Error.PARSE_ERROR.value, error!!.errorMsg)
    }

    @Test
    fun dataStoreReadsBackWhatWasPut() {
        AppDataStore.putData("test_string", "v")
        AppDataStore.putData("test_int", 7)
        AppDataStore.putData("test_long", 8L)
        AppDataStore.putData("test_bool", true)
        assertEquals(listOf("v", 7, 8L, true), listOf(AppDataStore.getData("test_string", ""),
            AppDataStore.getData("test_int", 0), AppDataStore.getData("test_long", 0L),
            AppDataStore.getData("test_bool", false)))
    }
}
