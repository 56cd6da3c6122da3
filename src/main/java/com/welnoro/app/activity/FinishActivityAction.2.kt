package com.welnoro.app.activity

/**
 * Finishes the given activity when invoked, closing that screen.
 */
internal class FinishActivityAction(
    private val activity: ChargingXJPileActivity
) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
