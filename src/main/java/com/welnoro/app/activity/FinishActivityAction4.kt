/*
 * Callback that closes the held ChargingXJPileActivity by calling its finish.
 */
package com.welnoro.app.activity

internal class FinishActivityAction4(private val activity: ChargingXJPileActivity) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
