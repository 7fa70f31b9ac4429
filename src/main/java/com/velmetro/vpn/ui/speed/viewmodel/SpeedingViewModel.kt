/*
 * Backs the speed-up screen: it saves and loads a chosen game through SpeedingRepository, fetches
 * the node list and the categories, and starts or stops the tunnel service. Results reach the
 * screen only through three MutableLiveData fields, each set from the success or failure lambda
 * passed to launch or request. Starting a session runs in a fixed order: probe the vmess node,
 * stop any running session, write a V2Ray JSON config and the session details into Preferences,
 * then either ask for VPN consent or send ACTION_CONNECT to TProxyService. A failed start posts
 * DISCONNECT to the shared appViewModel.vpnStatus and shows an error toast.
 */
package com.velmetro.vpn.ui.speed.viewmodel

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.VpnService
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.ToastUtils
import com.velmetro.vpn.R
import com.velmetro.vpn.appViewModel
import com.velmetro.vpn.base.BaseViewModel
import com.velmetro.vpn.base.launch
import com.velmetro.vpn.base.request
import com.velmetro.vpn.local.entity.LocalGamesEntity
import com.velmetro.vpn.net.response.CategoryResponse
import com.velmetro.vpn.net.response.SpeederNodeListResponse
import com.velmetro.vpn.net.stateCallBack.UpdateUiState
import com.velmetro.vpn.service.Preferences
import com.velmetro.vpn.service.TProxyService
import com.velmetro.vpn.service.VpnConnectStatus
import com.velmetro.vpn.ui.bean.VmessBean
import com.velmetro.vpn.ui.speed.repository.SpeedingRepository
import com.velmetro.vpn.ui.speed.view.SpeedingActivity
import java.io.IOException
import java.net.InetSocketAddress
import java.net.Socket

class SpeedingViewModel : BaseViewModel() {

    /**
     * Built on first use, so a view model that never touches the repository never creates one.
     */
    private val speedingRepository: SpeedingRepository by lazy { SpeedingRepository() }

    /**
     * Each request replaces the previous value rather than adding to it, so observers only ever
     * see the latest outcome.
     */
    var speederNodeListResponse = MutableLiveData<UpdateUiState<SpeederNodeListResponse>>()
    /**
     * Holds the loaded entity, or null after a failed lookup, so null here can mean either no row
     * or an error.
     */
    var gameFromLocal = MutableLiveData<LocalGamesEntity>()
    /**
     * Set only by loadCategoryList, on both success and failure.
     */
    var categoryList = MutableLiveData<UpdateUiState<CategoryResponse>>()

    /**
     * updateTime is stamped with the wall-clock milliseconds at the moment the entity is built.
     */
    fun writeGame2Local(appName: String, packageId: String, fromLocal: Boolean, logoUrl: String?, logo: ByteArray?) {
        // The second lambda is empty, so a successful save publishes nothing and callers get no
        // signal that the row was written.
        launch({
            speedingRepository.writeGame2Local(
                LocalGamesEntity(
                    packageId = packageId,
                    appName = appName,
                    icon = logo,
                    fromLocalApp = fromLocal,
                    iconUrl = logoUrl,
                    updateTime = System.currentTimeMillis()
                )
            )
        }, {

        })
    }

    fun getGameFromLocal(packageId: String){
        // The lookup runs in the first lambda and its result is handed as it to the second, which
        // publishes it unchanged.
        launch({
            speedingRepository.getGame2Local(packageId)
        },{
            gameFromLocal.value = it
        },{
            // Clearing to null on failure keeps a stale game from an earlier lookup from staying
            // on screen.
            gameFromLocal.value = null
        })
    }

    fun getSpeederNodeList() {

        // The trailing true is passed to request here but not in loadCategoryList, so the two
        // calls are handled differently by request.
        request({ speedingRepository.getSpeederNodeList() }, {
            speederNodeListResponse.value = UpdateUiState(isSuccess = true, data = it)
        }, {
            // On failure an empty node list is published alongside errorMsg, so observers can read
            // data without a null check.
            speederNodeListResponse.value =
                UpdateUiState(isSuccess = false, data = SpeederNodeListResponse(listOf()), errorMsg = it.errorMsg)
        },true)

    }

    /**
     * Probes the node before anything is saved, so an unreachable node leaves Preferences and the
     * running session untouched and ends in the failure lambda.
     */
    fun startVPN(context: Activity, vmessBean: VmessBean, appName: String, packageId: String,logoUrl: String?,isFromLocal: Boolean) {
        //1.vmess格式的node，获取v2ray的配置，sp存储起来


        appViewModel.reportData(5,"appName--$appName--packageId--$packageId")

        launch({
            try{
                // A new socket is used only to check that the node accepts TCP; nothing is sent or
                // read on it.
                val socket = Socket()
                val address = InetSocketAddress(vmessBean.add,vmessBean.port)
                try{
                    /**
                     * 阻塞分为[联接阻塞(connection blocked)] 和 [ 读取阻塞(read blocked)]
                     */
                    socket.soTimeout = 1000 //设置超时时间
                    // The 1000 ms here bounds the connect itself; soTimeout only limits reads, and
                    // none are made.
                    socket.connect(address, 1000)

                }catch (e: Exception){
                    e.printStackTrace()
                    Log.e("VpnConnectStatus-startVPN--1",e.message.toString())
                    // Rethrowing skips every later step, so a node that refuses or times out never
                    // reaches the config or service code.
                    throw e
                } finally {
                    /**
                     * 可以用 try-with-resource 来模拟,自动关闭资源
                     */
                    try{
                        // Runs on both success and failure, so the probe socket is always released
                        // before the VPN starts.
                        socket.close()
                    }catch (e: IOException){
                        e.printStackTrace()
                        Log.e("VpnConnectStatus-startVPN--2",e.message.toString())
                        throw e
                    }
                }

                val pref = Preferences(context)

                // A session already marked enabled is stopped first, so one service never holds
                // two configs.
                if(pref.enable){
                    stopVPN(context)
                    try{
                        // Blocks the running thread for 2000 ms after the disconnect intent,
                        // before the new settings overwrite the stored ones.
                        Thread.sleep(2000)
                    }catch (e: InterruptedException){
                        e.printStackTrace()
                        Log.e("VpnConnectStatus-startVPN--4",e.message.toString())
                        throw e
                    }
                }



                // Only getV2rayConfig2 is used to start a session; the other two builders are not
                // called in this class.
                pref.config = getV2rayConfig2(vmessBean)//vpn的配置
                pref.socksAddress = vmessBean.add
                pref.socksPort = vmessBean.port
                // The set is rebuilt on each start with a single entry, so each session covers
                // exactly one package and drops the one before.
                val apps: HashSet<String> = hashSetOf<String>()
                apps.add(packageId)
                pref.apps = apps
                pref.appName = appName
                pref.isFromLocal = isFromLocal
                // Null or empty becomes "", for example logoUrl = null is stored as "" and "a.png"
                // is stored as is.
                pref.logoUrl = if(TextUtils.isEmpty(logoUrl)) "" else logoUrl
                pref.packageId = packageId

                //2.准备启动VPN
                var intent = VpnService.prepare(context)
                // VpnService.prepare returns null once the user has granted VPN permission, and a
                // consent Intent otherwise.
                if (intent != null) {
                    Log.i("", "startVPN: 权限未获取~")
                    context.startActivityForResult(intent, SpeedingActivity.VPN_REQUEST_CODE)
                    // The bare exception sends the failed start into the failure lambda, with
                    // error toast and DISCONNECT, even though the settings above are already saved
                    // for a retry after consent.
                    throw Exception()
                } else {
                    Log.i("", "startVPN: 权限已获取~")
                    intent = Intent(context, TProxyService::class.java)
                    intent.action = TProxyService.ACTION_CONNECT
                    // Only asks TProxyService to connect; the toast below shows once the intent is
                    // sent, not once the tunnel is up.
                    context.startService(intent)
                }
            }catch (e: Throwable){
                throw e
            }
        },{
            ToastUtils.showShort(R.string.speed_up_start_success)
        },{

            // Posts only when the status differs, so observers are not notified again for a status
            // that is already DISCONNECT; postValue can be called from any thread.
            if(appViewModel.vpnStatus.value != VpnConnectStatus.DISCONNECT){
                Log.e("appViewModel.vpnStatus---startVPN","DISCONNECT")
                appViewModel.vpnStatus.postValue(VpnConnectStatus.DISCONNECT)
            }
            ToastUtils.showShort(R.string.speed_up_start_error)
        },true)


    }

    /**
     * Sends a disconnect request only; it does not clear Preferences or change
     * appViewModel.vpnStatus itself.
     */
    fun stopVPN(context: Context) {
        val intent = Intent(context, TProxyService::class.java)
        intent.action = TProxyService.ACTION_DISCONNECT
        context.startService(intent)
    }

    fun getV2rayConfig(vmessBean: VmessBean): String {
        return """{
                      "inbounds": [
                        {
                          "listen": "127.0.0.1",
                          "port": 1080, // 监听端口
                          "protocol": "socks", // 入口协议为 SOCKS 5
                          "sniffing": {
                            "enabled": true,
                            "destOverride": ["http", "tls"]
                          },
                          "settings": {
                            "auth": "noauth"  //socks的认证设置，noauth 代表不认证，由于 socks 通常在客户端使用，所以这里不认证
                          }
                        }
                      ],
                      "outbounds": [
                        {
                          "protocol": "vmess", // 出口协议
                          "settings": {
                            "vnext": [
                              {
                                "address": "${vmessBean.add}", // 服务器地址，请修改为你自己的服务器 IP 或域名
                                "port": ${vmessBean.port},  // 服务器端口
                                "users": [
                                  {
                                    "id": "${vmessBean.id}",  // 用户 ID，必须与服务器端配置相同
                                    "alterId": ${vmessBean.aid} // 此处的值也应当与服务器相同
                                  }
                                ]
                              }
                            ]
                          }
                        }
                      ]
                    }"""
    }



    /**
     * Like getV2rayConfig but sends geoip:private addresses to the freedom outbound tagged direct,
     * enables UDP on the SOCKS inbound and adds an HTTP inbound on port 1081. Here the inbound
     * ports are written as strings, while the vmess port is a bare number.
     */
    fun getV2rayConfig3(vmessBean: VmessBean): String {
        return """{
                    "log": {
                        "loglevel": "warning"
                    },
                    "routing": {
                        "domainStrategy": "AsIs",
                        "rules": [
                            {
                                "type": "field",
                                "ip": [
                                    "geoip:private"
                                ],
                                "outboundTag": "direct"
                            }
                        ]
                    },
                    "inbounds": [
                        {
                            "listen": "127.0.0.1",
                            "port": "1080",
                            "protocol": "socks",
                            "settings": {
                                "auth": "noauth",
                                "udp": true,
                                "ip": "127.0.0.1"
                            }
                        },
                        {
                            "listen": "127.0.0.1",
                            "port": "1081",
                            "protocol": "http"
                        }
                    ],
                    "outbounds": [
                        {
                            "protocol": "vmess",
                            "settings": {
                                    "vnext": [
                                      {
                                        "address": "${vmessBean.add}", // 服务器地址，请修改为你自己的服务器 IP 或域名
                                        "port": ${vmessBean.port},  // 服务器端口
                                        "users": [
                                          {
                                            "id": "${vmessBean.id}",  // 用户 ID，必须与服务器端配置相同
                                            "alterId": ${vmessBean.aid} // 此处的值也应当与服务器相同
                                          }
                                        ]
                                      }
                                    ]
                            },
                            "streamSettings": {
                                "network": "tcp"
                            },
                            "tag": "proxy"
                        },
                        {
                            "protocol": "freedom",
                            "tag": "direct"
                        }
                    ]
                }"""
    }

    fun getV2rayConfig2(vmessBean: VmessBean): String {
        return """{
                  "stats":{},
                  "log": {
                    "loglevel": "debug"
                  },
                  "policy":{
                      "levels": {
                        "8": {
                          "handshake": 4,
                          "connIdle": 300,
                          "uplinkOnly": 1,
                          "downlinkOnly": 1
                        }
                      },
                      "system": {
                        "statsOutboundUplink": true,
                        "statsOutboundDownlink": true
                      }
                  },
                  "inbounds": [{
                    "tag": "socks",
                    "listen": "127.0.0.1",
                    "port": 10808,
                    "protocol": "socks",
                    "settings": {
                      "auth": "noauth",
                      "udp": true,
                      "userLevel": 8
                    },
                    "sniffing": {
                      "enabled": true,
                      "destOverride": [
                        "http",
                        "tls"
                      ]
                    }
                  },
                  {
                    "tag": "http",
                    "listen": "127.0.0.1",
                    "port": 10809,
                    "protocol": "http",
                    "settings": {
                      "userLevel": 8
                    }
                  }
                ],
                  "outbounds": [{
                    "tag": "proxy",
                    "protocol": "vmess",
                    "settings": {
                      "vnext": [
                        {
                          "address": "${vmessBean.add}",
                          "port": ${vmessBean.port},
                          "users": [
                            {
                              "id": "${vmessBean.id}",
                              "alterId": ${vmessBean.aid},
                              "security": "auto",
                              "level": 8
                            }
                          ]
                        }
                      ],
                      "servers": [
                        {
                        "address": "v2ray.cool",
                        "method": "chacha20",
                        "ota": false,
                        "password": "123456",
                        "port": 10086,
                        "level": 8
                      }
                      ]
                    },
                    "streamSettings": {
                      "network": "tcp"
                    },
                    "mux": {
                      "enabled": false
                    }
                  },
                  {
                    "protocol": "freedom",
                    "settings": {},
                    "tag": "direct"
                  },
                  {
                    "protocol": "blackhole",
                    "tag": "block",
                    "settings": {
                      "response": {
                        "type": "http"
                      }
                    }
                  }
                  ],
                  "routing": {
                      "domainStrategy": "IPIfNonMatch",
                      "rules": []
                  },
                  "dns": {
                      "hosts": {},
                      "servers": ["8.8.8.8"]
                  }
                }"""
    }

    /**
     * The response's category list is copied into a new CategoryResponse on success, and an empty
     * one is published on failure.
     */
    fun loadCategoryList() {

        request({ speedingRepository.getCategory() }, {
            categoryList.value = UpdateUiState(isSuccess = true, data = CategoryResponse(it.category))
        }, {
            // Failure publishes an empty category list plus errorMsg, so data is never null
            // for observers.
            categoryList.value = UpdateUiState(isSuccess = false, data = CategoryResponse(listOf()), errorMsg = it.errorMsg)
        })

    }
}
