package com.welnoro.app.activity

internal class FinishActivityAction(private val activity: ChargingXJPileActivity) : () -> Unit {
    override fun invoke() {
        // Ends the activity whenever this callback fires.
        activity.finish()
    }
}
