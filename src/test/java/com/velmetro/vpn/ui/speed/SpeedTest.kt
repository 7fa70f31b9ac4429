/*
 * Robolectric tests for the speed tab and the speeding screen, run against the test backend and a
 * stub tunnel engine. ShadowTunBuilder stands in for VpnService.Builder, so the tun device records
 * which apps it allows and whether it is open. Each test starts from a reset state: no token,
 * auto-open off, an empty games table, a stopped engine and no recorded apps. Helpers install fake
 * games through the package manager shadow, log in over HTTP, open the tab and lay out its grid.
 * The tests cover scanning, the login and VIP gates, node picking, connecting and stopping through
 * TProxyService, and giving up on an unreachable node.
 */
package com.velmetro.vpn.ui.speed

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.net.VpnService
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.getCustomView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.velmetro.vpn.Backend
import com.velmetro.vpn.Const
import com.velmetro.vpn.MainActivity
import com.velmetro.vpn.R
import com.velmetro.vpn.appViewModel
import com.velmetro.vpn.base.AppDataStore
import com.velmetro.vpn.local.database.AppDataBase
import com.velmetro.vpn.local.entity.LocalGamesEntity
import com.velmetro.vpn.service.Preferences
import com.velmetro.vpn.service.TProxyService
import com.velmetro.vpn.service.VpnConnectStatus
import com.velmetro.vpn.ui.bean.UserInfoBean
import com.velmetro.vpn.ui.login.view.LoginActivity
import com.velmetro.vpn.ui.speed.view.SpeedFragment
import com.velmetro.vpn.ui.speed.view.SpeedingActivity
import com.velmetro.vpn.ui.vip.view.VipActivity
import com.velmetro.vpn.waitUntil
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowVpnService
import stub.tunnel.TunnelEngine
import java.io.FileDescriptor
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.time.Duration
import java.util.Base64
import kotlin.concurrent.thread

/** The phone's tun device: the OS builds it for the allowed apps and hands back its descriptor. */
@Implements(VpnService.Builder::class)
class ShadowTunBuilder {
    /**
     * State shared across instances and tests. apps collects every package passed to
     * addAllowedApplication. open is true from establish until the returned descriptor is closed.
     * reset clears apps but leaves open untouched.
     */
    companion object { val apps = mutableSetOf<String>(); var open = false }
    /**
     * This is the real builder being shadowed; each setter returns it so chained builder calls
     * keep working.
     */
    @field:RealObject lateinit var builder: VpnService.Builder
    /**
     * Addresses and routes are accepted and otherwise ignored.
     */
    @Implementation fun addAddress(address: String, prefix: Int): VpnService.Builder = builder
    @Implementation fun addRoute(address: String, prefix: Int): VpnService.Builder = builder
    @Implementation fun addAllowedApplication(app: String): VpnService.Builder = builder.also { apps += app }
    // A host JVM (JDK 17) denies Robolectric the fd of a real descriptor: the tun's own number stands in.
    @Implementation fun establish(): ParcelFileDescriptor = object : ParcelFileDescriptor(FileDescriptor()) {
        override fun getFd() = 9
        // Closing the descriptor is the only thing that clears open, and the stop check in the VIP
        // speed test relies on that.
        override fun close() { open = false }
    }.also { open = true }
}

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowTunBuilder::class])
class SpeedTest {
    private val app get() = ApplicationProvider.getApplicationContext<android.app.Application>()
    /**
     * The only package the grid assertions expect to be listed; the notes app installed next to it
     * in the scan test must be left out.
     */
    private val game = "com.tencent.tmgp.sgame"

    @Before
    fun reset() {
        Backend.server
        // Clears any token that a previous test's login stored.
        AppDataStore.putData("access_token", "")
        AppDataStore.putData("IS_AUTO_OPEN_AT_SPEED", false)
        // Room rejects queries on the main thread by default, so the delete runs on a worker
        // thread and is joined before the test goes on.
        thread { AppDataBase.instance.localGamesDao().deleteAll() }.join()
        TunnelEngine.stop()
        ShadowTunBuilder.apps.clear()
    }

    /** A game as the phone reports it: no Application class of its own (name null), a launcher activity. */
    private fun install(pkg: String, label: String) {
        val info = ApplicationInfo().apply { packageName = pkg; nonLocalizedLabel = label }
        val pm = shadowOf(app.packageManager)
        pm.installPackage(PackageInfo().apply { packageName = pkg; applicationInfo = info })
        val main = ComponentName(pkg, "$pkg.Main")
        // Registers a launcher activity with a MAIN/LAUNCHER filter, so a launch intent for the
        // package can resolve.
        pm.addActivityIfNotPresent(main)
        pm.addIntentFilterForActivity(main, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
    }

    private fun login() {
        val http = OkHttpClient()
        // Posts a JSON body and parses the reply; a response with no body fails on the non-null
        // assertion.
        fun post(path: String, body: String) = JSONObject(http.newCall(Request.Builder().url(Backend.server.baseUrl() + path)
            .post(body.toRequestBody("application/json".toMediaType())).build()).execute().body!!.string())
        val phone = "13800000001"
        post("sms/phone/code", """{"phone":"$phone"}""")
        // Logs in with the code the backend recorded for this phone after the code request above,
        // and stores the returned token where the app reads it.
        val login = post("user/login/phonecode", """{"phone":"$phone","code":"${Backend.server.lastCode(phone)}"}""")
        AppDataStore.putData("access_token", login.getJSONObject("data").getString("access_token"))
    }

    private fun speedTab(): SpeedFragment {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Selecting the dashboard item shows the speed fragment, tagged with that item's id as a
        // string; waitFor polls until it is attached.
        main.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.navigation_dashboard
        return waitFor("speed tab") { main.supportFragmentManager.findFragmentByTag(R.id.navigation_dashboard.toString()) as SpeedFragment? }
    }

    /**
     * Package names in the adapter's data order, which is the order the grid shows.
     */
    private fun grid(f: SpeedFragment) = f.adapter.data.map { it.packageName }

    private fun cells(f: SpeedFragment): List<View> {
        val rv = f.requireView().findViewById<RecyclerView>(R.id.rv)
        // Lays the list out on a 1080 by 1920 screen, so the RecyclerView creates child views that
        // can be read and clicked.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1080, 1920)
        return (0 until rv.childCount).map { rv.getChildAt(it) }
    }

    /**
     * Advances the main looper's clock by ms and runs whatever becomes due, which drives the app's
     * timers without real waiting.
     */
    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    @Test
    fun speedTabListsInstalledSeedGamesAndRescans() {
        val f = speedTab()
        val v = f.requireView()
        // With no games stored, the empty group is shown and the list is hidden.
        waitUntil("empty state") { v.findViewById<View>(R.id.gp_empty).visibility == View.VISIBLE && v.findViewById<View>(R.id.rv).visibility == View.GONE }
        install(game, "王者荣耀")
        install("com.example.notes", "Notes")
        v.findViewById<View>(R.id.btn_scan).performClick()
        // After the scan only the game is listed; the notes app is filtered out.
        waitUntil("grid after scan") { grid(f) == listOf(game) && v.findViewById<View>(R.id.rv).visibility == View.VISIBLE }
        assertEquals("王者荣耀", cells(f)[0].findViewById<TextView>(R.id.txt_name).text)
        install("com.miHoYo.Yuanshen", "原神")
        v.findViewById<View>(R.id.img_scan).performClick()
        // The scan icon rescans and picks up the newly installed game; the lists are compared as
        // sets, so order is not checked.
        waitUntil("grid after rescan") { grid(f).toSet() == setOf(game, "com.miHoYo.Yuanshen") }
        cells(f)[0].performClick()
        // The user is not logged in, so tapping a game opens the login screen.
        assertEquals(LoginActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun loggedInUserWithoutVipGetsVipScreen() {
        login()
        install(game, "王者荣耀")
        val f = speedTab()
        // Waits until the logged-in user's info has loaded and the grid holds a game.
        waitUntil("user info and grid") { !appViewModel.isUserInfoNull() && grid(f).isNotEmpty() }
        cells(f)[0].findViewById<View>(R.id.btn_speed).performClick()
        // A logged-in user without VIP is sent to the VIP screen.
        assertEquals(VipActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun vipUserSpeedsGameThroughTheTunnelAndStops() {
        login()
        AppDataStore.putData("IS_AUTO_OPEN_AT_SPEED", true) // the auto-open switch, as saved in an earlier run
        install(game, "王者荣耀")
        val f = speedTab()
        waitUntil("user info and grid") { !appViewModel.isUserInfoNull() && grid(f) == listOf(game) }
        // Swaps in a VIP copy of the user with the same id, so the tap below leads to the speeding
        // screen.
        appViewModel.userInfo.value = UserInfoBean(id = appViewModel.userInfo.value!!.id, isVip = true)
        cells(f)[0].performClick()
        // Builds the speeding activity from the intent that the tap started.
        val speeding = Robolectric.buildActivity(SpeedingActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val button = speeding.findViewById<TextView>(R.id.btn_stop_start)
        val point = speeding.findViewById<TextView>(R.id.btn_point)
        // The first node becomes the default once the node list loads.
        waitUntil("node list") { point.text == "香港 01" }

        fun pick(row: Int) {
            point.performClick()
            val sheet = ShadowDialog.getLatestDialog() as BottomSheetDialog
            // Gives the sheet's list time to lay out so its rows exist as children.
            idle(100)
            sheet.findViewById<RecyclerView>(R.id.rv_point)!!.getChildAt(row).performClick()
            sheet.findViewById<View>(R.id.txt_confirm)!!.performClick()
        }
        pick(1)
        assertEquals("上海 02", point.text)
        pick(0) // back to the first node before starting
        assertEquals("香港 01", point.text)
        pick(1)
        assertEquals("上海 02", point.text)
        assertEquals("15ms", speeding.findViewById<TextView>(R.id.txt_first_time).text)

        val statuses = mutableListOf<VpnConnectStatus>()
        // Records every status change from here on, so both the first and the last value can be
        // checked.
        appViewModel.vpnStatus.observeForever { statuses += it }
        button.performClick()
        // Starting first asks for VPN consent. Setting prepare to return null and answering the
        // consent with RESULT_OK lets the start go on.
        val consent = waitFor("consent screen") { shadowOf(speeding).nextStartedActivityForResult }
        ShadowVpnService.setPrepareResult(null)
        shadowOf(speeding).receiveResult(consent.intent, Activity.RESULT_OK, null)
        // Robolectric only records the service start, so the service is built by hand from this
        // intent below.
        val connect = waitFor("CONNECT") { shadowOf(app).nextStartedService }
        assertEquals(TProxyService.ACTION_CONNECT, connect.action)
        val pref = Preferences(app)
        val node = appViewModel.currentSpeedNode.value!!
        assertEquals("上海 02", node.name)
        // The stored SOCKS port must equal the port in the node's address. After its first eight
        // characters, that address is URL-safe Base64 JSON.
        assertEquals(JSONObject(String(Base64.getUrlDecoder().decode(node.address.substring(8)))).getInt("port"), pref.socksPort)
        assertEquals(setOf(game), pref.apps)

        // Runs onStartCommand with the CONNECT intent, using flags 0 and start id 1.
        val service = Robolectric.buildService(TProxyService::class.java, connect).create().startCommand(0, 1)
        waitUntil("connected") { statuses.lastOrNull() == VpnConnectStatus.CONNECTED }
        // The status passes through CONNECTION before it reaches CONNECTED.
        assertEquals(VpnConnectStatus.CONNECTION, statuses.first())
        // Connected means the engine is running, the tun is open and the enable preference is set.
        assertTrue(TunnelEngine.isRunning() && ShadowTunBuilder.open && pref.enable)
        assertEquals(pref.socksPort, TunnelEngine.getSocksPort())
        assertEquals(setOf(game), ShadowTunBuilder.apps)
        assertEquals(speeding.getString(R.string.speed_up_stop), button.text)
        // Because the auto-open switch is on, connecting also launches the game.
        assertEquals(game, shadowOf(app).nextStartedActivity.component!!.packageName)
        val timer = speeding.findViewById<TextView>(R.id.txt_speed_time)
        // Advances up to 4 s in 100 ms steps until the elapsed timer reads three seconds.
        repeat(40) { if (timer.text != "00:00:03") idle(100) }
        assertEquals("00:00:03", timer.text)
        assertTrue(Const.isSpeedingByPckId(game))
        // While speeding, the game's grid cell shows the speeding label.
        assertEquals(f.getString(R.string.speeding), cells(f)[0].findViewById<TextView>(R.id.btn_speed).text)

        // btn_start launches the game again while connected.
        speeding.findViewById<View>(R.id.btn_start).performClick()
        assertEquals(game, shadowOf(app).nextStartedActivity.component!!.packageName)

        // Stopping goes through a confirmation dialog. The service then receives the intent that
        // the confirm button started, as start id 2.
        button.performClick()
        (ShadowDialog.getLatestDialog() as MaterialDialog).getCustomView().findViewById<View>(R.id.btn_stop).performClick()
        service.withIntent(shadowOf(app).nextStartedService).startCommand(0, 2)
        waitUntil("stopped") { button.text == speeding.getString(R.string.speed_up_start) }
        // Stopping clears all three connected flags.
        assertTrue(!TunnelEngine.isRunning() && !ShadowTunBuilder.open && !pref.enable)
        assertEquals(f.getString(R.string.speed_no), cells(f)[0].findViewById<TextView>(R.id.btn_speed).text)
    }

    @Test
    fun speedTabLetsGoOfTheTableWhenItsViewIsDestroyed() {
        val f = speedTab()
        waitUntil("empty state") { f.requireView().findViewById<View>(R.id.gp_empty).visibility == View.VISIBLE }
        val crashes = mutableListOf<Throwable>()
        val handler = Thread.currentThread().uncaughtExceptionHandler
        // Errors from the main-thread work are collected instead of failing the runner, so the
        // test can assert that none happened.
        Thread.currentThread().setUncaughtExceptionHandler { _, e -> crashes += e }
        try {
            // Detaching destroys the fragment's view while the fragment itself stays.
            f.parentFragmentManager.beginTransaction().detach(f).commitNow()
            // A row inserted after the view is gone must not crash anything; idling one second
            // gives any resulting update time to run.
            thread { AppDataBase.instance.localGamesDao().insertIgnore(LocalGamesEntity(appName = "王者荣耀", packageId = game, updateTime = 0)) }.join()
            idle(1000)
        } finally {
            Thread.currentThread().uncaughtExceptionHandler = handler
        }
        assertEquals(emptyList<Throwable>(), crashes)
    }

    @Test
    fun unreachableNodeEndsTheStartWithinTheProbeTimeout() {
        login()
        install(game, "王者荣耀")
        appViewModel.userInfo.value = UserInfoBean(id = 1, isVip = true)
        // Opens the speeding screen through its startAction helper from a bare activity, skipping
        // the grid.
        SpeedingActivity.startAction(Robolectric.setupActivity(Activity::class.java), "王者荣耀", game, true, null, null)
        val speeding = Robolectric.buildActivity(SpeedingActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val node = waitFor("node list") { appViewModel.currentSpeedNode.value }
        // A host that drops the connection request: a listener whose backlog is already full.
        val loopback = InetAddress.getLoopbackAddress()
        // Port 0 picks a free port. Two client sockets are opened against a backlog of 1 and are
        // never accepted.
        ServerSocket(0, 1, loopback).use { full ->
            val queued = List(2) { Socket(loopback, full.localPort) }
            // Points the node at that listener by rewriting its host and port, then re-encodes the
            // JSON behind the unchanged eight-character prefix.
            val vmess = JSONObject(String(Base64.getUrlDecoder().decode(node.address.substring(8))))
                .put("add", loopback.hostAddress).put("port", full.localPort)
            appViewModel.currentSpeedNode.value = node.copy(address = node.address.take(8) +
                Base64.getUrlEncoder().encodeToString(vmess.toString().toByteArray()))
            speeding.findViewById<View>(R.id.btn_stop_start).performClick()
            // The start must end in DISCONNECT while the listener still holds its queue.
            waitUntil("start given up") { appViewModel.vpnStatus.value == VpnConnectStatus.DISCONNECT }
            // The queued clients are closed before use closes the listener.
            queued.forEach { it.close() }
        }
        assertEquals(speeding.getString(R.string.speed_up_start), speeding.findViewById<TextView>(R.id.btn_stop_start).text)
    }

    @Test
    fun pingDelayIsReadWithOrWithoutDecimals() {
        // The delay is the integer part of the time field: 23.7 gives 23, and a value without
        // decimals such as 120 stays 120.
        assertEquals(listOf(23L, 120L), listOf("time=23.7 ms", "64 bytes from 127.0.0.1: icmp_seq=1 ttl=57 time=120 ms")
            .map { appViewModel.extractDelayFromPingOutput(it) })
    }

    private fun <T> waitFor(what: String, get: () -> T?): T {
        var v: T? = null
        // Keeps each result as it is seen, so the value that ended the wait is returned without
        // calling get again.
        waitUntil(what) { get().also { v = it } != null }
        return v!!
    }
}
