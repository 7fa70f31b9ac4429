/*
 * Robolectric tests for the VIP purchase screen, run against the test backend. Before each test a
 * user logs in over HTTP with the SMS code the backend recorded, and the token is stored where the
 * app reads it. Each test opens the screen once the plans have loaded. The tests check plan texts,
 * selection colors, the pay-method checkboxes and the toasts shown when no pay app is installed.
 * They also run an Alipay checkout through the web pay page and check that the order stays unpaid,
 * whether the page is left with back or reports completion.
 */
package com.velmetro.vpn.vip

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageInfo
import android.view.View
import android.webkit.WebView
import android.widget.CheckBox
import android.widget.TextView
import com.velmetro.vpn.Backend
import com.velmetro.vpn.R
import com.velmetro.vpn.base.AppDataStore
import com.velmetro.vpn.ui.vip.view.VipActivity
import com.velmetro.vpn.ui.web.alipay.WebViewAliPayActivity
import com.velmetro.vpn.waitUntil
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class VipActivityTest {
    private val phone = "13800000001"

    private fun post(path: String, body: String): JSONObject {
        val request = Request.Builder().url(Backend.server.baseUrl() + path)
            .post(body.toRequestBody("application/json".toMediaType())).build()
        // use closes the response once the body has been read.
        return OkHttpClient().newCall(request).execute().use { JSONObject(it.body!!.string()) }
    }

    @Before
    fun logIn() {
        post("sms/phone/code", """{"phone":"$phone"}""")
        val code = Backend.server.lastCode(phone)
        val token = post("user/login/phonecode", """{"phone":"$phone","code":"$code"}""")
            .getJSONObject("data").getString("access_token")
        AppDataStore.putData("access_token", token)
    }

    private fun open(): VipActivity {
        val activity = Robolectric.buildActivity(VipActivity::class.java).setup().get()
        // goodsId stays 0 until the plans arrive, so a non-zero value means the screen is ready.
        waitUntil("plans") { activity.goodsId != 0 }
        return activity
    }

    /**
     * Reads the text of the latest toast's message view, or null if no toast has been shown.
     */
    private fun toast(): String? =
        ShadowToast.getLatestToast()?.view?.findViewById<TextView>(android.R.id.message)?.text?.toString()

    private fun color(activity: Activity, id: Int) = activity.findViewById<TextView>(id).currentTextColor

    @Test
    fun showsSeedPlansAndTheChosenPlanAndPayMethod() {
        val a = open()
        for (id in listOf(R.id.vg_1, R.id.vg_2, R.id.vg_3)) assertEquals(View.VISIBLE, a.findViewById<View>(id).visibility)
        val texts = listOf(R.id.txt_title_1, R.id.txt_money_year, R.id.txt_title_2, R.id.txt_money_month_three,
            R.id.txt_title_3, R.id.txt_money_month).map { a.findViewById<TextView>(it).text.toString() }
        assertEquals(listOf("年卡会员", "¥168", "季卡会员", "¥78", "月卡会员", "¥30"), texts)
        // The first plan, id 101, is chosen by default; ids follow the plan order 101, 102, 103.
        assertEquals(101, a.goodsId)
        // The price color of the selected plan. A plan that loses the selection goes back to
        // color_222224.
        val chosen = a.getColor(R.color.color_9C5F22)
        a.findViewById<View>(R.id.gr_month_three).performClick()
        assertEquals(102, a.goodsId)
        assertEquals(chosen, color(a, R.id.txt_money_month_three))
        assertEquals(a.getColor(R.color.color_222224), color(a, R.id.txt_money_year))
        a.findViewById<View>(R.id.gr_month).performClick()
        assertEquals(103, a.goodsId)
        assertEquals(chosen, color(a, R.id.txt_money_month))
        assertEquals(a.getColor(R.color.color_222224), color(a, R.id.txt_money_month_three))

        val wx = a.findViewById<CheckBox>(R.id.ck_wx)
        val zfb = a.findViewById<CheckBox>(R.id.ck_zfb)
        // The two pay checkboxes act as one choice: wx is checked by default, and checking either
        // one unchecks the other.
        assertTrue(wx.isChecked && !zfb.isChecked)
        zfb.performClick()
        assertTrue(zfb.isChecked && !wx.isChecked)
        wx.performClick()
        assertTrue(wx.isChecked && !zfb.isChecked)
    }

    @Test
    fun missingPayAppShowsItsToastAndCreatesNoOrder() {
        val a = open()
        a.findViewById<View>(R.id.ck_zfb).performClick()
        a.findViewById<View>(R.id.btn_open).performClick()
        // Both buy buttons check that the chosen pay app is installed before ordering.
        waitUntil("toast") { toast() != null }
        assertEquals(a.getString(R.string.ALi_no_installed), toast())
        a.findViewById<View>(R.id.ck_wx).performClick()
        a.findViewById<View>(R.id.btn_open_bottom).performClick()
        waitUntil("toast") { toast() == a.getString(R.string.WX_no_installed) }
        // Waits one more second so any order request started by the taps would have landed;
        // orderNo still being empty shows that none was made.
        val settle = System.currentTimeMillis() + 1000
        waitUntil { System.currentTimeMillis() > settle }
        assertEquals("", a.orderNo)
        assertNull(shadowOf(a).nextStartedActivity)
    }

    private fun checkoutWithAlipay(): Pair<VipActivity, Intent> {
        // Installing the pay app's package lets the installed check pass.
        val info = PackageInfo().apply { packageName = "com.eg.android.AlipayGphone" }
        shadowOf(RuntimeEnvironment.getApplication().packageManager).installPackage(info)
        val a = open()
        a.findViewById<View>(R.id.ck_zfb).performClick()
        a.findViewById<View>(R.id.btn_open).performClick()
        // peek leaves the intent queued, so nextStartedActivity can still return it below.
        waitUntil("pay page") { shadowOf(a).peekNextStartedActivity() != null }
        return a to shadowOf(a).nextStartedActivity
    }

    @Test
    fun alipayCheckoutOpensThePayPageAndGoingBackLeavesTheOrderUnpaid() {
        val reports = Backend.server.reports().size
        val (a, pay) = checkoutWithAlipay()
        assertEquals(WebViewAliPayActivity::class.java.name, pay.component!!.className)
        val url = pay.getStringExtra(WebViewAliPayActivity.INFO_URL)!!
        // The pay URL carries the new order number and the current access token.
        assertTrue(url, url.contains("pay_h5/?order_no=${a.orderNo}&token=" + AppDataStore.getData("access_token", "")))
        // Order status 1 is the same value checked after cancelling, so going back changes
        // nothing.
        assertEquals(1, Backend.server.orderStatus(a.orderNo))
        // Opening the checkout posts one report, and closing it posts a second.
        waitUntil("checkout opened report") { Backend.server.reports().size == reports + 1 }

        val page = Robolectric.buildActivity(WebViewAliPayActivity::class.java, pay).setup().get()
        assertEquals(url, shadowOf(page.findViewById<WebView>(R.id.web_view)).lastLoadedUrl)
        // Back finishes the page with RESULT_CANCELED, which is then handed to the VIP screen as
        // its result.
        page.onBackPressedDispatcher.onBackPressed()
        assertTrue(page.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(page).resultCode)
        shadowOf(a).receiveResult(pay, Activity.RESULT_CANCELED, null)
        assertEquals(a.getString(R.string.pay_fail), toast())
        waitUntil("checkout closed report") { Backend.server.reports().size == reports + 2 }
        assertEquals(1, Backend.server.orderStatus(a.orderNo))
    }

    @Test
    fun payPageSayingDoneStillChecksTheOrderThreeTimesAndStaysUnpaid() {
        val (a, pay) = checkoutWithAlipay()
        val page = Robolectric.buildActivity(WebViewAliPayActivity::class.java, pay).setup().get()
        val web = page.findViewById<WebView>(R.id.web_view)
        val client = shadowOf(web).webViewClient
        // alipays links are handed to an outside activity instead of being loaded.
        assertTrue(client.shouldOverrideUrlLoading(web, "alipays://platformapi/startapp?appId=20000067"))
        assertEquals("alipays", shadowOf(page).nextStartedActivity.data!!.scheme)
        // Ordinary https pages load inside the WebView.
        assertFalse(client.shouldOverrideUrlLoading(web, "https://pay.example/next"))
        // The wap.pay return URL ends the page with RESULT_OK.
        assertTrue(client.shouldOverrideUrlLoading(web, "https://pay.example/r?method=alipay.trade.wap.pay.return"))
        assertTrue(page.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(page).resultCode)

        val start = System.currentTimeMillis()
        shadowOf(a).receiveResult(pay, Activity.RESULT_OK, null)
        waitUntil("order check") { toast() == a.getString(R.string.pay_fail) }
        // Even after RESULT_OK the screen checks the order repeatedly, taking at least two
        // seconds, before it shows the failure toast.
        assertTrue(System.currentTimeMillis() - start >= 2000)
        assertEquals(1, Backend.server.orderStatus(a.orderNo))
        // The screen stays open because the order is still unpaid.
        assertFalse(a.isFinishing)
    }
}
