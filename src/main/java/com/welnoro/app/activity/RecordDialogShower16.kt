/*
 * Closes the loading indicator, then shows the activity's record dialog if one is set.
 */
package com.welnoro.app.activity

import com.xiasuhuei321.loadingdialog.view.LoadingDialog

class RecordDialogShower16(private val loadingDialog: LoadingDialog,
                           private val activity: ChargingXYPileActivity) : Runnable {
    override fun run() {
        loadingDialog.close()
        activity.recordDialog?.show()
    }
}
