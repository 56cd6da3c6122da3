/*
 * Turns loaded network charge records into display rows, closes the loading indicator, then shows
 * them in a record dialog whose selection goes to ChargeNetRecordSelectedHandler.
 */
package com.welnoro.app.activity

import android.graphics.drawable.ColorDrawable
import com.welnoro.app.bean.UsedRecord
import com.welnoro.app.dialog.ChargeNetRecordDialog
import com.welnoro.app.utils.dateStrTimeStamp
import com.welnoro.app.utils.timeStampDateStr
import com.xiasuhuei321.loadingdialog.view.LoadingDialog
import kotlin.math.roundToInt

class ChargeNetRecordsLoaded(private val loadingDialog: LoadingDialog,
                             private val activity: ChargingXYPileActivity) : (Boolean, String, Map<String, Any>) -> Unit {
    override fun invoke(success: Boolean, msg: String, data: Map<String, Any>) {
        val chargeNetList = ArrayList<UsedRecord>()
        for (record in data["list"] as ArrayList<Map<*, *>>) {
            // ctime is rounded to whole seconds and split into hours, minutes and seconds, e.g.
            // 3725.4 becomes 3725, shown as 1时2分5秒.
            val useTimeSec = record["ctime"].toString().toDouble().roundToInt()
            // the record stores the end time; the start time is end minus the charging duration
            chargeNetList.add(UsedRecord(
                "${useTimeSec / 3600}时${(useTimeSec % 3600) / 60}分${useTimeSec % 60}秒",
                record["power"].toString(),
                timeStampDateStr(dateStrTimeStamp(record["create_time"].toString()) - useTimeSec).substring(5, 16)))
        }
        loadingDialog.close()
        activity.recordNetDialog = ChargeNetRecordDialog(activity, chargeNetList) {
            ChargeNetRecordSelectedHandler(activity)(it)
        }
        // A color of 0 makes the dialog window background transparent.
        activity.recordNetDialog?.window?.setBackgroundDrawable(ColorDrawable(0))
        activity.recordNetDialog?.show()
    }
}
