/*
 * Walks login, the my tab, settings, account, phone bind and nickname editing under Robolectric
 * against the test backend. Each test starts logged out with auto open at speed off. Each screen
 * is its own ActivityController: open waits for the expected intent, pauses the current screen and
 * builds the next from that intent, and close waits for a screen to finish and resumes the one
 * behind before destroying it. A counter gives each login or bind a number not used before in the
 * run, and the backend is asked for the codes it issued.
 */
package com.velmetro.vpn.ui.login

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.pm.PackageInfo
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.tencent.mm.opensdk.channel.MMessageActV2
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.velmetro.vpn.Backend
import com.velmetro.vpn.MainActivity
import com.velmetro.vpn.R
import com.velmetro.vpn.appViewModel
import com.velmetro.vpn.base.AppDataStore
import com.velmetro.vpn.ui.account.view.AccountActivity
import com.velmetro.vpn.ui.login.view.LoginActivity
import com.velmetro.vpn.ui.phonebind.view.PhoneBindActivity
import com.velmetro.vpn.ui.set.view.SettingActivity
import com.velmetro.vpn.ui.userself.view.UserSelfActivity
import com.velmetro.vpn.ui.web.WebViewActivity
import com.velmetro.vpn.waitUntil
import com.velmetro.vpn.wxapi.WXEntryActivity
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** Login (phone, QQ, WeChat), token expiry, the my tab, settings, account, phone bind and nickname. */
@RunWith(RobolectricTestRunner::class)
class LoginAccountTest {
    private val app: Application get() = ApplicationProvider.getApplicationContext()
    private val base get() = Backend.server.baseUrl()

    @Before
    fun setUp() {
        Backend.server
        AppDataStore.putData("access_token", "")
        AppDataStore.putData("IS_AUTO_OPEN_AT_SPEED", false)
    }

    @Test
    fun phoneLoginWithIssuedCodeEndsOnMyTabWithNickname() {
        val main = myTab()
        assertEquals(View.VISIBLE, main.v<View>(R.id.btn_login).visibility)
        main.click(R.id.btn_login)
        val login = open(main, LoginActivity::class.java)
        // sendCode has already waited for the toast, so the success toast and the disabled
        // countdown button can be checked right away.
        val code = sendCode(login, "13800000001")
        assertEquals(app.getString(R.string.send_code_success), lastToast())
        assertFalse("countdown running", login.v<TextView>(R.id.txt_get_code).isEnabled)
        login.type(R.id.ed_code, code)
        login.v<CheckBox>(R.id.ck_agree).isChecked = true
        login.click(R.id.btn_login)
        // close waits for LoginActivity to finish and resumes MainActivity; the my tab must then
        // show the logged-in user.
        close(login, main)
        assertEquals(app.getString(R.string.login_success), lastToast())
        assertEquals(View.INVISIBLE, main.v<View>(R.id.btn_login).visibility)
        assertEquals("测试用户", main.v<TextView>(R.id.txt_user_name).text.toString())
    }

    @Test
    fun phoneLabelAgreementShakeAndWrongCodeMessage() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup()
        // A seven-digit number shows the phone error label; sending a code for a full number hides
        // it again.
        login.type(R.id.ed_phone, "1380000")
        assertEquals(View.VISIBLE, login.v<View>(R.id.txt_phone_error).visibility)
        sendCode(login, newPhone())
        assertEquals(View.INVISIBLE, login.v<View>(R.id.txt_phone_error).visibility)
        login.type(R.id.ed_code, "000000")
        login.v<CheckBox>(R.id.ck_agree).isChecked = false
        ShadowToast.reset()
        // With the Choreographer paused, frames advance only with the clock; each 17 ms idle is
        // about one frame, so the label is caught mid-shake with a non-zero translationX.
        ShadowChoreographer.setPaused(true)
        login.click(R.id.btn_login)
        repeat(6) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(17)) }
        assertNotEquals(0f, login.v<View>(R.id.txt_ck_tip).translationX)
        // With the box unchecked, a second passes with no toast, showing that nothing was sent.
        val settle = System.currentTimeMillis() + 1000
        waitUntil { System.currentTimeMillis() > settle }
        assertEquals("nothing sent", null, lastToast())
        login.v<CheckBox>(R.id.ck_agree).isChecked = true
        login.click(R.id.btn_login)
        // With the box checked, the same code reaches the backend, its error message shows as a
        // toast, and the screen stays open.
        waitUntil("the stand-in's message") { lastToast() == "验证码错误" }
        assertFalse(login.get().isFinishing)
    }

    @Test
    fun qqLoginResultHandedBackLogsIn() {
        val main = myTab()
        main.click(R.id.btn_login)
        val login = open(main, LoginActivity::class.java)
        login.v<CheckBox>(R.id.ck_agree).isChecked = true
        login.click(R.id.img_qq)
        assertEquals(app.getString(R.string.QQ_no_installed), lastToast())
        // Before this, no QQ package exists and the not-installed toast shows; registering the
        // package lets the second tap start QQ's activity.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.tencent.mobileqq" })
        login.click(R.id.img_qq)
        val qq = shadowOf(app).nextStartedActivity
        assertEquals("com.tencent.mobileqq", qq.component?.packageName)
        val reply = JSONObject().put("access_token", "qq-token").put("openid", "OPENID${newPhone()}")
        // Delivers an OK result whose key_response extra is the JSON reply with a token and a
        // fresh openid.
        shadowOf(login.get()).receiveResult(qq, Activity.RESULT_OK, Intent().putExtra("key_response", reply.toString()))
        close(login, main)
        // The expected nickname is the QQ prefix followed by the openid's last four characters.
        assertEquals("QQ用户" + reply.getString("openid").takeLast(4), main.v<TextView>(R.id.txt_user_name).text.toString())
    }

    @Test
    fun weChatAuthResponseToWXEntryActivityLogsIn() {
        val main = myTab()
        main.click(R.id.btn_login)
        val login = open(main, LoginActivity::class.java)
        val code = "wx-code-${newPhone()}"
        // The response is written into a bundle with the SDK's token key, and MMessageActV2.send
        // then starts this app's WXEntryActivity with it.
        val extras = Bundle().also { SendAuth.Resp().apply { this.code = code; state = "ime_android_test" }.toBundle(it) }
        extras.putString("wx_token_key", "com.tencent.mm.openapi.token")
        MMessageActV2.send(app, MMessageActV2.Args().apply {
            targetPkgName = app.packageName
            content = "weixin://sendresp"
            bundle = extras
        })
        // WXEntryActivity posts the code to appViewModel.wxCode and finishes; LoginActivity then
        // logs in with it and finishes too.
        close(open(login, WXEntryActivity::class.java), login)
        close(login, main)
        // The expected nickname is the WeChat prefix followed by the code's last four characters.
        assertEquals("微信用户" + code.takeLast(4), main.v<TextView>(R.id.txt_user_name).text.toString())
    }

    @Test
    fun unknownTokenOpensLogin() {
        // A token the backend never issued must lead MainActivity to start LoginActivity.
        AppDataStore.putData("access_token", "token-the-stand-in-never-issued")
        Robolectric.buildActivity(MainActivity::class.java).setup()
        started(LoginActivity::class.java)
    }

    @Test
    fun myTabShowsVipBadgeOnlyForVipAndCustomerService() {
        val main = myTab()
        loginByPhone(main)
        assertEquals(View.INVISIBLE, main.v<View>(R.id.img_vip).visibility)
        // Posting a copy of the user info with isVip set shows the badge without any call to the
        // backend.
        appViewModel.userInfo.value = appViewModel.getUserInfoValueForce().copy(isVip = true)
        assertEquals(View.VISIBLE, main.v<View>(R.id.img_vip).visibility)
        // Config must have loaded before the customer service row is tapped; the row is expected
        // to open page/service on the backend.
        waitUntil("config") { appViewModel.configInfo.value != null }
        main.click(R.id.gp_line)
        assertEquals(base + "page/service", started(WebViewActivity::class.java).getStringExtra(WebViewActivity.INFO_URL))
    }

    @Test
    fun settingsRowsWebPagesAndAutoOpenSwitch() {
        val main = myTab()
        waitUntil("config") { appViewModel.configInfo.value != null }
        main.click(R.id.gp_set)
        val set = open(main, SettingActivity::class.java)
        set.click(R.id.vg_account)
        // Logged out, the account row starts LoginActivity.
        started(LoginActivity::class.java)
        for ((row, page) in listOf(R.id.vg_private_info to "privacy", R.id.vg_user_info to "terms")) {
            set.click(row)
            val web = open(set, WebViewActivity::class.java)
            val title = app.getString(if (page == "privacy") R.string.private_info else R.string.user_info)
            assertEquals(title, web.v<TextView>(R.id.tool_bar_title).text.toString())
            assertEquals(base + "page/$page", shadowOf(web.v<WebView>(R.id.web_view)).lastLoadedUrl)
            web.get().onBackPressedDispatcher.onBackPressed()
            close(web, set)
        }
        set.click(R.id.sw_start)
        // The switch writes IS_AUTO_OPEN_AT_SPEED at once, and a fresh SettingActivity reads it
        // back as checked.
        assertTrue(AppDataStore.getData("IS_AUTO_OPEN_AT_SPEED", false))
        val again = Robolectric.buildActivity(SettingActivity::class.java).setup()
        assertTrue(again.v<CompoundButton>(R.id.sw_start).isChecked)
    }

    @Test
    fun boundPhoneShowsOnAccountAfterBindCloses() {
        val main = myTab()
        loginByPhone(main)
        main.click(R.id.gp_set)
        val set = open(main, SettingActivity::class.java)
        set.click(R.id.vg_account)
        val account = open(set, AccountActivity::class.java)
        account.click(R.id.vg_phone_bind)
        val bind = open(account, PhoneBindActivity::class.java)
        val phone = newPhone()
        bind.type(R.id.ed_code, sendCode(bind, phone))
        bind.click(R.id.btn_bind)
        close(bind, account)
        assertEquals(phone, account.v<TextView>(R.id.txt_phone_bind).text.toString())
    }

    @Test
    fun changedNicknameShowsAfterEditCloses() {
        val main = myTab()
        loginByPhone(main)
        main.click(R.id.gp_set)
        val set = open(main, SettingActivity::class.java)
        set.click(R.id.vg_user)
        val edit = open(set, UserSelfActivity::class.java)
        edit.type(R.id.ed_name_edit, "")
        edit.click(R.id.tool_bar_right)
        assertEquals(app.getString(R.string.isNotNull), lastToast())
        assertFalse(edit.get().isFinishing)
        edit.type(R.id.ed_name_edit, "新昵称")
        edit.click(R.id.tool_bar_right)
        close(edit, set)
        // Backing out of settings returns to the my tab, where the new nickname must show.
        set.get().onBackPressedDispatcher.onBackPressed()
        close(set, main)
        assertEquals("新昵称", main.v<TextView>(R.id.txt_user_name).text.toString())
    }

    @Test
    fun logOutBringsBackLoginButton() {
        val main = myTab()
        loginByPhone(main)
        main.click(R.id.gp_set)
        val set = open(main, SettingActivity::class.java)
        set.click(R.id.vg_account)
        // Logged in, the account row starts AccountActivity; that intent is taken from the queue,
        // but the activity is not built.
        started(AccountActivity::class.java)
        set.click(R.id.btn_login_out)
        close(set, main)
        assertEquals(app.getString(R.string.login_out_success), lastToast())
        assertEquals(View.VISIBLE, main.v<View>(R.id.btn_login).visibility)
        assertEquals(View.INVISIBLE, main.v<View>(R.id.txt_user_name).visibility)
    }

    private fun myTab(): ActivityController<MainActivity> {
        // setup creates, starts and resumes MainActivity; idling after the third tab is chosen
        // lets the my fragment attach.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        main.v<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.navigation_notifications
        shadowOf(Looper.getMainLooper()).idle()
        return main
    }

    private fun loginByPhone(main: ActivityController<MainActivity>) {
        main.click(R.id.btn_login)
        val login = open(main, LoginActivity::class.java)
        login.type(R.id.ed_code, sendCode(login, newPhone()))
        login.v<CheckBox>(R.id.ck_agree).isChecked = true
        login.click(R.id.btn_login)
        close(login, main)
    }

    /** Types the phone, taps get code and returns the code the stand-in issued for it. */
    private fun sendCode(screen: ActivityController<*>, phone: String): String {
        // Keeping the code held before the send lets the wait tell a new code from one left by an
        // earlier send to the same number.
        val before = Backend.server.lastCode(phone)
        screen.type(R.id.ed_phone, phone)
        // Resetting toasts first makes the later null check wait for this send's toast.
        ShadowToast.reset()
        screen.click(R.id.txt_get_code)
        waitUntil("code for $phone") { Backend.server.lastCode(phone).let { it != null && it != before } }
        waitUntil("code toast") { lastToast() != null }
        return Backend.server.lastCode(phone)
    }

    private fun <T : Activity> started(cls: Class<T>): Intent {
        var found: Intent? = null
        waitUntil("${cls.simpleName} started") {
            // Drains started intents until one for cls appears, dropping the others; if none has
            // come yet it breaks out and is polled again.
            while (found == null) {
                val next = shadowOf(app).nextStartedActivity ?: break
                if (next.component?.className == cls.name) found = next
            }
            found != null
        }
        return found!!
    }

    private fun <T : Activity> open(from: ActivityController<*>, cls: Class<T>): ActivityController<T> {
        val intent = started(cls)
        // Pauses before building the next screen and stops after it, the order in which Android
        // moves between two activities.
        from.pause()
        return Robolectric.buildActivity(cls, intent).setup().also { from.stop() }
    }

    private fun close(screen: ActivityController<*>, back: ActivityController<*>) {
        // Waits until finish() has been called. Then the closing screen pauses, the one behind
        // restarts and resumes, and only then is the closing one stopped and destroyed.
        waitUntil("${screen.get().javaClass.simpleName} closes") { screen.get().isFinishing }
        screen.pause()
        back.restart().resume()
        screen.stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Falls back to the first TextView in a custom toast view when the toast has no plain text.
     */
    private fun lastToast(): String? = ShadowToast.getTextOfLatestToast().takeUnless { it.isNullOrEmpty() }
        ?: ShadowToast.getLatestToast()?.view?.let { findText(it) }

    private fun findText(v: View): String? = when (v) {
        is TextView -> v.text.toString()
        is android.view.ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { findText(v.getChildAt(it)) }
        else -> null
    }

    private fun <V : View> ActivityController<*>.v(id: Int): V = get().findViewById(id)
    private fun ActivityController<*>.type(id: Int, text: String) = v<EditText>(id).setText(text)
    /**
     * Idling after the click runs whatever the click posted to the main thread.
     */
    private fun ActivityController<*>.click(id: Int) {
        v<View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private companion object {
        /**
         * Each call increments before returning, so the first number is 13900000001 and none
         * repeats within the class.
         */
        var phones = 13900000000L
        fun newPhone() = (++phones).toString()
    }
}
