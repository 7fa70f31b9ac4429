/*
 * Hosts the three bottom-navigation tabs in one container, switching by hiding every fragment
 * there and then showing or adding the chosen one, so each tab's fragment and its state survive
 * switches. onCreate also copies the stored auto-open setting into the shared view model.
 */
package com.velmetro.vpn

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.velmetro.vpn.base.AppDataStore
import com.velmetro.vpn.base.BaseActivity
import com.velmetro.vpn.databinding.ActivityMainBinding
import com.velmetro.vpn.ui.games.view.GamesFragment
import com.velmetro.vpn.ui.my.view.MyFragment
import com.velmetro.vpn.ui.speed.view.SpeedFragment

class MainActivity : BaseActivity() {

    private lateinit var binding: ActivityMainBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The stored flag reads as false when nothing has been saved.
        appViewModel.isAutoStartAfterSpeeded.value = AppDataStore.getData("IS_AUTO_OPEN_AT_SPEED", false)
        binding.navView.setOnItemSelectedListener {
            showTab(it.itemId)
            true
        }
        // Only a fresh start selects the home tab; after recreation the fragment manager restores
        // the fragments added earlier.
        if (savedInstanceState == null) {
            showTab(R.id.navigation_home)
        }
    }

    /**
     * Each tab's fragment is added once, tagged with its menu id, and then only shown or hidden.
     */
    private fun showTab(itemId: Int) {
        val transaction = supportFragmentManager.beginTransaction()
        // Every fragment in the container is hidden first, so only the selected one stays visible.
        supportFragmentManager.fragments
            .filter { it.id == R.id.nav_host_fragment_activity_main }
            .forEach { transaction.hide(it) }
        val fragment = supportFragmentManager.findFragmentByTag(itemId.toString())
        if (fragment == null) {
            // Any id other than dashboard and notifications, navigation_home included, gives the
            // games fragment.
            val newFragment: Fragment = when (itemId) {
                R.id.navigation_dashboard -> SpeedFragment()
                R.id.navigation_notifications -> MyFragment()
                else -> GamesFragment()
            }
            transaction.add(R.id.nav_host_fragment_activity_main, newFragment, itemId.toString())
        } else {
            transaction.show(fragment)
        }
        transaction.commit()
    }
}
