/*
 * TimerTask that, when fired, has the activity's device send the get-bind-data command.
 */
package com.welnoro.app.activity

import java.util.TimerTask

internal class SendBindDataTask(private val activity: ChargingXJPileActivity) : TimerTask() {
    override fun run() {
        activity.device.sendGetBindDataCmd()
    }
}
