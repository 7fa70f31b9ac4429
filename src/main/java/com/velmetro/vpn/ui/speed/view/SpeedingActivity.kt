/*
 * Shows the acceleration screen for one game and drives starting, switching and stopping the
 * shared VPN for it. startAction admits the user only when logged in and VIP, and passes the
 * game's name, package id, source flag and logo as intent extras. onCreate fills the same fields
 * either from those extras or from a local lookup through SpeedingViewModel. The shared
 * appViewModel holds the VPN status, the active node, the accelerated game and the timers, and
 * this screen shows timer and ping values only when that shared state belongs to its own package.
 * The node shown on screen is decoded into vmessBean, which every start path hands to
 * mVm.startVPN.
 */
package com.velmetro.vpn.ui.speed.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton
import com.google.gson.Gson
import com.velmetro.vpn.Const
import com.velmetro.vpn.R
import com.velmetro.vpn.base.BaseActivity
import com.velmetro.vpn.databinding.ActivitySpeedBinding
import com.velmetro.vpn.appViewModel
import com.velmetro.vpn.local.entity.LocalGamesEntity
import com.velmetro.vpn.net.response.SpeederNode
import com.velmetro.vpn.service.VpnConnectStatus
import com.velmetro.vpn.ui.bean.VmessBean
import com.velmetro.vpn.ui.login.view.LoginActivity
import com.velmetro.vpn.ui.speed.view.adapter.ChangePointAdapter
import com.velmetro.vpn.ui.speed.viewmodel.SpeedingViewModel
import com.velmetro.vpn.ui.vip.view.VipActivity
import jp.wasabeef.glide.transformations.BlurTransformation
import kotlin.math.max

/**
 * Keeps the shown game in plain activity fields rather than in the view model, so each observer
 * and click handler below reads and writes them directly; whether acceleration runs, and for which
 * game, lives only in appViewModel.
 */
class SpeedingActivity : BaseActivity() {
    companion object {
        const val NAME = "connection"
        const val PROXY_PORT = "proxyport"
        const val PROXY_HOSTNAME = "proxyhost"
        const val SHARED_SECRET = "shared.secret"
        const val PACKAGES = "packages"
        const val ALLOW = "allow"
        const val SERVER_ADDRESS = "server.address"
        const val SERVER_PORT = "server.port"
        const val APP_INFO_NAME = "APP_INFO_NAME"
        const val APP_INFO_PACKAGE_ID = "APP_INFO_PACKAGE_ID"
        const val FROM_LOCAL = "FROM_LOCAL"
        const val LOGO_URL = "LOGO_URL"
        const val LOGO_BYTE = "LOGO_BYTE"
        const val VPN_REQUEST_CODE = 232
        /**
         * Sends a logged-out user to LoginActivity and a logged-in user without VIP to
         * VipActivity; only a VIP user reaches this screen, with the game's details attached as
         * extras.
         */
        fun startAction(
            context: Context?,
            appName: String,
            packageName: String,
            fromLocalApp: Boolean,
            appLogoUrl: String?,
            appLogo: ByteArray?
        ) {
            if (appViewModel.isLogin()) {
                if (appViewModel.userInfo.value!!.isVip) {
                    val intent = Intent(context, SpeedingActivity::class.java)
                    intent.putExtra(
                        APP_INFO_NAME,
                        appName
                    )
                    intent.putExtra(
                        APP_INFO_PACKAGE_ID,
                        packageName
                    )
                    intent.putExtra(
                        FROM_LOCAL,
                        fromLocalApp
                    )
                    intent.putExtra(LOGO_URL, appLogoUrl)
                    // A null logo here, with fromLocalApp true, makes onCreate read the whole
                    // entry back by package id instead of drawing the logo directly.
                    intent.putExtra(LOGO_BYTE, appLogo)
                    context?.startActivity(intent)
                } else {
                    context?.startActivity(Intent(context, VipActivity::class.java))
                }
            } else {
                context?.startActivity(Intent(context, LoginActivity::class.java))
            }

        }
    }

    /**
     * Set from the extras or from the local lookup; every startVPN call and the CONNECTED handler
     * read it, the latter when saving the game.
     */
    lateinit var appName: String
    /**
     * Every check here of whether this screen's game is the accelerated one passes this value to
     * Const.isSpeedingByPckId, so it must be set before those checks mean anything.
     */
    var packageId: String = ""
    /**
     * Chooses the logo source: true loads logoByteArray and false loads logoUrl, both for the
     * small logo and for setBlurImage.
     */
    var fromLocal = false
    var logoUrl: String? = null
    var logoByteArray: ByteArray? = null
    lateinit var mVm: SpeedingViewModel
    private lateinit var binding: ActivitySpeedBinding
    /**
     * Connection settings decoded from the node shown on screen; null when no node has arrived or
     * its address failed to decode, in which case the start paths show a toast instead of
     * starting.
     */
    var vmessBean: VmessBean? = null
    /**
     * A node picked while another game holds the connection; it changes only this screen's labels
     * and vmessBean, is copied into appViewModel.currentSpeedNode when acceleration starts here,
     * and is then cleared.
     */
    var currentSpeedNodeTemp: SpeederNode? = null

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        binding = ActivitySpeedBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolBar.apply {
            toolBarTitle.text = getString(R.string.speed_up_title)
            toolBar.setNavigationOnClickListener {
                onBackPressedDispatcher.onBackPressed()
            }
        }
        mVm = ViewModelProvider(this)[SpeedingViewModel::class.java]

        // Registered before the lookups below so a result of getGameFromLocal refills the fields,
        // name and logo, then recomputes the button text, since packageId may only now be known.
        mVm.gameFromLocal.observe(this) {
            it?.let {
                appName = it.appName
                packageId = it.packageId
                fromLocal = it.fromLocalApp
                logoUrl = it.iconUrl
                logoByteArray = it.icon
                binding.txtGameName.text = appName
                if (fromLocal) {
                    Glide.with(this).load(logoByteArray)
                        .placeholder(R.drawable.ic_loding)
                        .error(R.drawable.ic_loding)
                        .into(binding.imgGameLogo)
                } else {
                    Glide.with(this).load(logoUrl)
                        .placeholder(R.drawable.ic_loding)
                        .error(R.drawable.ic_loding)
                        .into(binding.imgGameLogo)
                }

                updateBtnConnectStatus()
            }
        }
        // The game comes from the extras when they carry a name; otherwise it is looked up by the
        // package id of the game already in appViewModel.speedingGameEntity, and with neither the
        // fields keep their defaults.
        if (intent == null) {
            if (appViewModel.speedingGameEntity.value != null) {
                mVm.getGameFromLocal(appViewModel.speedingGameEntity.value!!.packageId)
            }
        } else {
            appName = "${intent.getStringExtra(APP_INFO_NAME)}"
            if (TextUtils.isEmpty(appName)) {
                if (appViewModel.speedingGameEntity.value != null) {
                    mVm.getGameFromLocal(appViewModel.speedingGameEntity.value!!.packageId)
                }
            } else {
                packageId = "${intent.getStringExtra(APP_INFO_PACKAGE_ID)}"
                fromLocal = intent.getBooleanExtra(
                    FROM_LOCAL,
                    false
                )
                logoUrl = "${intent.getStringExtra(LOGO_URL)}"
                logoByteArray = intent.getByteArrayExtra(LOGO_BYTE)
                binding.txtGameName.text = appName
                // For a local game the logo bytes may be absent from the extras, so the entry is
                // read back by package id and the gameFromLocal observer draws it.
                if (fromLocal) {
                    if (logoByteArray == null) {
                        mVm.getGameFromLocal(packageId)
                    } else {
                        Glide.with(this)
                            .load(logoByteArray)
                            .placeholder(R.drawable.ic_loding)
                            .error(R.drawable.ic_loding)
                            .into(binding.imgGameLogo)
                    }
                } else {
                    Glide.with(this)
                        .load(logoUrl)
                        .placeholder(R.drawable.ic_loding)
                        .error(R.drawable.ic_loding)
                        .into(binding.imgGameLogo)
                }
            }
        }

        // The view model's loading events drive the base activity's loading indicator.
        mVm.loadingChange.showDialog.observe(this) {
            // 显示弹窗
            this.showLoading()
        }
        mVm.loadingChange.dismissDialog.observe(this) {
            //关闭弹窗
            this.hideLoading()
        }
        // Only launches the installed game; acceleration is not touched.
        binding.btnStart.setOnClickListener {
            if (!AppUtils.isAppInstalled(packageId)) {
                ToastUtils.showShort(R.string.local_no_game_tip)
            } else {
                //打开游戏
                AppUtils.launchApp(packageId)
            }
        }
        // Acts by the shared status: connected opens a confirm dialog, connecting only shows a
        // toast, and anything else starts acceleration with the shown node. Every path first
        // requires the game to be installed.
        binding.btnStopStart.setOnClickListener {
            if (!AppUtils.isAppInstalled(packageId)) {
                ToastUtils.showShort(R.string.local_no_game_tip)
                return@setOnClickListener
            }
            if (appViewModel.vpnStatus.value == VpnConnectStatus.CONNECTED) {
                //停止加速
                val dialog = MaterialDialog(this).apply {
                    cancelable(true)
                    cancelOnTouchOutside(false)
                    cornerRadius(12f)
                    customView(
                        R.layout.view_confirm_speed,
                        scrollable = true,
                        noVerticalPadding = true,
                        dialogWrapContent = true
                    )
                    lifecycleOwner(this@SpeedingActivity)
                }
                // Another game is accelerated: the message names it from speedingGameEntity, the
                // resume button becomes a plain cancel, and the stop button becomes a confirm that
                // starts the VPN for this game instead.
                if (!Const.isSpeedingByPckId(packageId)) {
                    dialog.getCustomView().run {
                        findViewById<ImageView>(R.id.img_close)
                            .setOnClickListener {
                                dialog.dismiss()
                            }
                        findViewById<TextView>(R.id.txt_message)
                            .text =
                            String.format(
                                getString(R.string.confirm_speed_message_have),
                                appViewModel.speedingGameEntity.value!!.appName
                            )
                        findViewById<MaterialButton>(R.id.btn_resume).text =
                            getString(
                                R.string.cancel
                            )
                        findViewById<MaterialButton>(R.id.btn_resume).setOnClickListener {
                            dialog.dismiss()
                        }
                        findViewById<MaterialButton>(R.id.btn_stop).text =
                            getString(
                                R.string.confirm
                            )
                        findViewById<MaterialButton>(R.id.btn_stop).setOnClickListener {
                            if (vmessBean != null) {
                                // As with a start from idle: connecting, and the picked node committed.
                                appViewModel.vpnStatus.postValue(VpnConnectStatus.CONNECTION)
                                currentSpeedNodeTemp?.let { appViewModel.currentSpeedNode.value = it }
                                currentSpeedNodeTemp = null
                                //开始加速
                                mVm.startVPN(
                                    this@SpeedingActivity,
                                    vmessBean!!,
                                    appName,
                                    packageId,
                                    logoUrl,
                                    fromLocal
                                )
                            } else {
                                // Without a decoded node the toast is chosen by connectivity: no
                                // network gives the no-net message, otherwise the node error
                                // message.
                                if (NetworkUtils.isConnected()) {
                                    ToastUtils.showShort(R.string.speed_up_node_error)
                                } else {
                                    ToastUtils.showShort(R.string.no_net)
                                }
                            }
                            dialog.dismiss()
                        }

                    }
                } else {
                    // This game holds the connection, so the layout keeps its own texts, resume
                    // just closes, and stop ends acceleration through mVm.stopVPN.
                    dialog.getCustomView().run {
                        findViewById<ImageView>(R.id.img_close)
                            .setOnClickListener {
                                dialog.dismiss()
                            }
                        findViewById<MaterialButton>(R.id.btn_resume).setOnClickListener {
                            dialog.dismiss()
                        }
                        findViewById<MaterialButton>(R.id.btn_stop).setOnClickListener {
                            //停止服务
                            mVm.stopVPN(this@SpeedingActivity)
                            ToastUtils.showShort(R.string.speed_up_stoped)
                            dialog.dismiss()
                        }
                    }

                }
                dialog.show()

            } else if (appViewModel.vpnStatus.value == VpnConnectStatus.CONNECTION) {
                // A start is already under way, so the tap only shows a toast and startVPN is not
                // called a second time.
                ToastUtils.showShort(R.string.speed_up_start_ing)
            } else {
                // Posting CONNECTION before the start lets later taps land in the in-progress
                // branch; postValue applies it on a later main-thread pass, so observers see it
                // after this handler returns.
                if (vmessBean != null) {
                    appViewModel.vpnStatus.postValue(
                        VpnConnectStatus.CONNECTION
                    )
                    // A staged pick becomes the shared node only at this point; setting it runs
                    // the currentSpeedNode observer, which decodes the same node into vmessBean
                    // again.
                    if (currentSpeedNodeTemp != null) {
                        appViewModel.currentSpeedNode.value =
                            currentSpeedNodeTemp!!
                        currentSpeedNodeTemp = null
                    }
                    Log.e("appViewModel.vpnStatus", "CONNECTION。。。。")
                    //开始加速
                    mVm.startVPN(
                        this,
                        vmessBean!!,
                        appName,
                        packageId,
                        logoUrl,
                        fromLocal
                    )
                } else {
                    if (NetworkUtils.isConnected()) {
                        ToastUtils.showShort(R.string.speed_up_node_error)
                    } else {
                        ToastUtils.showShort(R.string.no_net)
                    }
                }
            }

        }

        // Opens the node list only when nodes are loaded; with no list yet the tap just requests
        // it, and the list observer then picks a default node.
        binding.btnPoint.setOnClickListener {
            if (mVm.speederNodeListResponse.value?.data?.speeder_node_list?.isNotEmpty() == true) {
                BottomSheetDialog(this).apply {
                    val view = LayoutInflater.from(this@SpeedingActivity)
                        .inflate(R.layout.view_change_point, null)
                    val adapter = ChangePointAdapter()
                    // The node this screen shows: a pick not yet started, else the shared node.
                    val shownNode = currentSpeedNodeTemp ?: appViewModel.currentSpeedNode.value
                    val rv_point = view.findViewById<RecyclerView>(R.id.rv_point)
                    val txt_cancel = view.findViewById<TextView>(R.id.txt_cancel)
                    val txt_confirm = view.findViewById<TextView>(R.id.txt_confirm)
                    txt_cancel.setOnClickListener {
                        dismiss()
                    }
                    txt_confirm.setOnClickListener {
                        // When this game is accelerated a different pick takes effect at once: it
                        // becomes the shared node and the VPN restarts. setValue on the main
                        // thread runs the currentSpeedNode observer before startVPN, so vmessBean
                        // already holds the new node's config. Picking the same address does
                        // nothing.
                        if (Const.isSpeedingByPckId(packageId)) {
                            if (appViewModel.currentSpeedNode.value != null &&
                                appViewModel.currentSpeedNode.value!!.address != adapter.getItem(
                                    adapter.checkedIndex
                                ).address
                            ) {
                                appViewModel.currentSpeedNode.value =
                                    adapter.getItem(adapter.checkedIndex)
                                //开始加速
                                mVm.startVPN(
                                    this@SpeedingActivity,
                                    vmessBean!!,
                                    appName,
                                    packageId,
                                    logoUrl,
                                    fromLocal
                                )
                            }
                        } else {
                            // Otherwise the pick is only staged: labels, delay colour and
                            // vmessBean switch to it while appViewModel.currentSpeedNode keeps the
                            // node in use by the accelerated game; a pick with the shown node's
                            // address changes nothing.
                            if (shownNode != null &&
                                shownNode.address != adapter.getItem(
                                    adapter.checkedIndex
                                ).address
                            ) {
                                binding.btnPoint.text =
                                    adapter.getItem(adapter.checkedIndex).name
                                binding.txtArea.text =
                                    adapter.getItem(adapter.checkedIndex).name
                                binding.txtFirstTime.text =
                                    "${adapter.getItem(adapter.checkedIndex).delay}ms"
                                binding.txtFirstTime.setTextColor(
                                    Const.getDelayColor(
                                        adapter.getItem(
                                            adapter.checkedIndex
                                        ).delay
                                    )
                                )
                                vmessBean = getVmDecode(
                                    adapter.getItem(adapter.checkedIndex)
                                        .address
                                )
                                currentSpeedNodeTemp = adapter.getItem(adapter.checkedIndex)
                            }
                        }
                        dismiss()
                    }
                    rv_point.layoutManager = LinearLayoutManager(
                        this@SpeedingActivity,
                        LinearLayoutManager.VERTICAL,
                        false
                    )
                    rv_point.adapter = adapter

                    // indexOf matches with the node's equals; a shown node missing from the list
                    // gives -1, which max turns into 0, so the first row is checked. With no shown
                    // node the adapter keeps its own default index.
                    if (shownNode != null) {
                        val shownIndex =
                            mVm.speederNodeListResponse.value!!.data!!.speeder_node_list.indexOf(
                                shownNode
                            )
                        adapter.checkedIndex = max(0, shownIndex)
                    }
                    // The adapter gets a mutable copy, so the list held in the response is not
                    // changed through it.
                    adapter.setNewInstance(
                        mVm.speederNodeListResponse.value!!.data!!.speeder_node_list.toMutableList()
                    )
                    // Moves the check mark only; nothing is applied until confirm.
                    adapter.setOnItemClickListener { _, _, position ->
                        adapter.checkedIndex = position
                        adapter.notifyDataSetChanged()
                    }
                    setContentView(view)
                    show()
                }
            } else {
                mVm.getSpeederNodeList()
            }
        }


        // On success the first node becomes the shared node unless a connection is up, so a
        // refetch while connected never replaces the node in use; an empty list leaves the node as
        // it is, and a failure shows its error message.
        mVm.speederNodeListResponse.observe(this) {
            if (it.isSuccess) {
                val data = it.data
                if (data != null && data.speeder_node_list.size > 0 &&
                    appViewModel.vpnStatus.value != VpnConnectStatus.CONNECTED
                ) {
                    appViewModel.currentSpeedNode.value = data.speeder_node_list[0]
                }
            } else {
                ToastUtils.showShort(it.errorMsg)
            }
        }
        // The CONNECTED handler records this screen's game as the accelerated one, saves it
        // locally, starts the shared timer and ping monitor, and launches the game when auto start
        // is on; it runs whichever screen's start produced the status.
        appViewModel.vpnStatus.observe(this, object : Observer<VpnConnectStatus> {
            override fun onChanged(vpnConnectStatus: VpnConnectStatus) {
                when (vpnConnectStatus) {
                    VpnConnectStatus.CONNECTED -> {
                        binding.btnStopStart.text = getString(R.string.speed_up_stop)
                        if (appViewModel.isAutoStartAfterSpeeded.value == true) {
                            //打开游戏
                            AppUtils.launchApp(packageId)
                        }
                        // The saved entry and the shared entity below carry the same fields, the
                        // entity adding the current time in milliseconds.
                        mVm.writeGame2Local(appName, packageId, fromLocal, logoUrl, logoByteArray)
                        appViewModel.speedingGameEntity.value =
                            LocalGamesEntity(
                                null,
                                appName,
                                packageId,
                                logoByteArray,
                                fromLocal,
                                logoUrl,
                                System.currentTimeMillis()
                            )
                        appViewModel.startSpeedTimer()
                        // Pings the add field of the decoded config, so vmessBean must be set
                        // whenever CONNECTED arrives.
                        appViewModel.monitorPing(vmessBean!!.add)
                        Log.e("appViewModel.vpnStatus--VpnConnectStatus", "加速服务启动成功")
                    }

                    VpnConnectStatus.CONNECTION -> {
                        binding.btnStopStart.text =
                            getString(
                                R.string.speed_up_stop
                            )

                        Log.e("appViewModel.vpnStatus--VpnConnectStatus", "加速服务启动中")
                    }

                    // On disconnect the accelerated game becomes a blank entry with empty names
                    // and time 0 rather than null, and the timers plus the time and both delay
                    // labels return to zero.
                    VpnConnectStatus.DISCONNECT -> {
                        binding.btnStopStart.text = getString(R.string.speed_up_start)
                        appViewModel.speedingGameEntity.value =
                            LocalGamesEntity(null, "", "", null, false, "", 0)
                        appViewModel.resetTimer()
                        appViewModel.resetDelayTimer()
                        binding.txtSpeedTime.text = "00:00:00"
                        binding.txtAfterTime.setTextColor(Const.getDelayColor(0))
                        binding.txtAfterTime.text = "0ms"
                        binding.txtFirstTime.setTextColor(Const.getDelayColor(0))
                        binding.txtFirstTime.text = "0ms"
                        Log.e("appViewModel.vpnStatus--VpnConnectStatus", "加速服务启动失败")

                    }

                    else -> {}
                }
            }
        })

        // The shared timer runs for whichever game is accelerated, so its value is shown only when
        // that is this screen's package.
        appViewModel.elapsedTime.observe(this) {
            if (Const.isSpeedingByPckId(packageId)) {
                updateTimerText(it)
            }
        }
        // Same rule for the measured delay, which is colour-coded by Const.getDelayColor like the
        // node's first delay.
        appViewModel.speedDelayTime.observe(this) {
            if (Const.isSpeedingByPckId(packageId)) {
                binding.txtAfterTime.setTextColor(Const.getDelayColor(it.toInt()))
                binding.txtAfterTime.text = "${it}ms"
            }
        }
        // Computed with the extras' packageId; the gameFromLocal observer recomputes it once a
        // local entry arrives.
        updateBtnConnectStatus()
        // Every change of the shared node, including the default chosen by the list observer,
        // rewrites the node labels and re-decodes vmessBean from its address.
        appViewModel.currentSpeedNode.observe(this) {
            binding.btnPoint.text = it.name
            binding.txtArea.text = it.name
            binding.txtFirstTime.text = "${it.delay}ms"
            binding.txtFirstTime.setTextColor(Const.getDelayColor(it.delay))
            vmessBean =
                getVmDecode(it.address)
        }
        //获取加速节点列表
        mVm.getSpeederNodeList()
    }

    /**
     * Splits milliseconds into whole hours, minutes and seconds, each padded to two digits:
     * 3,725,000 ms is 3725 s, giving 1 h, 125 s left, 2 min and 5 s, so "01:02:05". Hours do not
     * wrap, so 90,000,000 ms shows "25:00:00".
     */
    private fun updateTimerText(elapsedTime: Long) {
        val hours = elapsedTime / 1000 / 3600
        val minutes = elapsedTime / 1000 % 3600 / 60
        val seconds = elapsedTime / 1000 % 60
        binding.txtSpeedTime.text = String.format("%02d:%02d:%02d", hours, minutes, seconds)
    }

    /**
     * Shows stop while this game's acceleration is connected or connecting, and start in every
     * other case, including while another game holds the connection.
     */
    fun updateBtnConnectStatus() {
        val vpnIsOpened = Const.isSpeedingByPckId(packageId)
        if (vpnIsOpened) {
            when (appViewModel.vpnStatus.value) {
                VpnConnectStatus.CONNECTED -> {
                    binding.btnStopStart.text = getString(R.string.speed_up_stop)
                }

                VpnConnectStatus.CONNECTION -> {
                    binding.btnStopStart.text =
                        getString(
                            R.string.speed_up_stop
                        )
                }

                else -> {
                    binding.btnStopStart.text =
                        getString(
                            R.string.speed_up_start
                        )
                }
            }
        } else {
            binding.btnStopStart.text = getString(R.string.speed_up_start)
        }
    }

    /**
     * Drops the first 8 characters of the address, decodes the rest as URL-safe Base64 and parses
     * the text as JSON into VmessBean; a too-short address, bad Base64 or bad JSON is swallowed
     * and yields null.
     */
    fun getVmDecode(url: String): VmessBean? {
        try {
            val encoded = url.substring(8)
            val byteDecode = Base64.decode(encoded, Base64.URL_SAFE)
            val json = byteDecode.decodeToString()
            return Gson().fromJson(json, VmessBean::class.java)
        } catch (e: Exception) {

        }
        return null
    }

    /**
     * Handles the result for VPN_REQUEST_CODE: RESULT_OK starts acceleration with the current
     * vmessBean, and any other result posts DISCONNECT, which resets the button, timers and labels
     * through the status observer.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == VPN_REQUEST_CODE) { //获取用户是否启用VPN服务
            when (resultCode) {
                Activity.RESULT_OK -> {
                    //开始加速
                    mVm.startVPN(this, vmessBean!!, appName, packageId, logoUrl, fromLocal)
                }

                else -> {
                    Log.e("appViewModel.vpnStatus--onActivityResult", "DISCONNECT")
                    appViewModel.vpnStatus.postValue(
                        VpnConnectStatus.DISCONNECT
                    )
                }
            }
        }
    }

    /**
     * Draws the same logo source as the small logo into the background image, blurred through
     * BlurTransformation.
     */
    fun setBlurImage() {
        if (fromLocal) {
            Glide.with(this).load(logoByteArray)
                .apply(
                    RequestOptions.bitmapTransform(
                        BlurTransformation(100, 5)
                    )
                ).into(binding.imgBlur)
        } else {
            Glide.with(this).load(logoUrl)
                .apply(
                    RequestOptions.bitmapTransform(
                        BlurTransformation(100, 5)
                    )
                )
                .into(binding.imgBlur)
        }
    }
}
