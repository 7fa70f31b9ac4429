package com.velmetro.vpn

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.EncryptUtils
import com.velmetro.vpn.service.VpnConnectStatus

object Const {

    /**
     * Transparent status bar; isLightMode gives it dark icons.
     */
    fun setBarTran(activity: Activity, isLightMode: Boolean) {
        BarUtils.transparentStatusBar(activity)
        BarUtils.setStatusBarLightMode(activity, isLightMode)
    }

    fun getPhoneKey(phone: String): String = EncryptUtils.encryptMD5ToString(phone)

    /**
     * True while the VPN is connected for this package's game.
     */
    fun isSpeedingByPckId(packageId: String): Boolean =
        appViewModel.vpnStatus.value == VpnConnectStatus.CONNECTED &&
                appViewModel.speedingGameEntity.value?.packageId == packageId

    /**
     * Delay in ms to a colour: green under 100, orange under 200, red from 200.
     */
    fun getDelayColor(delay: Int): Int = ContextCompat.getColor(
        MyApplication.instance,
        when {
            delay < 100 -> R.color.color_1DC155
            delay < 200 -> R.color.color_FF9922
            else -> R.color.color_FF456C
        }
    )

    fun isAlipayInstalled(context: Context): Boolean = try {
        context.packageManager.getPackageInfo("com.eg.android.AlipayGphone", 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }
}
