/*
 * Receives callbacks from the WeChat SDK. Each launch or new intent goes to handleIntent, which
 * calls onReq or onResp on this activity, and the activity then finishes at once. A successful
 * SendAuth response posts its code to appViewModel.wxCode; subclasses override onResp for other
 * results.
 */
package com.velmetro.vpn.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.velmetro.vpn.appViewModel

/**
 * WeChat hands the SendAuth (login) response here; the code goes on to LoginActivity through appViewModel.wxCode.
 */
open class WXEntryActivity : Activity(), IWXAPIEventHandler {

    private lateinit var wxApi: IWXAPI

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true)
        wxApi.handleIntent(intent, this)
        finish()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent keeps getIntent in step with the intent handled next.
        setIntent(intent)
        wxApi.handleIntent(intent, this)
        finish()
    }

    override fun onReq(req: BaseReq?) {
    }

    override fun onResp(resp: BaseResp?) {
        if (resp is SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            appViewModel.wxCode.postValue(resp.code)
        }
    }
}
