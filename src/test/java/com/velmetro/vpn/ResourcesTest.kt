package com.velmetro.vpn

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ResourcesTest {
    /** Every screen and list item inflates from the compiled resources with all its bound views. */
    @Test
    fun everyBindingInflates() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).get()
        activity.setTheme(R.style.Theme_Kf_jiasuqi)
        val names = File("target/classes/com/velmetro/vpn/databinding").list()!!
            .filter { it.endsWith("Binding.class") }
        assertTrue(names.size > 30)
        for (name in names) {
            // bind() throws for a missing view; a missing resource fails the inflation itself.
            Class.forName("com.velmetro.vpn.databinding." + name.removeSuffix(".class"))
                .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java)
                .invoke(null, activity.layoutInflater, FrameLayout(activity), false)
        }
    }
}
