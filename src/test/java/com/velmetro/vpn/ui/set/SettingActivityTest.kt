/*
 * Robolectric tests that drive the settings screen against the test backend. The update test
 * clicks the version-check row and accepts the dialog. It then steps the main looper by hand until
 * update.apk appears under the external files dir, compares its bytes with the backend's copy, and
 * keeps running tasks until the file is deleted. It checks that notification 112 came and went and
 * that no activity was started. The report test opens the screen and decrypts what it posted to
 * the backend.
 */
package com.velmetro.vpn.ui.set

import android.app.AlertDialog
import android.app.NotificationManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import com.google.gson.JsonParser
import com.liulishuo.filedownloader.FileDownloader
import com.liulishuo.filedownloader.services.FileDownloadService
import com.velmetro.vpn.Backend
import com.velmetro.vpn.R
import com.velmetro.vpn.ui.set.view.SettingActivity
import com.velmetro.vpn.waitUntil
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import java.io.File
import java.net.URL
import java.time.Duration
import java.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

@RunWith(RobolectricTestRunner::class)
class SettingActivityTest {
    @Before
    fun backend() {
        // Reading the property runs its getter before each test, so the backend is ready before
        // any screen asks it for data.
        Backend.server
    }

    @Test
    fun offeredUpdateDownloadsAndAForeignFileIsDeleted() {
        val app = RuntimeEnvironment.getApplication()
        // The phone's part: it binds FileDownloader's service, which the manifest keeps in the app's process.
        val service = FileDownloadService.SeparateProcessService::class.java
        // Maps the downloader service's component to the binder of a service built here, so a
        // bindService call for it gets that binder.
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, service),
            Robolectric.buildService(service).create().get().onBind(Intent()))
        val activity = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.vg_check_v).performClick()
        waitUntil("update dialog") { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        (ShadowAlertDialog.getLatestAlertDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()

        val main = shadowOf(Looper.getMainLooper())
        val file = File(activity.getExternalFilesDir("download/update"), "update.apk")
        val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        var progressShown = false
        // A single ten-second deadline covers both loops: waiting for the file to appear and
        // waiting for it to be deleted.
        val end = System.currentTimeMillis() + 10_000
        // Once the service is bound the main thread waits, so the file is seen before completion deletes it.
        while (!file.exists()) {
            // A zero next-task time means nothing is queued, so the loop sleeps 5 ms instead of
            // spinning.
            if (FileDownloader.getImpl().isServiceConnected || main.nextScheduledTaskTime == Duration.ZERO) {
                Thread.sleep(5)
            } else {
                main.runOneTask()
            }
            check(System.currentTimeMillis() < end) { "download timed out" }
        }
        // The downloaded file must match, byte for byte, what the backend serves at
        // files/update.apk.
        assertArrayEquals(URL(Backend.server.baseUrl() + "files/update.apk").readBytes(), file.readBytes())
        while (file.exists()) {
            if (main.nextScheduledTaskTime == Duration.ZERO) Thread.sleep(5) else main.runOneTask()
            // Sticky flag: notification 112 only has to be present at some point while the file
            // still exists.
            progressShown = progressShown || notifications.getNotification(112) != null
            check(System.currentTimeMillis() < end) { "file kept" }
        }
        assertTrue(progressShown)
        // Once the file is gone, the notification must be cleared and no activity may have been
        // started.
        assertNull(notifications.getNotification(112))
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun openingSettingsSendsAnEncryptedReport() {
        val before = Backend.server.reports().size
        Robolectric.buildActivity(SettingActivity::class.java).setup()
        waitUntil("report") { Backend.server.reports().size > before }
        // AES in CBC mode with PKCS5 padding, where the key's own 16 bytes also serve as the IV.
        val key = SecretKeySpec("YOUR_AES_KEY_16B".toByteArray(), "AES")
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(Cipher.DECRYPT_MODE, key, IvParameterSpec(key.encoded))
        // Only reports posted after the screen opened are decoded. Each is JSON whose data field
        // holds Base64 ciphertext of a second JSON object.
        val events = Backend.server.reports().drop(before).map {
            val data = JsonParser.parseString(it).asJsonObject["data"].asString
            JsonParser.parseString(String(cipher.doFinal(Base64.getDecoder().decode(data)))).asJsonObject
        }
        // Passes if any decoded event has type 1 and the settings event value; on failure the
        // message lists every event.
        assertTrue(events.toString(), events.any { it["event"].asInt == 1 && it["event_value"].asString == "打开设置" })
    }
}
