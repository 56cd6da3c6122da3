/*
 * Callback that has the activity's device send the order-state command, passing false.
 */
package com.welnoro.app.activity

internal class OrderStateQueryAction(private val activity: ChargingXJPileActivity) : () -> Unit {
    override fun invoke() {
        activity.device.sendOrderStateCmd(false)
    }
}
