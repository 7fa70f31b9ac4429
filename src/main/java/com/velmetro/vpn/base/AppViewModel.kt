/*
 * Holds app-wide observable state for a VPN client: the login token and user info, remote config,
 * and the current speed-up session (game, node, elapsed time, latency). User and config data are
 * fetched through the base class's request helper and posted into LiveData, and a failed user
 * fetch posts an empty bean instead. Login depends only on a stored access token, so loginOut
 * clears it before posting an empty user. Two coroutine loops, the session clock and the ping
 * monitor, store their Jobs so that resetTimer and resetDelayTimer can cancel them. Each start
 * call overwrites its stored Job, so these reset methods can cancel only the most recent loop.
 */
package com.velmetro.vpn.base

import android.os.Build
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.velmetro.vpn.MyApplication
import com.velmetro.vpn.R
import com.velmetro.vpn.appViewModel
import com.velmetro.vpn.local.entity.LocalGamesEntity
import com.velmetro.vpn.net.apiService
import com.velmetro.vpn.net.request.ReportDataBeforeEncryptionRequest
import com.velmetro.vpn.net.response.ConfigInfoResponse
import com.velmetro.vpn.net.response.SpeederNode
import com.velmetro.vpn.service.VpnConnectStatus
import com.velmetro.vpn.ui.bean.UserInfoBean
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AppViewModel : BaseViewModel() {

    /**
     * Null values are allowed here, so the user checks below test for a missing value before
     * reading fields.
     */
    var userInfo = UnPeekLiveData.Builder<UserInfoBean>()
        .setAllowNullValue(true)
        .create()
    var vpnStatus = UnPeekLiveData.Builder<VpnConnectStatus>().create()
    var wxCode = UnPeekLiveData<String>()
    var wxPayErrorCode = UnPeekLiveData<Int>()
    var isAutoStartAfterSpeeded = UnPeekLiveData<Boolean>()
    var configInfo = UnPeekLiveData<ConfigInfoResponse>()
    var speedingGameEntity = MutableLiveData<LocalGamesEntity>()
    var elapsedTime = MutableLiveData<Long>()
    var speedDelayTime = MutableLiveData<Long>()
    var currentSpeedNode = MutableLiveData<SpeederNode>()
    var speedTimerJob: Job? = null
    var speedDelayTimerJob: Job? = null
    var isInForceUpdate = MutableLiveData<Boolean>()
    var isAgreeInfoFirst = MutableLiveData<Boolean>()
    /**
     * Any non-empty stored token counts as logged in, and the token's validity is not checked
     * here.
     */
    fun isLogin(): Boolean {
        return !TextUtils.isEmpty(AppDataStore.getData("access_token", ""))
    }

    fun isUserInfoNull(): Boolean {
        // Reads the global appViewModel instance, not this one, and treats an id of -1 as having
        // no user.
        return if (isLogin() && appViewModel.userInfo.value != null && appViewModel.userInfo.value!!.id != -1) {
            false
        } else {
            true
        }
    }

    /**
     * Checks isUserInfoNull first, so the forced read below cannot hit a missing value.
     */
    fun isVip(): Boolean {
        return if (isUserInfoNull()) {
            false
        } else {
            getUserInfoValueForce().isVip
        }
    }

    /**
     * Throws if userInfo holds null, so call it only after isUserInfoNull returns false.
     */
    fun getUserInfoValueForce(): UserInfoBean {
        return userInfo.value!!
    }

    fun loginOut() {
        AppDataStore.putData("access_token", "")
        // An empty bean is posted rather than null, and observers then see a bean whose id the
        // isUserInfoNull check judges.
        userInfo.postValue(UserInfoBean())
    }


    fun getUserInfo(isShowLoading: Boolean = false) {
        if (!isLogin()) {
            return
        }
        // Lambdas in order: the API call, the success handler, the error handler, then the
        // loading-dialog flag.
        request({
            apiService.getUserInfo()
        }, {
            userInfo.postValue(it.userDetail.asUserInfoBean())
        }, {
            ToastUtils.showShort(it.errorMsg)
            userInfo.postValue(UserInfoBean())
        }, isShowLoading)
    }

    fun getUserInfoSleep2000(isShowLoading: Boolean = false) {
        if (!isLogin()) {
            return
        }
        request({
            // Blocks whatever thread runs the request block for two seconds before the fetch.
            Thread.sleep(2000)
            apiService.getUserInfo()
        }, {
            userInfo.postValue(it.userDetail.asUserInfoBean())
        }, {
            ToastUtils.showShort(it.errorMsg)
            userInfo.postValue(UserInfoBean())
        }, isShowLoading)
    }

    /**
     * No error callback is passed, so a failed fetch does not post anything to configInfo.
     */
    fun getConfigInfo(isShowLoading: Boolean = false) {
        request({
            apiService.getConfigInfo()
        }, {
            configInfo.postValue(it)
        }, isShowLoading = isShowLoading)
    }

    /**
     * Adds 1000 ms on the main thread after each one-second delay, and a null value starts at
     * 1000. After three ticks from zero the value is 3000.
     */
    fun startSpeedTimer() {
        speedTimerJob = CoroutineScope(Dispatchers.Main).launch {
            while (isActive) { // 检查任务是否活跃
                delay(1000)
                if (elapsedTime.value != null) {
                    elapsedTime.value = elapsedTime.value!! + 1000
                } else {
                    elapsedTime.value = 1000
                }

            }
        }
    }

    /**
     * Cancels first so that no pending tick lands after the reset to zero.
     */
    fun resetTimer() {
        speedTimerJob?.cancel()
        elapsedTime.value = 0L
    }

    /**
     * Each IO loop pings once and then waits, so the period is the ping's duration plus five
     * seconds.
     */
    fun monitorPing(host: String) {
        speedDelayTimerJob = CoroutineScope(Dispatchers.IO).launch {
            val interval = 5000L
            while (isActive) {
                val pingResult = executePing(host)
                println("Ping Result: $pingResult")

                // 将捕获的任务放在主线程执行
                withContext(Dispatchers.Main) {
                    // 输出网络延迟
                    if (pingResult != 0L) {
                        // Zero means executePing caught an IOException and is skipped, but -1 (no
                        // "time=" in the output) is still posted.
                        speedDelayTime.value = pingResult
                    }
                }
                delay(interval)
            }
        }
    }

    /**
     * Reads stdout until the process closes it, so the call blocks for the whole ping.
     */
    private fun executePing(host: String): Long {
        return try {
            // host is passed as a single argument so it cannot add further ping options
            val process = Runtime.getRuntime().exec(arrayOf("/system/bin/ping", "-c", "1", host))
            val reader = BufferedReader(InputStreamReader(process.inputStream))
            val output = StringBuilder()
            var line: String?
            while (reader.readLine().also { line = it } != null) {
                output.append(line).append("\n")
            }
            process.destroy()
            extractDelayFromPingOutput(output.toString())
        } catch (e: IOException) {
            e.printStackTrace()
            0
        }
    }

    fun extractDelayFromPingOutput(output: String): Long {
        // "time=23.7 ms" gives 23, truncated not rounded, and "time=23 ms" gives 23; no time gives -1.
        val timeRegex = "time=(\\d+(?:\\.\\d+)?)\\s*ms".toRegex()
        val matchResult = timeRegex.find(output)
        val delayString = matchResult?.groupValues?.getOrNull(1)
        return delayString?.toDoubleOrNull()?.toLong() ?: -1
    }

    fun resetDelayTimer() {
        speedDelayTimerJob?.cancel()
        speedDelayTime.value = 0L
    }

    /**
     * Returns an empty string when config has not loaded or the URL is blank. getUserUrl does the
     * same for the terms URL.
     */
    fun getPrivateUrl(): String {
        return if (configInfo.value == null) {
            ""
        } else {
            if (TextUtils.isEmpty(configInfo.value!!.privacy_url)) {
                ""
            } else {
                configInfo.value!!.privacy_url
            }
        }
    }

    fun getUserUrl(): String {
        return if (configInfo.value == null) {
            ""
        } else {
            if (TextUtils.isEmpty(configInfo.value!!.user_terms_url)) {
                ""
            } else {
                configInfo.value!!.user_terms_url
            }
        }
    }

    /**
     * The Android ID fills both android_id and guid, and os becomes, for example, "Android13". The
     * request is then serialized to JSON and passed to asReportDataRequest. The success handler is
     * empty.
     */
    fun reportData(type: Int, content: String) {
        val reportRequest = ReportDataBeforeEncryptionRequest(
            event = type,
            event_value = content,
            android_id = DeviceUtils.getAndroidID(),
            version = AppUtils.getAppVersionName(),
            cid = MyApplication.instance.resources.getInteger(R.integer.channelId),
            os = "Android" + Build.VERSION.RELEASE,
            device = Build.MANUFACTURER,
            guid = DeviceUtils.getAndroidID()
        )
        val gson = Gson()
        val requestBody = gson.toJson(reportRequest)
        request({
            apiService.reportData(reportRequest.asReportDataRequest(requestBody))
        }, {

        })
    }
}
