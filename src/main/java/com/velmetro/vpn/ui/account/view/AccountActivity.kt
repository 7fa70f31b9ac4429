/*
 * Shows the user's bound phone number, or the unbind label when there is none, and opens
 * PhoneBindActivity when that row is tapped. The label is set once from the current user info and
 * then set again each time appViewModel.userInfo emits while this activity is active. That keeps
 * it in step with changes made elsewhere, such as a binding done on the phone screen.
 */
package com.velmetro.vpn.ui.account.view

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import com.velmetro.vpn.R
import com.velmetro.vpn.appViewModel
import com.velmetro.vpn.base.BaseActivity
import com.velmetro.vpn.databinding.ActivityAccountBinding
import com.velmetro.vpn.ui.phonebind.view.PhoneBindActivity

class AccountActivity : BaseActivity() {
    private lateinit var binding: ActivityAccountBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAccountBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // 设置toolbar title
        val toolbarLayout = binding.toolBar
        toolbarLayout.toolBarTitle.text = getString(R.string.account_title)
        toolbarLayout.toolBar.setNavigationOnClickListener { onBackPressedDispatcher.onBackPressed() }
        binding.vgPhoneBind.setOnClickListener {
            startActivity(Intent(this, PhoneBindActivity::class.java))
        }
        // Set right away so the label is correct before any emission; TextUtils.isEmpty treats a
        // null phone and an empty one alike.
        binding.txtPhoneBind.text = if (TextUtils.isEmpty(appViewModel.getUserInfoValueForce().phone)) {
            getString(R.string.unbind)
        } else {
            appViewModel.getUserInfoValueForce().phone
        }
        appViewModel.userInfo.observe(this){userInfo ->
            binding.txtPhoneBind.text = if (TextUtils.isEmpty(appViewModel.getUserInfoValueForce().phone)) {
                getString(R.string.unbind)
            } else {
                appViewModel.getUserInfoValueForce().phone
            }
        }
    }
}
