/*
 * A timer task that sets the activity's sendIsCharge back to null when it runs.
 */
package com.welnoro.app.activity

import java.util.TimerTask

class ClearSendIsChargeTaskTwo internal constructor(
    private val activity: ChargingXJPileActivity
) : TimerTask() {
    override fun run() {
        activity.sendIsCharge = null
    }
}
