/*
 * Builds the settings screen, whose rows open account or login, personal, about and two web pages.
 * The version check runs through SettingViewModel: a successful result with data starts
 * UpdateUtils, and its loading signals drive the base activity's dialog. Log-out goes through
 * appViewModel, and the userInfo observer closes the screen once isLogin turns false. The
 * auto-start switch is stored under one AppDataStore key and mirrored into appViewModel.
 */
package com.velmetro.vpn.ui.set.view

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.ToastUtils
import com.velmetro.vpn.R
import com.velmetro.vpn.appViewModel
import com.velmetro.vpn.base.AppDataStore
import com.velmetro.vpn.base.BaseActivity
import com.velmetro.vpn.databinding.ActivitySettingBinding
import com.velmetro.vpn.ui.about.AboutActivity
import com.velmetro.vpn.ui.account.view.AccountActivity
import com.velmetro.vpn.ui.login.view.LoginActivity
import com.velmetro.vpn.ui.set.viewmodel.SettingViewModel
import com.velmetro.vpn.ui.userself.view.UserSelfActivity
import com.velmetro.vpn.ui.web.WebViewActivity
import com.velmetro.vpn.utils.update.UpdateUtils

class SettingActivity : BaseActivity() {

    private lateinit var binding: ActivitySettingBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySettingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolBar.apply {
            toolBarTitle.text = getString(R.string.set_title)
            toolBar.setNavigationOnClickListener { onBackPressedDispatcher.onBackPressed() }
        }
        // Scoped to this activity, so the view model keeps its state across configuration changes;
        // the listeners below capture this instance.
        val mVm = ViewModelProvider(this)[SettingViewModel::class.java]

        // The destination is chosen at tap time, so a login made elsewhere is picked up without
        // rebuilding the screen.
        binding.vgAccount.setOnClickListener {
            startActivity(
                if (appViewModel.isLogin()) Intent(this, AccountActivity::class.java)
                else Intent(this, LoginActivity::class.java)
            )
        }
        binding.vgUser.setOnClickListener {
            startActivity(Intent(this, UserSelfActivity::class.java))
        }
        binding.vgAbout.setOnClickListener {
            startActivity(Intent(this, AboutActivity::class.java))
        }
        // A null or empty URL makes the tap do nothing; the page title travels as a separate extra
        // next to the URL.
        binding.vgPrivateInfo.setOnClickListener {
            val privateUrl = appViewModel.getPrivateUrl()
            if (!TextUtils.isEmpty(privateUrl)) {
                val intent = Intent(this, WebViewActivity::class.java)
                intent.putExtra(WebViewActivity.INFO_URL, privateUrl)
                intent.putExtra(WebViewActivity.INFO_TITLE, getString(R.string.private_info))
                startActivity(intent)
            }
        }
        binding.vgUserInfo.setOnClickListener {
            val userUrl = appViewModel.getUserUrl()
            if (!TextUtils.isEmpty(userUrl)) {
                val intent = Intent(this, WebViewActivity::class.java)
                intent.putExtra(WebViewActivity.INFO_URL, userUrl)
                intent.putExtra(WebViewActivity.INFO_TITLE, getString(R.string.user_info))
                startActivity(intent)
            }
        }
        binding.vgCheckV.setOnClickListener {
            mVm.checkVersion()
        }
        binding.btnLoginOut.setOnClickListener {
            appViewModel.loginOut()
        }
        // Writes both the in-memory LiveData and the stored key, so observers react at once and
        // the choice survives restarts. This listener is attached before the stored state is
        // applied further down, so restoring a true value also runs it and rewrites the same
        // value.
        binding.swStart.setOnCheckedChangeListener { _, isChecked ->
            appViewModel.isAutoStartAfterSpeeded.value = isChecked
            AppDataStore.putData("IS_AUTO_OPEN_AT_SPEED", isChecked)
        }
        // Runs on userInfo updates; when the user is no longer logged in, it shows the log-out
        // toast and closes the screen, which is how the log-out button's effect becomes visible.
        appViewModel.userInfo.observe(this) {
            if (!appViewModel.isLogin()) {
                ToastUtils.showShort(R.string.login_out_success)
                finish()
            }
        }
        // Failed results are ignored here. On success with non-null data, the response is
        // converted by asUpdateEntity and passed to UpdateUtils.
        mVm.checkVersionResponse.observe(this) {
            if (it.isSuccess) {
                it.data?.run {
                    UpdateUtils(this@SettingActivity, asUpdateEntity()).update(false, true)
                }
            }
        }
        // Set once at creation; INVISIBLE keeps the button's space in the layout, unlike the GONE
        // used for the user row.
        binding.btnLoginOut.visibility = if (appViewModel.isLogin()) View.VISIBLE else View.INVISIBLE
        // Only a stored true checks the switch; a missing value or any other result leaves it off.
        binding.swStart.isChecked =
            AppDataStore.getData("IS_AUTO_OPEN_AT_SPEED", false) == true
        binding.vgUser.visibility = if (!appViewModel.isLogin()) View.GONE else View.VISIBLE
        // The loading dialog follows the view model's show and dismiss signals around its
        // requests.
        mVm.loadingChange.showDialog.observe(this) {
            showLoading()
        }
        mVm.loadingChange.dismissDialog.observe(this) {
            hideLoading()
        }
        // Reports the screen opening with code 1 and a fixed label on each creation, including
        // recreations.
        appViewModel.reportData(1, "打开设置")
    }
}
