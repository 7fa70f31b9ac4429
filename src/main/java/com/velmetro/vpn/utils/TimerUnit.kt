package com.velmetro.vpn.utils

import android.os.CountDownTimer
import android.widget.TextView

/**
 * After a code is sent: disables textView and counts down 60 s on it, then shows text again.
 */
class TimerUnit(private val textView: TextView, private val text: String) {

    private val timer = object : CountDownTimer(60_000L, 1000L) {
        override fun onTick(millisUntilFinished: Long) {
            textView.text = "${millisUntilFinished / 1000}s"
        }

        override fun onFinish() {
            textView.isEnabled = true
            textView.text = text
        }
    }

    fun startTime() {
        textView.isEnabled = false
        timer.cancel()
        timer.start()
    }
}
