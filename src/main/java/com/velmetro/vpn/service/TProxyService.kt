/*
 * Runs the VPN tunnel. onStartCommand routes the two actions, connect builds the interface and
 * starts TunnelEngine on its file descriptor, and disconnect stops both. tunFd is the only state
 * shared between them, and outcomes reach the UI only through appViewModel.vpnStatus.
 */
package com.velmetro.vpn.service

import android.content.Intent
import android.content.pm.PackageManager
import android.net.VpnService
import android.os.ParcelFileDescriptor
import android.util.Log
import com.velmetro.vpn.appViewModel
import stub.tunnel.TunnelEngine

/**
 * Commands come as intent actions: "vpnService.CONNECT" builds the tun for Preferences' apps and
 * starts the tunnel to the node; "vpnService.DISCONNECT" tears it down and stops the service.
 */
class TProxyService : VpnService() {

    companion object {
        const val ACTION_CONNECT = "vpnService.CONNECT"
        const val ACTION_DISCONNECT = "vpnService.DISCONNECT"
    }

    private var tunFd: ParcelFileDescriptor? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        when (intent?.action) {
            ACTION_CONNECT -> connect()
            ACTION_DISCONNECT -> disconnect()
        }
        // A killed service is not restarted unless a new intent arrives.
        return START_NOT_STICKY
    }

    private fun connect() {
        val pref = Preferences(this)
        try {
            val builder = Builder()
                .addAddress("198.18.0.1", 32)
                .addRoute("0.0.0.0", 0)
                .setSession(pref.appName)
            // Apps that are not installed are logged and skipped; when none is added, the VPN is
            // not limited to any app and covers all of them.
            for (app in pref.apps) {
                try {
                    builder.addAllowedApplication(app)
                } catch (e: PackageManager.NameNotFoundException) {
                    Log.e("TProxyService", "app not installed: $app")
                }
            }
            // establish returns null when VPN permission has not been granted; the exception then
            // ends in the catch below.
            val fd = builder.establish() ?: throw IllegalStateException("VPN not prepared")
            tunFd = fd
            TunnelEngine.start(pref.config, pref.socksAddress, pref.socksPort, fd.fd)
            // The enabled flag and CONNECTED are set only after TunnelEngine.start returns without
            // throwing.
            pref.enable = true
            appViewModel.vpnStatus.postValue(VpnConnectStatus.CONNECTED)
        } catch (e: Exception) {
            Log.e("TProxyService", "connect failed", e)
            // On any failure the descriptor is closed and cleared so a later connect starts fresh,
            // and DISCONNECT is posted.
            tunFd?.close()
            tunFd = null
            appViewModel.vpnStatus.postValue(VpnConnectStatus.DISCONNECT)
        }
    }

    private fun disconnect() {
        // The same teardown runs even without an earlier connect; stopSelf then ends the service.
        TunnelEngine.stop()
        tunFd?.close()
        tunFd = null
        Preferences(this).enable = false
        appViewModel.vpnStatus.postValue(VpnConnectStatus.DISCONNECT)
        stopSelf()
    }
}
