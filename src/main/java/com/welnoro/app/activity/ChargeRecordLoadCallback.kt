/*
 * Turns the charge records in one server response into rows for a record dialog. When the dialog
 * fires its callback, it fetches records from the first day of the previous month through today,
 * sums the energy for each month and saves a tab-separated text file in the shared Documents
 * folder. The activity supplies the device serial, the dialog slot and the alerts. The loading
 * dialog is closed before the record dialog is shown.
 */
package com.welnoro.app.activity

import android.content.ContentValues
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import com.welnoro.app.api.Api
import com.welnoro.app.bean.UsedRecord
import com.welnoro.app.dialog.ChargeNetRecordDialog
import com.welnoro.app.utils.dateStrTimeStamp
import com.welnoro.app.utils.getBindPhone
import com.welnoro.app.utils.getDevicePwd
import com.welnoro.app.utils.timeStampDateStr
import com.xiasuhuei321.loadingdialog.view.LoadingDialog
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Date
import kotlin.math.roundToInt

/**
 * Works as a three-argument result callback, but only the response map is read; the success flag
 * and the message are ignored.
 */
internal class ChargeRecordLoadCallback(
    private val loadingDialog: LoadingDialog,
    private val activity: ChargingXJPileActivity
) : (Boolean, String, Map<String, Any>) -> Unit {
    override fun invoke(success: Boolean, message: String, response: Map<String, Any>) {
        // Unchecked cast: the response must hold a list of maps under "list", or a null or cast
        // exception is thrown.
        val recordList = response["list"] as ArrayList<Map<String, Any>>
        val usedRecords = ArrayList<UsedRecord>()
        for (row in recordList) {
            // ctime is a count of seconds, possibly fractional, and is rounded before it is split;
            // 3725.4 rounds to 3725, which gives 1 hour, 2 minutes and 5 seconds.
            val times = row["ctime"].toString().toDouble().roundToInt()
            val hours = times / 3600
            val minutes = times % 3600 / 60
            val seconds = times % 60
            val chargeTime = "${hours}时${minutes}分${seconds}秒"
            val chargePower = row["power"].toString()
            val createTime = row["create_time"].toString()
            val dataRecord =
                UsedRecord(chargeTime, chargePower, createTime.substring(5, 16))
            usedRecords.add(dataRecord)
        }
        // The lambda runs only when the dialog invokes it, and it queries the server again instead
        // of reading the rows passed to the dialog.
        loadingDialog.close(); activity.recordNetDialog = ChargeNetRecordDialog(activity, usedRecords) { shownRecords ->
            var dataStr = ""
            val sdf = SimpleDateFormat("yyyy-MM-dd")
            val nowDate = sdf.format(Date()); val split = nowDate.split("-")
            // first day of the previous month
            var year = split[0].toInt(); var month = split[1].toInt() - 1; if (month == 0) {
                // January rolls back to December of the previous year, so the start of the range
                // never has month zero.
                year--; month = 12
            }
            val last = String.format("%04d-%02d-%02d", year, month, 1)
            // Requests "order_log" records from the first of the previous month through today,
            // with both bounds as yyyy-MM-dd strings.
            Api.postControlAction(activity.sn, getDevicePwd(activity.deviceId).toString(),
                getBindPhone().toString(), "order_log", null, null, null, null, null, null, last,
                nowDate, null) { success, message, response ->
                val recordList = response["list"] as ArrayList<Map<String, String>>
                if (recordList.size == 0) {
                    // An empty list only shows this alert and returns before any file is created.
                    activity.showAlert("当前没有充电记录，无法保存", null, NoRecordAlertAction, null)
                    return@postControlAction
                }
                dataStr += "开始时间\t充电时长\t充电量\n"; var preMonthSum = 0.0; var nowMonthSum = 0.0
                for ((index, row) in recordList.withIndex()) {
                    println("postControlAction:$index$row")
                    val times = row["ctime"].toString().toDouble().roundToInt()
                    val hours = times / 3600
                    val minutes = times % 3600 / 60
                    val seconds = times % 60
                    val chargeTime = "${hours}时${minutes}分${seconds}秒"
                    val chargePower = row["power"].toString()
                    val chargePowerText = "${chargePower}度"
                    // without a begin time, the start is derived from the end time minus the duration
                    val beginTime =
                        if (row["begin_time"] != null && row["begin_time"] != "") row["begin_time"].toString()
                            .substring(5, 16) else {
                            val timestamp = dateStrTimeStamp(row["create_time"].toString())
                            // The start is the create time moved back by the rounded duration,
                            // then cut to the same month-day-hour-minute form.
                            timeStampDateStr(timestamp - times).substring(5, 16)
                        }; val chargeMonth = beginTime.split("-")[0].toInt()
                    // The year was cut off, so the first field of beginTime is the month. It is
                    // compared with today's month, and every other month adds to the
                    // previous-month total.
                    if (chargeMonth == nowDate.split("-")[1].toInt()) nowMonthSum += chargePower.toDouble() else preMonthSum += chargePower.toDouble()
                    dataStr = "$dataStr$beginTime\t$chargeTime\t$chargePowerText\n"
                }
                // A total is prepended only when it is above zero. The current-month line is added
                // last, so it ends up above the previous-month line and the header. "#.##" prints
                // at most two decimals, so 3.456 becomes 3.46.
                if (preMonthSum > 0) dataStr =
                    last.substring(0, 7) + " 总电量 " + DecimalFormat("#.##").format(preMonthSum) + " \n" + dataStr
                if (nowMonthSum > 0) dataStr =
                    nowDate.substring(0, 7) + " 总电量 " + DecimalFormat("#.##").format(nowMonthSum) + " \n" + dataStr
                val collection: Uri = MediaStore.Files.getContentUri("external")
                val values = ContentValues().apply {
                    put(
                        MediaStore.MediaColumns.RELATIVE_PATH,
                        Environment.DIRECTORY_DOCUMENTS.toString()
                    ); put(MediaStore.MediaColumns.DISPLAY_NAME, "充电记录$nowDate.txt")
                    put(MediaStore.MediaColumns.TITLE, "充电记录")
                }
                // Creates a Documents entry in the external media store; the !! throws if the
                // insert returns null.
                val pathUri: Uri = activity.contentResolver.insert(collection, values)!!
                // The text is written with the platform default charset, and the stream is closed
                // inside apply.
                activity.contentResolver.openOutputStream(pathUri)!!.buffered().apply {
                    write(dataStr.toByteArray())
                    close()
                }
                activity.showAlert(
                    "\"充电记录${nowDate}\"已保存",
                    "保存地址：\"文件管理\" -> \"手机\" -> \"Documents\"",
                    SavedAlertAction,
                    null
                )
            }
        }; activity.recordNetDialog?.window?.setBackgroundDrawable(
            ColorDrawable(Color.TRANSPARENT)
        ); activity.recordNetDialog?.show()
    }
}
