package com.velmetro.vpn.wxapi

import com.tencent.mm.opensdk.modelbase.BaseResp
import com.velmetro.vpn.appViewModel

/**
 * WeChat hands the pay result here; VipActivity reads it from appViewModel.wxPayErrorCode.
 */
class WXPayEntryActivity : WXEntryActivity() {

    override fun onResp(resp: BaseResp?) {
        resp?.let { appViewModel.wxPayErrorCode.postValue(it.errCode) }
    }
}
