/*
 * Runnable that closes the activity's ctrlWaitDialog if one is set, then clears the reference so a
 * repeated run does nothing.
 */
package com.welnoro.app.activity

internal class ClearCtrlWaitDialogTask(private val activity: ChargingXJPileActivity) : Runnable {
    override fun run() {
        if (activity.ctrlWaitDialog != null) {
            activity.ctrlWaitDialog?.close()
            activity.ctrlWaitDialog = null
        }
    }
}
