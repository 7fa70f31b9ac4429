/*
 * Checks under Robolectric that the bottom navigation swaps fragments in MainActivity's host
 * container. The application must be MyApplication. Each tab id is selected in turn, and the test
 * waits until the container holds exactly one visible fragment of the expected class.
 */
package com.velmetro.vpn

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.velmetro.vpn.ui.games.view.GamesFragment
import com.velmetro.vpn.ui.my.view.MyFragment
import com.velmetro.vpn.ui.speed.view.SpeedFragment
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @Before
    fun backend() {
        Backend.server
    }

    @Test
    fun bottomTabsShowTheirFragments() {
        assertTrue(RuntimeEnvironment.getApplication() is MyApplication)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val nav = activity.findViewById<BottomNavigationView>(R.id.nav_view)
        // Home comes twice, so the last step checks that going back to an already opened tab shows
        // its fragment again.
        val tabs = listOf(GamesFragment::class.java, SpeedFragment::class.java, MyFragment::class.java,
            GamesFragment::class.java)
        val ids = listOf(R.id.navigation_home, R.id.navigation_dashboard, R.id.navigation_notifications,
            R.id.navigation_home)
        for ((id, type) in ids.zip(tabs)) {
            nav.selectedItemId = id
            waitUntil("${type.simpleName} shown") {
                // Comparing with a one-item list fails if the wrong fragment shows, and also if an
                // earlier tab's fragment is still visible.
                activity.supportFragmentManager.fragments
                    .filter { it.id == R.id.nav_host_fragment_activity_main && it.isVisible }
                    .map { it.javaClass } == listOf(type)
            }
        }
    }
}
