/*
 * Lets the user edit their nickname. The field is prefilled from the app-wide user info, and the
 * toolbar's right button submits a non-empty name through UserSelfViewModel. On success a toast is
 * shown and appViewModel is asked to reload user info. The screen closes when
 * appViewModel.userInfo delivers a value. Failures show the returned error message, and the view
 * model's loading signals show and hide the activity's loading dialog.
 */
package com.velmetro.vpn.ui.userself.view

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.ToastUtils
import com.velmetro.vpn.R
import com.velmetro.vpn.appViewModel
import com.velmetro.vpn.base.BaseActivity
import com.velmetro.vpn.databinding.ActivityUserSelfBinding
import com.velmetro.vpn.databinding.MyActionBarBinding
import com.velmetro.vpn.ui.userself.viewmodel.UserSelfViewModel

class UserSelfActivity : BaseActivity() {
    private lateinit var binding: ActivityUserSelfBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityUserSelfBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val model = ViewModelProvider(this)[UserSelfViewModel::class.java]
        // 工具栏
        val toolBar: MyActionBarBinding = binding.toolBar
        toolBar.toolBarTitle.text = (getString(R.string.user_self_edit))
        // 返回
        toolBar.toolBar.setNavigationOnClickListener { onBackPressedDispatcher.onBackPressed() }
        // 右边
        toolBar.toolBarRight.visibility = View.VISIBLE
        toolBar.toolBarRight.setOnClickListener {
            // Blank input is rejected here with a toast, so no request is sent.
            if (TextUtils.isEmpty(binding.edNameEdit.text)) {
                ToastUtils.showShort(R.string.isNotNull)
            } else {
                model.updateNickName(binding.edNameEdit.text.toString())
            }
        }
        //设置内容
        binding.edNameEdit.setText(appViewModel.getUserInfoValueForce().name)

        model.nickResponse.observe(this){
            if(it.isSuccess){
                ToastUtils.showShort(R.string.edit_success)
                // Reloads the shared user info, and its emission reaches the userInfo observer
                // below, which calls finish().
                appViewModel.getUserInfoSleep2000(true)
            }else{
                ToastUtils.showShort(it.errorMsg)
            }
        }
        appViewModel.userInfo.observe(this){
            finish()
        }
        model.loadingChange.showDialog.observe(this){
            showLoading()
        }
        model.loadingChange.dismissDialog.observe(this){
            hideLoading()
        }
    }
}
