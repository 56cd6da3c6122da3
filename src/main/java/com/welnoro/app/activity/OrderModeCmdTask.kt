/*
 * TimerTask that sends the "bmode" command when fired: mode 1 sends "1", and any other value, such
 * as 0 or 2, sends "0".
 */
package com.welnoro.app.activity

import java.util.TimerTask

internal class OrderModeCmdTask(private val activity: ChargingXJPileActivity, private val mode: Int) : TimerTask() {
    override fun run() {
        activity.netChargeCmd("bmode", if (mode == 1) "1" else "0")
    }
}
