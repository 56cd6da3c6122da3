/*
 * TimerTask that calls device.sendOrderTimeMode when fired, passing true only when mode is 1 and
 * false for any other value.
 */
package com.welnoro.app.activity

import java.util.TimerTask

internal class OrderTimeModeTask(private val activity: ChargingXJPileActivity, private val mode: Int) : TimerTask() {
    override fun run() {
        activity.device.sendOrderTimeMode(mode == 1)
    }
}
