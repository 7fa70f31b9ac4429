/*
 * Names UnPeekLiveData for event use and adds no behaviour of its own.
 */
package com.velmetro.vpn.base

import com.kunminx.architecture.ui.callback.UnPeekLiveData

class EventLiveData<T> : UnPeekLiveData<T>() {
}
