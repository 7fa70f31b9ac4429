/*
 * Drives the phone-binding screen, where the user enters a phone number, requests a verification
 * code, types it in and submits both through PhoneBindViewModel. Results arrive on LiveData
 * observers that show toasts. A successful code request starts a countdown on the get-code text. A
 * successful bind asks the shared appViewModel to reload user info, and the activity finishes
 * whenever userInfo is delivered to its observer. checkPhone and checkCode toggle the error labels
 * by default, while passing false makes them check silently, as the bind button and its colouring
 * do.
 */
package com.velmetro.vpn.ui.phonebind.view

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.RegexUtils
import com.blankj.utilcode.util.ToastUtils
import com.velmetro.vpn.R
import com.velmetro.vpn.appViewModel
import com.velmetro.vpn.base.BaseActivity
import com.velmetro.vpn.databinding.ActivityPhoneBindBinding
import com.velmetro.vpn.ui.phonebind.viewmodel.PhoneBindViewModel
import com.velmetro.vpn.utils.TimerUnit

class PhoneBindActivity : BaseActivity() {
    lateinit var mVm: PhoneBindViewModel
    private lateinit var binding: ActivityPhoneBindBinding
    /**
     * Created on the first successful code request and reused afterwards, rather than building
     * another TimerUnit per request.
     */
    private var timer: TimerUnit? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPhoneBindBinding.inflate(layoutInflater)
        setContentView(binding.root)

        mVm = ViewModelProvider(this)[PhoneBindViewModel::class.java]
        with(binding) {
            toolBar.apply {
                toolBarTitle.text = getString(R.string.phone_bind)
                toolBar.setNavigationOnClickListener { onBackPressedDispatcher.onBackPressed() }
            }

            txtGetCode.setOnClickListener {
                if (checkPhone()) {
                    // Runs only when the number passes checkPhone, which also shows or hides the
                    // phone error label.
                    mVm.getPhoneCode(edPhone.text.toString())
                }
            }

        }


        mVm.phoneBindResponse.observe(this) {
            if (it.isSuccess) {
                ToastUtils.showShort(R.string.bind_success)
                // Reloading user info emits on userInfo, and the observer below then closes this
                // screen.
                appViewModel.getUserInfo(true)
            } else {
                ToastUtils.showShort(it.errorMsg)
            }
        }
        mVm.phoneCodeResponse.observe(this) { code ->
            if (code.isSuccess) {
                ToastUtils.showShort(R.string.send_code_success)
                if (timer == null) {
                    timer = TimerUnit(binding.txtGetCode, getString(R.string.get_phone))
                }
                timer?.startTime()
            } else {
                ToastUtils.showShort(code.errorMsg)
            }
        }

        // Every userInfo value delivered here finishes the activity; this is how a successful bind
        // leaves the screen.
        appViewModel.userInfo.observe(this) {
            finish()
        }

        binding.edPhone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // Validation runs while typing to update the error label. afterTextChanged then
            // recolours the bind button from both fields.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                checkPhone()
            }

            override fun afterTextChanged(s: Editable?) {
                changeBindBtnStatus()

            }
        })

        binding.edCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                checkCode()
            }

            override fun afterTextChanged(s: Editable?) {
                changeBindBtnStatus()
            }
        })

        binding.btnBind.setOnClickListener {

            // The button is only recoloured, never disabled, so a click re-checks both fields
            // silently before binding.
            if (checkPhone(false) && checkCode(false)) {
                mVm.phoneBind(binding.edPhone.text.toString(), binding.edCode.text.toString())
            }
        }

    }


    /**
     * Uses RegexUtils.isMobileSimple as the phone pattern. For example, empty text returns false
     * and, with isChange true, shows txtPhoneError.
     */
    fun checkPhone(isChange: Boolean = true): Boolean {
        return if (RegexUtils.isMobileSimple(binding.edPhone.text)) {
            if (isChange) binding.txtPhoneError.visibility = View.INVISIBLE
            true
        } else {
            if (isChange) binding.txtPhoneError.visibility = View.VISIBLE
            false
        }

    }

    /**
     * Any non-empty code passes, so "1" returns true, while an empty field returns false.
     */
    fun checkCode(isChange: Boolean = true): Boolean {
        return if (TextUtils.isEmpty(binding.edCode.text)) {
            if (isChange) binding.txtCodeError.visibility = View.VISIBLE
            false
        } else {
            if (isChange) binding.txtCodeError.visibility = View.INVISIBLE
            true

        }
    }

    /**
     * The blue colour means both fields are valid and the grey means at least one is not;
     * clickability is unchanged.
     */
    fun changeBindBtnStatus() {
        if (checkCode(false) && checkPhone(false)) {
            binding.btnBind.setBackgroundColor(getColor(R.color.color_3DAFFF))
        } else {
            binding.btnBind.setBackgroundColor(getColor(R.color.color_8A8E94))
        }
    }


}
