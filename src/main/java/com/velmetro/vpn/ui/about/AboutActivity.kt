/*
 * Screen that shows the installed app version under a toolbar whose title comes from resources and
 * whose navigation button acts as Back.
 */
package com.velmetro.vpn.ui.about

import android.os.Bundle
import com.velmetro.vpn.Const
import com.velmetro.vpn.R
import com.velmetro.vpn.base.BaseActivity
import com.velmetro.vpn.databinding.ActivityAboutBinding

class AboutActivity : BaseActivity() {
    private lateinit var binding: ActivityAboutBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAboutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // 设置toolbar title
        val toolbarLayout = binding.toolBar
        toolbarLayout.toolBarTitle.text = getString(R.string.about_title)
        // Going through the back dispatcher lets any registered back callbacks run before the
        // screen closes.
        toolbarLayout.toolBar.setNavigationOnClickListener { onBackPressedDispatcher.onBackPressed() }
        //版本号
        binding.txtVersion.text = "V" + packageManager.getPackageInfo(packageName, 0).versionName
        Const.setBarTran(this, false)
    }


}
