/*
 * TimerTask that calls the activity's saveNetSN when the timer fires.
 */
package com.welnoro.app.activity

import java.util.TimerTask

internal class SaveNetSnTask(private val activity: ChargingXJPileActivity) : TimerTask() {
    override fun run() {
        activity.saveNetSN()
    }
}
