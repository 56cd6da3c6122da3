/*
 * Callback that sends the device's order state command with false.
 */
package com.welnoro.app.activity

class SendOrderStateAction(private val activity: ChargingXYPileActivity) : () -> Unit {
    override fun invoke() {
        activity.device.sendOrderStateCmd(false)
    }
}
