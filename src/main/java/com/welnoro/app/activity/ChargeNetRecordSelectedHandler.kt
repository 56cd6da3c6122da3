package com.welnoro.app.activity

import android.content.ContentValues
import android.os.Environment
import android.provider.MediaStore
import com.welnoro.app.api.Api
import com.welnoro.app.utils.dateStrTimeStamp
import com.welnoro.app.utils.getBindPhone
import com.welnoro.app.utils.getDevicePwd
import com.welnoro.app.utils.timeStampDateStr
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import kotlin.math.roundToInt

/**
 * Export from the network records dialog: fetches last month and this month from the server and
 * saves them, with a total per month, as a text file in Documents. The dialog's own text is not
 * used.
 */
class ChargeNetRecordSelectedHandler(private val activity: ChargingXYPileActivity) : (String) -> Unit {
    override fun invoke(shownRecords: String) {
        val nowDate = SimpleDateFormat("yyyy-MM-dd").format(Date())
        // first day of the previous month (January goes back to December of the year before)
        val c = Calendar.getInstance()
        c.add(Calendar.MONTH, -1)
        val last = String.format("%04d-%02d-%02d", c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, 1)
        Api.postControlAction(
            deviceSn = activity.sn,
            devicePwd = getDevicePwd(activity.deviceId).toString(),
            phone = getBindPhone().toString(),
            type = "order_log",
            begin_t = last,
            end_t = nowDate,
            callback = { _, _, data ->
                val records = data["list"] as ArrayList<Map<String, Any>>
                // An empty list writes no file.
                if (records.isEmpty()) {
                    activity.showAlert("当前没有充电记录，无法保存", null, NoOpAction7_2, null)
                    return@postControlAction
                }
                var rows = ""
                var preMonthSum = 0.0
                var nowMonthSum = 0.0
                for (row in records) {
                    val secs = row["ctime"].toString().toDouble().roundToInt()
                    // Without a begin time the start is the end time minus the duration.
                    val begin = row["begin_time"]?.toString().orEmpty().ifEmpty {
                        timeStampDateStr(dateStrTimeStamp(row["create_time"].toString()) - secs)
                    }.substring(5, 16)
                    val kwh = row["power"].toString()
                    // Any other month counts toward the previous month.
                    if (begin.split("-")[0].toInt() == nowDate.split("-")[1].toInt()) nowMonthSum += kwh.toDouble()
                    else preMonthSum += kwh.toDouble()
                    rows += "$begin\t${secs / 3600}时${secs % 3600 / 60}分${secs % 60}秒\t${kwh}度\n"
                }
                var dataStr = "开始时间\t充电时长\t充电量\n$rows"
                // The current month's total ends up on top.
                if (preMonthSum > 0) dataStr = "${last.substring(0, 7)} 总电量 ${DecimalFormat("#.##").format(preMonthSum)} \n$dataStr"
                if (nowMonthSum > 0) dataStr = "${nowDate.substring(0, 7)} 总电量 ${DecimalFormat("#.##").format(nowMonthSum)} \n$dataStr"
                val values = ContentValues().apply {
                    put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOCUMENTS)
                    put(MediaStore.MediaColumns.DISPLAY_NAME, "充电记录$nowDate.txt")
                    put(MediaStore.MediaColumns.TITLE, "充电记录")
                }
                val uri = activity.contentResolver.insert(MediaStore.Files.getContentUri("external"), values)!!
                activity.contentResolver.openOutputStream(uri)!!.buffered().use { it.write(dataStr.toByteArray()) }
                activity.showAlert("\"充电记录${nowDate}\"已保存", "保存地址：\"文件管理\" -> \"手机\" -> \"Documents\"", NoOpAction7_3, null)
            }
        )
    }
}
