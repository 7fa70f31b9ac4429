package com.velmetro.vpn

import android.os.Looper
import org.robolectric.Shadows.shadowOf
import stub.backend.BackendServer

/** The backend stand-in, started once per Robolectric sandbox; the app is pointed at it. */
object Backend {
    val server: BackendServer by lazy {
        BackendServer.start(0).also { System.setProperty("api.server.url", it.baseUrl()) }
    }
}

/** Runs the main looper while background work goes on, until [done] holds; fails after 10 s. */
fun waitUntil(what: String = "condition", done: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
        Thread.sleep(20)
    }
}
