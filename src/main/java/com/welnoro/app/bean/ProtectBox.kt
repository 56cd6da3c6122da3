/*
 * Talks to a BLE box: parse reacts to each incoming text message, and the send methods build text
 * commands for sendCmd. Parsing is a chain of independent substring checks, so one message can
 * trigger several branches. A CODEEND:"OK" reply starts the password step. A PW=OK reply then
 * requests the activation date and phone if they are still empty. Status messages update isBind,
 * isCharging and isOpen and mark the device logged in, and results are reported through
 * sendDeviceMsgBroadcast.
 */
package com.welnoro.app.bean

import android.os.Build
import com.clj.fastble.data.BleDevice
import com.google.gson.Gson
import com.welnoro.app.utils.DeviceMsg
import com.welnoro.app.utils.getBindPhone
import com.welnoro.app.utils.sendDeviceMsgBroadcast
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Timer
import java.util.TimerTask

//FF04 写：FF05 通知：FF06
class ProtectBox(bleDevice: BleDevice) : BaseDevice(bleDevice) {
    var isOpen = false
    var isCharging = false//当前是否正在充电
    init {
        serviceUUID = "0000FF04-0000-1000-8000-00805F9B34FB"
        writeUUID = "0000FF05-0000-1000-8000-00805F9B34FB"
        serviceNotifyUUID = "0000FF04-0000-1000-8000-00805F9B34FB"
        notifyUUID = "0000FF06-0000-1000-8000-00805F9B34FB"

    }
    override fun parse(str: String) {
        super.parse(str)
        if (str == "CODEEND:\"OK\""){
            //发送产品密码
            sendPwdCmd()
        }
        //判断产品密码是否正确
        if (str.contains("PW=OK")){
            //获取绑定手机号信息和激活日期
            if (activationDate.isEmpty())Timer().schedule(object :TimerTask(){
                override fun run() {
                    this@ProtectBox.sendGetDateCmd()
                }
            },200)
            if (phone.isEmpty()) Timer().schedule(object :TimerTask(){
                override fun run() {
                    this@ProtectBox.sendGetPhoneCmd()
                }
            },400)
        }
        // A status line of comma-separated key:value pairs, e.g. "As:0,C:1,L:0", gives isBind true
        // (zero means bound), isCharging true and isOpen false; pairs without a colon are skipped.
        if (str.contains("As") || str.contains("Bs")) {
            str.split(",").forEach {
                val tmp = it.split(":")
                if (tmp.size >= 2) {
                    val key = tmp[0]
                    val value = tmp[1].toInt()
                    when (key) {
                        "As", "Bs" -> {
                            isBind = value == 0
                        }
                        "C" -> {
                            isCharging = value != 0
                        }
                        "L" -> {
                            isOpen = value != 0
                        }
                    }
                }
            }
            isLogin = true

        }
        if (str.contains("PH")) {
           // Dashes are stripped from the PH field of the JSON reply.
           phone =  Gson().fromJson(str, BoxStateDate::class.java).PH.replace("-","")
        }
        if (str.contains("Date")){
            val tmp =  Gson().fromJson(str, BoxStateDate::class.java).Date
            // An eight-character value is split 4/2/2 and joined with slashes; a shorter value
            // leaves activationDate unchanged.
            if (tmp.length >= 8){
                activationDate = String.format("%s/%s/%s",tmp.substring(0..3),tmp.substring(4..5),tmp.substring(6..7))
            }
        }
        if (str.contains("ST=ERROR")){
            sendDeviceMsgBroadcast(DeviceMsg.PWSET_ERROR)
        }
        // PWBRST=OK also contains ST=OK, so it is excluded here and only the reset is reported
        // below.
        if (str.contains("ST=OK") && !str.contains("PWBRST=OK")){
            sendDeviceMsgBroadcast(DeviceMsg.PWSET_OK)
        }
        if (str.contains("PWBRST=OK")){
            sendDeviceMsgBroadcast(DeviceMsg.PW_Reset_OK)
        }
        if (str.contains("PW=OK")){
            sendDeviceMsgBroadcast(DeviceMsg.Login_Success)
        }
        if (str.contains("PW=ERROR")){
            sendDeviceMsgBroadcast(DeviceMsg.Login_Failure)
        }
        if (str.contains("ACT=OK")){
            sendGetDateCmd()
            // After activation the date is requested at once and the phone 200 ms later.
            Timer().schedule(object :TimerTask(){
                override fun run() {
                   this@ProtectBox.sendGetPhoneCmd()
                }
            },200)
        }
    }

    /**
     * LED灯模式。
     */
    fun sendLedModeCmd(mode: Int) {
        // The mode is zero-padded to two digits, e.g. 3 becomes LEDMode:"03".
        val msg = String.format("LEDMode:\"%02d\"",mode)
        sendCmd(msg)
    }

    /**
     * 获取激活日期
     */
    private fun sendGetDateCmd() {
        sendCmd("Get_Date")
    }

    /**
     * 获取绑定手机号码
     */
    private fun sendGetPhoneCmd() {
        sendCmd("Get_Phone")
    }

    /**
     * 绑定手机号码
     */
    fun sendBindPhoneCmd(){
        val tmpPhone = getBindPhone()
        // A null stored phone sends just "PH:".
        val msg = "PH:${tmpPhone?:""}"
        sendCmd(msg)
    }

    /**
     * 激活日期
     */
    fun sendBindDateCmd() {
        // Both branches give today's year, month and day as digits with no separators, the form
        // parse splits when reading the date back.
        val tmpDate = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            SimpleDateFormat("yyyMMdd").format(Date())
        } else {
            val c = Calendar.getInstance()
            c[Calendar.YEAR].let { y ->
                c[Calendar.MONTH].let { m ->
                    c[Calendar.DATE].let { d ->
                        // Calendar.MONTH 从0开始
                        String.format("%04d%02d%02d", y, m + 1, d)
                    }
                }
            }
        }
        val msg = "Date:$tmpDate"
        sendCmd(msg)
    }
}
