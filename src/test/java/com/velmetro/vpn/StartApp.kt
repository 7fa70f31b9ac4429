/*
 * Runs the app to be looked at rather than to assert anything. It starts the test backend and
 * prints its address, then builds MainActivity on a fixed 360x720 dp xhdpi screen with native
 * graphics. It then selects each bottom tab, lets it settle, draws the whole window into a bitmap
 * and saves it as a PNG under target.
 */
package com.velmetro.vpn

import android.graphics.Bitmap
import android.graphics.Canvas
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start command's host (README): the backend stand-in on this machine, then MyApplication and
 * MainActivity under Robolectric; each tab in turn, with a screenshot of each under target/.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
class StartApp {
    @Test
    fun start() {
        println("Backend stand-in at " + Backend.server.baseUrl())
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // mapOf keeps insertion order, so the screenshots come as games, speed, then my.
        val tabs = mapOf(R.id.navigation_home to "games", R.id.navigation_dashboard to "speed",
            R.id.navigation_notifications to "my")
        for ((id, name) in tabs) {
            activity.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = id
            val settle = System.currentTimeMillis() + 3000
            // waitUntil runs the main looper for these three seconds, which stay under its ten
            // second limit, so loads and animations finish before the picture is drawn.
            waitUntil { System.currentTimeMillis() > settle }
            val root = activity.window.decorView
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            val file = File("target/screen-$name.png").absoluteFile
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("Screenshot of the $name tab: $file")
        }
    }
}
