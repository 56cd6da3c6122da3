/*
 * Timer task that resets the activity's sendIsCharge value to null.
 */
package com.welnoro.app.activity

import java.util.TimerTask

class ClearSendIsChargeTaskB(private val activity: ChargingXYPileActivity) : TimerTask() {
    override fun run() {
        activity.sendIsCharge = null
    }
}
