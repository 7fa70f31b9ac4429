/*
 * Runs the login screen, which offers phone-and-code login, QQ login through the Tencent SDK and
 * WeChat login through the WeChat open SDK, each ending in a LoginViewModel call. Results come
 * back as LiveData. A sent code starts a countdown on the get-code text, and a successful login
 * stores its tokens in AppDataStore and asks appViewModel for user info. Non-null user info then
 * closes the screen. initTencent and initWX run in onCreate before any click can be delivered, so
 * the QQ and WeChat handlers can rely on mTencent, loginListener and wxApi being set.
 */
package com.velmetro.vpn.ui.login.view

import android.animation.ObjectAnimator
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator

import androidx.lifecycle.ViewModelProvider

import com.blankj.utilcode.util.JsonUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.RegexUtils
import com.blankj.utilcode.util.ToastUtils
import com.tencent.connect.common.Constants
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.tauth.IUiListener
import com.tencent.tauth.Tencent
import com.tencent.tauth.UiError
import com.velmetro.vpn.MyApplication
import com.velmetro.vpn.R
import com.velmetro.vpn.appViewModel
import com.velmetro.vpn.base.AppDataStore
import com.velmetro.vpn.base.BaseActivity
import com.velmetro.vpn.databinding.ActivityLoginBinding
import com.velmetro.vpn.ui.login.viewmodel.LoginViewModel
import com.velmetro.vpn.ui.web.WebViewActivity
import com.velmetro.vpn.utils.TimerUnit

import org.json.JSONObject

class LoginActivity : BaseActivity() {


    private lateinit var binding: ActivityLoginBinding
    lateinit var mVm: LoginViewModel
    lateinit var mTencent: Tencent
    lateinit var loginListener: IUiListener
    private lateinit var wxApi: IWXAPI

    /**
     * Created on the first successful code send and reused for every later send.
     */
    private var timer: TimerUnit? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)
        mVm = ViewModelProvider(this)[LoginViewModel::class.java]
        binding.imgBack.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }

        // With the default isChange of true, an invalid number also shows the phone error text,
        // and no request is sent.
        binding.txtGetCode.setOnClickListener {
            if (checkPhone()){
                mVm.getPhoneCode(binding.edPhone.text.toString())
            }
        }

        binding.ckAgree.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                binding.txtCkTip.visibility = View.GONE
            } else {
                binding.txtCkTip.visibility = View.VISIBLE
            }
        }

        //隐私信息
        binding.txtPrivate.setOnClickListener {
            val url = appViewModel.getPrivateUrl()
            if (!TextUtils.isEmpty(url)){
                val intent = Intent(this, WebViewActivity::class.java)
                intent.putExtra(WebViewActivity.INFO_URL, url)
                intent.putExtra(WebViewActivity.INFO_TITLE, getString(R.string.private_info))
                startActivity(intent)
            }
        }
        //用户协议
        binding.txtUserInfo.setOnClickListener {
            val url = appViewModel.getUserUrl()
            if (!TextUtils.isEmpty(url)){
                val intent = Intent(this, WebViewActivity::class.java)
                intent.putExtra(WebViewActivity.INFO_URL, url)
                intent.putExtra(WebViewActivity.INFO_TITLE, getString(R.string.user_info))
                startActivity(intent)
            }
        }
        binding.imgWx.setOnClickListener {
            // The WeChat response is not handled in this activity; the auth code observed from
            // appViewModel.wxCode further down is what feeds loginWX.
            if (checkNetIsEnable() && checkIsAgree()) {
                if (!wxApi.isWXAppInstalled) {
                    ToastUtils.showShort(R.string.WX_no_installed)
                } else {
                    val req = SendAuth.Req()
                    req.scope = "snsapi_userinfo"
                    req.state = "ime_android_test"
                    wxApi.sendReq(req)
                }
            }
        }
        binding.imgQq.setOnClickListener {
            if (checkNetIsEnable() && checkIsAgree()) {
                if (!mTencent.isQQInstalled(this)) {
                    ToastUtils.showShort(R.string.QQ_no_installed)
                } else if (!mTencent.isSessionValid) {
                    val params: MutableMap<String, Any> = HashMap()
                    // The landscape-restore flag is added only when the orientation is locked to
                    // sensor landscape.
                    if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE) {
                        params[Constants.KEY_RESTORE_LANDSCAPE] = true
                    }
                    params[Constants.KEY_SCOPE] = "all"
                    params[Constants.KEY_QRCODE] = false
                    params[Constants.KEY_ENABLE_SHOW_DOWNLOAD_URL] = true
                    mTencent.login(this, loginListener, params)
                }
            }
        }

        initTencent()
        initWX()
        // On failure the server's errorMsg is shown and no countdown starts.
        mVm.phoneCodeResponse.observe(this) {
            if (it.isSuccess) {
                ToastUtils.showShort(R.string.send_code_success)
                if (timer == null) {
                    timer = TimerUnit(binding.txtGetCode, getString(R.string.get_phone))
                }
                timer?.startTime()
            }else{
                ToastUtils.showShort(it.errorMsg)
            }
        }
        // Each edit re-validates the phone with a visible error in onTextChanged, then recolours
        // the login button using silent checks in afterTextChanged.
        binding.edPhone.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                checkPhone()
            }

            override fun afterTextChanged(s: Editable?) {
                changeLoginBtnStatus()
            }

        })
        binding.edCode.addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                checkCode()
            }

            override fun afterTextChanged(s: Editable?) {
                changeLoginBtnStatus()
            }

        })



        binding.btnLogin.setOnClickListener {
            // Passing false keeps a tap from toggling the error labels, but checkIsAgree still
            // shakes the tip when the box is unchecked.
            if (checkPhone(false) && checkCode(false) && checkIsAgree()){
                mVm.loginCode(binding.edPhone.text.toString(), binding.edCode.text.toString())
            }
        }

        mVm.loginResponse.observe(this) {
            if (it.isSuccess) {
                // A success with null data does nothing, so no tokens are stored and no user info
                // is requested.
                it.data?.let { data ->
                    AppDataStore.putData("access_token", data.access_token)
                    AppDataStore.putData("access_expire", data.access_expire)
                    AppDataStore.putData("refresh_after", data.refresh_after)

                    // The default of false applies when the key is missing, so a first login also
                    // raises isAgreeInfoFirst.
                    if (!AppDataStore.getData("is_agree_info", false)){
                        appViewModel.isAgreeInfoFirst.value = true
                    }
                    appViewModel.getUserInfo()
                }
            }else{
                ToastUtils.showShort(it.errorMsg)
            }
        }
        // LiveData hands its current value to a new observer once the activity starts, so if user
        // info is already non-null, the screen closes right away.
        appViewModel.userInfo.observe(this){
            if (!appViewModel.isUserInfoNull()) {
                ToastUtils.showShort(R.string.login_success)
                onBackPressedDispatcher.onBackPressed()
            }
        }
        // For the same reason, a code already held in wxCode triggers loginWX as soon as this
        // activity starts.
        appViewModel.wxCode.observe(this) {
            mVm.loginWX(it)
        }
        mVm.loadingChange.showDialog.observe(this) {
            showLoading()
        }
        mVm.loadingChange.dismissDialog.observe(this) {
            hideLoading()
        }
    }




    /**
     * Returns whether the text passes RegexUtils.isMobileSimple, so empty text gives false. With
     * isChange set to false it only checks. Otherwise it also shows or hides txtPhoneError, using
     * INVISIBLE so the label keeps its layout space.
     */
    fun checkPhone(isChange: Boolean = true):Boolean{
        if (RegexUtils.isMobileSimple(binding.edPhone.text)){
            if (isChange){
                binding.txtPhoneError.visibility = View.INVISIBLE
            }
            return true
        }else{
            if (isChange){
                binding.txtPhoneError.visibility = View.VISIBLE
            }

        }
        return false
    }

    /**
     * Only emptiness is tested: a code of " " or "abc" passes, while "" fails and, when isChange
     * is true, shows txtCodeError.
     */
    fun checkCode(isChange: Boolean = true):Boolean{
        if (TextUtils.isEmpty(binding.edCode.text)){
            if (isChange){
                binding.txtCodeError.visibility = View.VISIBLE
            }
            return false
        }
        if (isChange)
            binding.txtCodeError.visibility = View.INVISIBLE
        return true
    }


    /**
     * Only the colour changes and the button stays clickable, so the click handler has to repeat
     * the checks.
     */
    fun changeLoginBtnStatus(){
        if (checkCode(false) && checkPhone(false)){
            binding.btnLogin.setBackgroundColor(getColor(R.color.color_3DAFFF))
        }else{
            binding.btnLogin.setBackgroundColor(getColor(R.color.color_8A8E94))
        }
    }


    /**
     * Must run before onActivityResult can be called, because that method passes loginListener to
     * the Tencent SDK.
     */
    fun initTencent(){
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", MyApplication.instance, "com.velmetro.vpn")
        Tencent.setIsPermissionGranted(true, Build.MODEL)
        loginListener = object : IUiListener {
            override fun onError(e: UiError?) {
                e?.let {
                    Log.d(
                        "IUiListener--onError:",
                        "code:" + it.errorCode + ", msg:" + it.errorMessage + ", detail:" + it.errorDetail
                    )
                }
            }

            // The result is used as a JSONObject, and its openid and access_token strings go to
            // loginQQ. A null result is ignored, onError only logs, and cancel and warning are
            // no-ops.
            override fun onComplete(obj: Any?) {
                obj?.let { jsonObj ->
                    jsonObj as JSONObject
                    val openId = JsonUtils.getString(jsonObj, "openid")
                    val token = JsonUtils.getString(jsonObj, "access_token")
                    mVm.loginQQ(token, openId)
                }
            }

            override fun onCancel() {
            }

            override fun onWarning(code: Int) {
            }
        }
    }

    fun initWX(){
        // The third argument is the WeChat SDK's signature-check flag.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true)
    }



    /**
     * When the box is unchecked, txtCkTip is shaken through translationX keyframes over 500 ms.
     * The last keyframe is 0, so the tip ends in place.
     */
    fun checkIsAgree():Boolean{
        if (!binding.ckAgree.isChecked) {
            val objectAnimator: ObjectAnimator = ObjectAnimator.ofFloat(
                binding.txtCkTip, "translationX", 0f, -10f, 10f, -10f,10f,-5f, 5f, 0f
            ).setDuration(500)
            objectAnimator.interpolator = AccelerateDecelerateInterpolator()
            objectAnimator.start()
            return false
        }
        return true
    }

    /**
     * Shows the net_error toast and returns false when NetworkUtils reports no connection.
     */
    fun checkNetIsEnable():Boolean{
        if (!NetworkUtils.isConnected()){
            ToastUtils.showShort(R.string.net_error)
            return false
        }
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The QQ login result comes back through this callback, and passing it to
        // onActivityResultData is what invokes loginListener.
        Tencent.onActivityResultData(requestCode, resultCode, data, loginListener)
        super.onActivityResult(requestCode, resultCode, data)
    }
}
