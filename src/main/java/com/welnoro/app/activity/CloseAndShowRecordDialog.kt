/*
 * A runnable that closes the loading dialog and then shows the activity's record dialog; nothing
 * is shown while that field is null.
 */
package com.welnoro.app.activity

import com.xiasuhuei321.loadingdialog.view.LoadingDialog

internal class CloseAndShowRecordDialog(
    private val loadingDialog: LoadingDialog,
    private val activity: ChargingXJPileActivity
) : Runnable {
    override fun run() {
        loadingDialog.close()
        activity.recordDialog?.show()
    }
}
