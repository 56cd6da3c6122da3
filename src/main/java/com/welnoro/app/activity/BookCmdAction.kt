/*
 * Zero-argument callback that sends the "book" command with argument "0" through the held
 * activity's netChargeCmd.
 */
package com.welnoro.app.activity

internal class BookCmdAction(private val activity: ChargingXJPileActivity) : () -> Unit {
    override fun invoke() {
        activity.netChargeCmd("book", "0")
    }
}
