package com.welnoro.app.activity

class FinishActivityAction(private val activity: ChargingXYPileActivity) : () -> Unit {
    override fun invoke() {
        // Finishes the activity passed in at construction, whenever this is invoked.
        activity.finish()
    }
}
