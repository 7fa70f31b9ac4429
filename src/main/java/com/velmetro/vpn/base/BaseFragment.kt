/*
 * Gives fragments the same show and hide loading calls as BaseActivity, logs each call at error
 * level and passes the fragment itself to the helpers.
 */
package com.velmetro.vpn.base

import android.util.Log
import androidx.fragment.app.Fragment
import com.velmetro.vpn.utils.dismissLoadingExt
import com.velmetro.vpn.utils.showLoadingExt

abstract class BaseFragment: Fragment() {
    fun showLoading(){
        Log.e("showLoading--","showLoading")
        showLoadingExt(this,"")
    }
    fun hideLoading(){
        Log.e("hideLoading--","hideLoading")
        dismissLoadingExt(this)

    }
}
