/*
 * Timer task driving an on-screen lock countdown: each tick shows the remaining seconds and lowers
 * the count, and at zero cancels the timer.
 */
package com.welnoro.app.activity

import android.view.View
import java.util.Calendar
import java.util.TimerTask

class LockCountdownTask(private val activity: ChargingXYPileActivity) : TimerTask() {
    override fun run() {
        activity.runOnUiThread {
            // Starting from 3, the label reads 3s, 2s, 1s, then is hidden.
            if (activity.lockCountdown == 0) {
                activity.lockCountdownTimer?.cancel()
                activity.binding.lockCountdownTv.visibility = View.INVISIBLE
            } else {
                activity.binding.lockCountdownTv.visibility = View.VISIBLE
                activity.binding.lockCountdownTv.text = "${activity.lockCountdown}s"
                --activity.lockCountdown
            }
            println("lockCountdown:${activity.lockCountdown} ${Calendar.getInstance().get(Calendar.SECOND).toByte()}")
        }
    }
}
