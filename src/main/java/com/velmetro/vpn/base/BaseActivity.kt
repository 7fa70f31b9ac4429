/*
 * Base activity that calls Const.setBarTran with false during creation and gives subclasses calls
 * to show a loading dialog with an empty message and to dismiss it.
 */
package com.velmetro.vpn.base

import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import com.velmetro.vpn.Const
import com.velmetro.vpn.utils.dismissLoadingExt
import com.velmetro.vpn.utils.showLoadingExt

abstract class BaseActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Const.setBarTran(this, false)
    }

    fun showLoading(){
        showLoadingExt(this,"")
    }

    fun hideLoading(){
        // Logs at error level on every call, before the dialog is dismissed.
        Log.e("BaseActivity","hideLoading")
        dismissLoadingExt(this)
    }
}
