/*
 * TimerTask that, when the timer fires, posts CloseDialogRunnable for the given dialog onto the
 * activity's UI thread, because a Timer runs its tasks on its own background thread.
 */
package com.welnoro.app.activity

import com.xiasuhuei321.loadingdialog.view.LoadingDialog

import java.util.TimerTask

internal class DismissDialogTask(private val activity: ChargingXJPileActivity, private val dialog: LoadingDialog) : TimerTask() {
    override fun run() {
        activity.runOnUiThread(ChargingXJPileActivity.CloseDialogRunnable(dialog, activity))
    }
}
