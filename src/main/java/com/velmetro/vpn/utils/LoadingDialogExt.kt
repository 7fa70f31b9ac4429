/*
 * Keeps one loading dialog for the whole app in a file-level field. Each show first dismisses the
 * dialog held there, then builds a new dialog from the progress layout. Either dismiss overload
 * clears the field. A Fragment with no activity shows nothing.
 */
package com.velmetro.vpn.utils

import android.app.Activity
import android.app.Dialog
import androidx.fragment.app.Fragment
import com.velmetro.vpn.databinding.LayoutCustomProgressDialogViewBinding

private var loadingDialog: Dialog? = null

/**
 * One loading dialog at a time; an empty message keeps the layout's own text.
 */
fun showLoadingExt(activity: Activity, message: String) {
    // Without this dismiss, a second show would overwrite the field and leave the earlier dialog
    // open with nothing left to dismiss it.
    dismissLoadingExt(activity)
    val binding = LayoutCustomProgressDialogViewBinding.inflate(activity.layoutInflater)
    if (message.isNotEmpty()) binding.loadingTips.text = message
    loadingDialog = Dialog(activity).apply {
        setContentView(binding.root)
        setCanceledOnTouchOutside(false)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        show()
    }
}

fun showLoadingExt(fragment: Fragment, message: String) {
    fragment.activity?.let { showLoadingExt(it, message) }
}

fun dismissLoadingExt(activity: Activity) {
    loadingDialog?.dismiss()
    loadingDialog = null
}

fun dismissLoadingExt(fragment: Fragment) {
    loadingDialog?.dismiss()
    loadingDialog = null
}
