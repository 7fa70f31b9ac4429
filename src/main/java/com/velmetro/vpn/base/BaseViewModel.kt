/*
 * Gives every view model a lazily created pair of events that ask the screen to show or dismiss
 * its loading dialog.
 */
package com.velmetro.vpn.base

import androidx.lifecycle.ViewModel

open class BaseViewModel : ViewModel() {
    val loadingChange: UiLoadingChange by lazy { UiLoadingChange() }

    /**
     * 通知页面是显示加载框和隐藏加载款事件
     */
    inner class UiLoadingChange {
        val showDialog: EventLiveData<String> by lazy { EventLiveData<String>() }
        val dismissDialog: EventLiveData<Boolean> by lazy { EventLiveData<Boolean>() }
    }
}
