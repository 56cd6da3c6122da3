/*
 * Callback that sends the activity's network "book" command with "0".
 */
package com.welnoro.app.activity

class BookChargeAction(private val activity: ChargingXYPileActivity) : () -> Unit {
    override fun invoke() {
        activity.netChargeCmd("book", "0")
    }
}
