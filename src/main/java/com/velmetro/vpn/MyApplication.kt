/*
 * Owns a ViewModelStore, so one AppViewModel lives as long as the process and is reached anywhere
 * through the top-level appViewModel. onCreate sets instance first, so appViewModel can be read
 * only after it has run.
 */
package com.velmetro.vpn

import android.app.Application
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import com.blankj.utilcode.util.Utils
import com.liulishuo.filedownloader.FileDownloader
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.velmetro.vpn.base.AppViewModel

/**
 * The single app-wide AppViewModel, kept in MyApplication's ViewModelStore.
 */
val appViewModel: AppViewModel
    get() = MyApplication.instance.appViewModelInstance

class MyApplication : Application(), ViewModelStoreOwner {

    companion object {
        lateinit var instance: MyApplication
    }

    override val viewModelStore = ViewModelStore()

    /**
     * Created on first access by a ViewModelProvider that uses this application as owner, then
     * reused.
     */
    internal val appViewModelInstance: AppViewModel by lazy {
        ViewModelProvider(this)[AppViewModel::class.java]
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
        Utils.init(this)
        FileDownloader.setup(this)
        // Any SmartRefreshLayout without its own header gets a ClassicsHeader.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, _ -> ClassicsHeader(context) }
    }
}
