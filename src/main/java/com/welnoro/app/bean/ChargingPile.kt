/*
 * Models one BLE charging pile as mutable state fields, updated by parse from each text message
 * the device sends. Version 3 and later firmware sends JSON blocks that are recognised by tags
 * such as Astr, Bstr, UID and USERDATA; older firmware sends tokens separated by '|'. While
 * parsing, the class broadcasts DeviceMsg events when charging starts, when login changes, when
 * password results arrive and when usage records come in. The send* methods build command strings
 * for sendCmd. A CODEEND OK reply starts a timed sequence: the password command, then the time
 * command after 200 ms, then the bind-data request after 400 ms.
 */
package com.welnoro.app.bean

import android.annotation.SuppressLint
import android.os.Build
import com.clj.fastble.data.BleDevice
import com.google.gson.Gson
import com.welnoro.app.utils.DeviceMsg
import com.welnoro.app.utils.encryptedUid
import com.welnoro.app.utils.getBindPhone
import com.welnoro.app.utils.sendDeviceMsgBroadcast
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Timer
import java.util.TimerTask

/**
 * Whole-message or token marker for a refused login; parseV01 compares against it in both its
 * early-return check and its token loop.
 */
private const val System_Locked = "System-Locked"

/**
 * Fields keep placeholder values such as "0", "" or false until the first matching status message
 * overwrites them.
 */
open class ChargingPile(bleDevice: BleDevice) : BaseDevice(bleDevice) {
    var isDoorOpen = false // 门是否打开
    var isPlugIn = false // 插头是否插入
    var power = ""  // 当前功率（W）
    var used = ""   // 当前用电量（kW/h）
    var chargeTime = "00:00:00" // 充电时间
    var isLock = true   // 锁车转态
    var orderTime = ""    // 预约时间
    var isOrder = false // 预约功能是否开启
    var orderMode = false // 预约时间模式
    var isShare = false // 是否共享桩
    var chargeMode = PileChargeMode.AntiTheft   // 充电模式
    /**
     * Filled only when a message containing UID is parsed; sendResetPwdCmd sends it in encrypted
     * form.
     */
    var uid = ""    // 充电桩中唯一标识

    var chargeState = ChargeState.Idle  // 充电状态，默认空闲
    var voltage1 = "0"    // A/B/C相电压和PE电压
    var voltage2 = "0"
    var voltage3 = "0"
    var current1 = "0"    // A/B/C相电流
    var current2 = "0"
    var current3 = "0"
    var peVoltage = "0"
    var cp = "0"  // CP值
    var alarmState = 0   // 告警状态
    var isThreePhase = false    // 是否三相
    var debugCP = ""    // 当前CP电压（V）
    var debugCPStatus = ""  // 当前CP状态
    var debugL1 = ""  // 继电器1转态
    var debugL2L3 = ""  // 继电器2转态

    var debugDevTime = ""   // 开机时间
    var debugCharge = ""    // 连续充电时间
    var debugThreePhase = ""    // 三相电网标志
    var cableState = 0   // 电缆状态
    var isAlert = false  // 故障警报
    var alertState = 0 // 故障状态
    var bleAlertMsg = ""
    var lightMode = 0    // 灯光模式
    var autoTest = false    // 开始自测试
    var autoTestNum = "0"    // 自动测试次数
    var isRel = false
    var isLet4g = false     // 4g设备监管使能
    var vmin = false        // 接收315告警
    var csq = 0         // 信号强度
    var radar = ""        // 雷达数据
    var otaVer = ""        // ota升级（空闲值为空），否则为版本号

    /**
     * Parse clears and appends to this same list, so a caller holding it sees later
     * updates.
     */
    var usedRecord = mutableListOf<UsedRecord>()    // 用电记录
    var usedDebugRecord = mutableListOf<UsedRecord>()   // 用电记录
    var lightRecord = mutableListOf<Int>()    // 灯光记录

    var lightDynamic = 0  // 灯光数组动作
    var isWifi = false    // wifi使能状态
    var isNoFlow = false    // 无流量卡

    var isCarportAlert = false    // 车位告警使能
    var carportAlertType = 1    // 车位告警类别

    var isCourtesyLight = false  // 迎宾灯
    var isSmartCourtesyLight = false  // 迎宾灯类别

    /**
     * Last raw Astr and Bstr messages; an identical repeat skips the Gson parse and field updates.
     */
    private var astr = ""
    private var bstr = ""

    /**
     * GATT service and characteristic UUIDs used for writes and notifications on this device.
     */
    init {
        serviceUUID = "55535343-FE7D-4AE5-8FA9-9FAFD205E455"
        writeUUID = "49535343-8841-43F4-A8D4-ECBE34729BB3"
        serviceNotifyUUID = "55535343-FE7D-4AE5-8FA9-9FAFD205E455"
        notifyUUID = "49535343-1E4D-4BD9-BA61-23C647249616"
    }

    /**
     * The base class handles the message first; then any version below 3 goes to the pipe-token
     * parser, and 3 or above goes to the JSON parser.
     */
    override fun parse(str: String) {
        super.parse(str)
        if (version < 3) {
            parseV01(str)
        } else {
            parseV03(str)
        }
    }

    @SuppressLint("SimpleDateFormat")
    private fun parseV03(str: String) {
        // Branches are tried in order and only the first match runs, so a message containing both
        // Astr and Bstr is handled only as Astr.
        when {
            str.contains("Astr") -> {
                if (str != astr) {
                    astr = str
                    val data = Gson().fromJson(str, PileStateA::class.java)
                    // 充电转态
                    val chargeState = if (data.Cg != 0) ChargeState.Charging else ChargeState.Idle
                    // Broadcasts only on the transition into Charging, so repeated charging frames
                    // do not fire Start_Charging again.
                    if (chargeState == ChargeState.Charging && this.chargeState != ChargeState.Charging) {
                        sendDeviceMsgBroadcast(DeviceMsg.Start_Charging)
                    }
                    this.chargeState = chargeState
                    // 预约状态
                    isOrder = data.PP != 0
                    // 车锁转态
                    isLock = data.Kf == 0
                    // 插头状态
                    isPlugIn = data.Ps != 0
                    // 预约时间
                    if (data.St.isNotEmpty()) {
                        // Only the first St entry is used, e.g. H=7, M=5 gives "07:05"; an empty
                        // list keeps the previous orderTime.
                        this.orderTime = data.St[0].run {
                            String.format("%02d:%02d", H, M)
                        }
                    }
                    // 当前功率
                    power = data.PR.toString()
                    // 当前用电量（kW/h）
                    used = data.Wt.toString()
                    // 充电模式
                    chargeMode = if (data.Pl == 0) PileChargeMode.AntiTheft else PileChargeMode.PlugIn

                    // 门是否打开
                    isDoorOpen = data.Dr == 0

                    // 绑定状态
                    isBind = data.Astr == 0
                }

                // 登录
                if (!isLogin) {
                    // Runs even for a duplicate Astr message, so the first Astr frame always logs
                    // in; Login_Success fires once per false-to-true change.
                    isLogin = true
                    sendDeviceMsgBroadcast(DeviceMsg.Login_Success)
                }
            }
            str.contains("Bstr") -> {
                if (str != bstr) {
                    bstr = str
                    val data = Gson().fromJson(str, PileStateB::class.java)
                    // 充电时间
                    if (data.Ct.isNotEmpty()) {
                        // Only the first Ct entry is used, e.g. H=1, M=2, S=3 gives "01:02:03".
                        this.chargeTime = data.Ct[0].run {
                            String.format("%02d:%02d:%02d", H, M, S)
                        }
                    }
                    // 系统电压
                    if (data.ACV.isNotEmpty()) {
                        // Only the first ACV entry is read; an empty list leaves the old voltages
                        // in place.
                        data.ACV[0].let {
                            voltage1 = it.A
                            voltage2 = it.B
                            voltage3 = it.C
                            peVoltage = it.PE
                        }
                    }
                    // 输出电流
                    if (data.CUR.isNotEmpty()) {
                        data.CUR[0].let {
                            current1 = it.A
                            current2 = it.B
                            current3 = it.C
                        }
                    }
                }
            }
            str.contains("UID") -> {
                val data = Gson().fromJson(str, StateData::class.java)
                uid = data.UID
            }
            str.contains("USERDATA") -> {
                val data = Gson().fromJson(str, StateData::class.java)
                if (data.USERDATA.isNotEmpty()) {
                    data.USERDATA[0].let {
                        // Dashes are removed from PH, so "12-34" becomes "1234". A Date of at
                        // least 8 characters is split 4/2/2, so "12345678" gives "1234/56/78"; a
                        // shorter Date leaves activationDate unchanged.
                        phone = it.PH.replace("-", "")
                        if (it.Date.length >= 8) {
                            activationDate =
                                String.format(
                                    "%s/%s/%s",
                                    it.Date.substring(0..3),
                                    it.Date.substring(4..5),
                                    it.Date.substring(6..7)
                                )
                        }
                    }
                }
            }
            // This branch needs an exact match. Each Timer creates its own thread, and the delays
            // space the three commands out in order: password, time, bind data.
            str == "CODEEND:\"OK\"" -> {
                sendPwdCmd()
                Timer().schedule(object : TimerTask() {
                    override fun run() {
                        sendTimeCmd()
                    }
                }, 200)
                Timer().schedule(object : TimerTask() {
                    override fun run() {
                        sendGetBindDataCmd()
                    }
                }, 400)
            }
            // The key is spelled Passwrod here and must match the incoming JSON. Any value other
            // than "OK" is reported as PWSET_ERROR.
            str.contains("Passwrod") -> {
                val data = Gson().fromJson(str, StateData::class.java)
                sendDeviceMsgBroadcast(if (data.Passwrod == "OK") DeviceMsg.PWSET_OK else DeviceMsg.PWSET_ERROR)
            }
            else -> {
                // The checks below are not exclusive, so one message can trigger several
                // broadcasts.
                if (str.contains("Sys")) {
                    val data = Gson().fromJson(str, StateData::class.java)
                    // Any Sys value other than "Locked" sets isLogin to true without a broadcast;
                    // only "Locked" broadcasts Login_Failure.
                    isLogin = data.Sys != "Locked"
                    if (!isLogin) {
                        sendDeviceMsgBroadcast(DeviceMsg.Login_Failure)
                    }
                }
                if (str.contains("FACTRST:\"OK\"")) {
                    sendDeviceMsgBroadcast(DeviceMsg.PW_Reset_OK)
                }
                // 密码设置成功
                if (str.contains("PWSET-OK")) {
                    sendDeviceMsgBroadcast(DeviceMsg.PWSET_OK)
                }
                // 用电记录
                if (str.contains("[CF")) {
                    // A usage-record message is a JSON object, and only its first key is examined.
                    // "[CF1]" marks the first record and clears the list; "[CF10]" does not
                    // contain "[CF1]", so it does not clear.
                    val data = Gson().fromJson(str, Map::class.java)
                    if (data.keys.isNotEmpty()) {
                        var key = data.keys.first() as String
                        if (key.contains("[CF1]")) {
                            // 收到第一条记录时清空旧记录
                            usedRecord.clear()
                        }
                        val usedList = data[key] as List<*>
                        if (usedList.isNotEmpty()) {
                            val map = usedList.first() as Map<*, *>
                            // Numbers are parsed through toString().toFloat(), which handles Gson
                            // map values such as "3.0". A record with F of 0 or less is dropped.
                            // Non-numeric text throws.
                            val used = map["F"].toString().toFloat()
                            if (used > 0) {
                                // For example, H=1.0, M=2.0, S=3.0 and F=1.234 give a time label
                                // of "1时2分3秒" and a usage of "1.23".
                                val h = map["H"].toString().toFloat().toInt()
                                val min = map["M"].toString().toFloat().toInt()
                                val sec = map["S"].toString().toFloat().toInt()
                                usedRecord.add(
                                    UsedRecord(
                                        "${h}时${min}分${sec}秒",
                                        String.format("%.2f", used)
                                    )
                                )
                                // Fires once for each record added, not once per batch.
                                sendDeviceMsgBroadcast(DeviceMsg.Used_Record_Update)
                            }
                        }

                    }
                }
            }
        }
    }

    /**
     * Whole-message password and lock replies return early. Any other message first marks the
     * device as logged in, then is split on '|' and each token is matched.
     */
    private fun parseV01(str: String) {
        when (str) {
            // 密码设置成功
            "PWSET-OK" -> {
                // Broadcasts the raw reply string rather than a DeviceMsg constant.
                sendDeviceMsgBroadcast(str)
                return
            }
            // 密码设置失败
            "PWSET-ERROR" -> {
                sendDeviceMsgBroadcast(str)
                return
            }
            // 系统加锁
            System_Locked -> {
                isLogin = false
                sendDeviceMsgBroadcast(DeviceMsg.Login_Failure)
                return
            }
        }

        if (!isLogin && str != System_Locked) {
            isLogin = true
            sendDeviceMsgBroadcast(DeviceMsg.Login_Success)
        }

        // For example, "PWR:3.5|KO" gives the tokens "PWR:3.5" and "KO". Every token is checked
        // against every rule, so a later token in the same message overrides an earlier one.
        val strs = if (str.contains("|")) str.split("|") else listOf(str)
        println("parseV01str:$str")
        strs.forEach {
            // 当前功率
            if (it.startsWith("PWR:"))
                // Drops the four-character "PWR:" prefix.
                power = it.substring(4)
            // 更新预约时间
            if (it.startsWith("STIM"))
                // The prefix is matched as "STIM" but five characters are dropped, so "STIM:07:30"
                // gives "07:30".
                orderTime = it.substring(5)
            if (it.startsWith("WAST:"))
                used = it.substring(5)
            // 车锁转态
            if (it == "KO")
                isLock = false
            if (it == "KF")
                isLock = true
            // 充电转态
            if (it == "Not-in-charge")
                chargeState = ChargeState.Idle
            if (it == "Charging") {
                if (chargeState != ChargeState.Charging) {
                    sendDeviceMsgBroadcast(DeviceMsg.Start_Charging)
                }
                chargeState = ChargeState.Charging
            }
            // 预约状态
            if (it == "Appoint-OFF")
                isOrder = false
            if (it == "Appoint-ON")
                isOrder = true
            // 门状态
            if (it == "Door-Open")
                isDoorOpen = true
            if (it == "Door-Close")
                isDoorOpen = false
            // 插头状态
            if (it == "Port-out")
                isPlugIn = false
            if (it == "Port-in")
                isPlugIn = true
            // 充电时间
            if (it.startsWith("Time"))
                // "Time:01:02:03" gives "01:02:03".
                chargeTime = it.substring(5)
            // 系统加锁 / 登录成功
            if (it == System_Locked) {
                // A lock token inside a multi-token message clears isLogin without any broadcast.
                isLogin = false
            }
            if (it == "Has-Landed") {
                isLogin = true
            }

            // 掉电不掉锁模式设定成功
            if (it == "plug_played")
                // These reply tokens differ from the plug_play and plug_play_no command words sent
                // by sendModeCmd.
                chargeMode = PileChargeMode.PlugIn

            // 掉电掉锁模式设定成功
            if (it == "plug_played_no")
                chargeMode = PileChargeMode.AntiTheft

            // Lock-Close and Lock-Open set the same flag as KF and KO.
            if (it == "Lock-Close")
                isLock = true
            if (it == "Lock-Open")
                isLock = false
        }
    }

    ////////////////////////////////////////////////////////////////////////

    // 设置车锁
    open fun sendLockCmd(isLock: Boolean) {
        sendCmd(if (isLock) "Lock-in" else "Relieve")
    }

    // 控制充电
    open fun sendChargeCmd(isCharge: Boolean) {
        sendCmd(if (isCharge) "OpenPower" else "ClosePower")
    }

    // 配置预约时间
    @SuppressLint("SimpleDateFormat", "DefaultLocale")
    open fun sendOrderTimeCmd(hour: Int, minute: Int) {
        // On API 24 and up the current time is zero-padded HH:mm:ss. The older Calendar path is
        // not padded, so 9:05:03 becomes "9:5:3".
        val time =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                SimpleDateFormat("HH:mm:ss").format(Date())
            else
                Calendar.getInstance().run {
                    "${get(Calendar.HOUR_OF_DAY)}:${get(Calendar.MINUTE)}:${get(Calendar.SECOND)}"
                }
        val stime = String.format("%02d:%02d", hour, minute)
        // There is no separator between the parts, e.g. "time:09:05:03stime:07:30" for hour 7 and
        // minute 30.
        sendCmd("time:${time}stime:${stime}")
    }

    // 设置汽车关闭报警
    open fun sendCarMode(isCarMode: Boolean) {
        sendCmd("")
    }

    // 打开/关闭预约时间功能
    open fun sendOrderStateCmd(isOrder: Boolean) {
        sendCmd(if (isOrder) "Appoint-ON" else "Appoint-OFF")
    }

    // 设置模式
    open fun sendModeCmd(mode: PileChargeMode) {
        sendCmd(
            when (mode) {
                PileChargeMode.PlugIn -> "plug_play"
                PileChargeMode.AntiTheft -> "plug_play_no"
            }
        )
    }

    // 获取绑定数据
    open fun sendGetBindDataCmd() {
        sendCmd("Get_UPE")
    }

    // 获取SN数据
    open fun sendGetSn() {
        sendCmd("")
    }

    // 获取SIM卡数据
    open fun sendGetSim() {
        sendCmd("")
    }

    // 获取mac数据
    open fun sendGetMac() {
        sendCmd("")
    }

    // 发送名字
    open fun sendName(name: String) {
        sendCmd("")
    }

    // 灯光配置
    open fun sendLight(list: List<Int>) {
        sendCmd("")
    }

    // 打开wifi
    open fun sendWifi(isWifi: Boolean) {
        sendCmd("")
    }

    // 车位告警使能
    open fun sendCarportAlert(isCarportAlert: Boolean) {
        sendCmd("")
    }

    // 车位告警类别
    open fun sendCarportAlertType(carportAlertType: Int) {
        sendCmd("")
    }

    // 启用迎宾灯
    open fun sendCourtesyLight(isCarportAlert: Boolean) {
        sendCmd("")
    }

    // 智能迎宾灯
    open fun sendSmartCourtesyLight(isSmartCourtesyLight: Boolean) {
        sendCmd("")
    }

    // 预约时间模式
    open fun sendOrderTimeMode(isOrderTimeMode: Boolean) {
        sendCmd("")
    }

    // 获取用电记录
    open fun sendGetUsedRecord() {
        sendCmd("ReadUserData")
    }

    // 获取用电记录-设置模式
    open fun sendGetUsedDebugRecord() {
        sendCmd("")
    }

    fun sendGetUidCmd() {
        sendCmd("Get_UID")
    }

    override fun sendResetPwdCmd() {
        // The encrypted uid is wrapped in double quotes inside the PWBRST command.
        sendCmd("PWBRST:\"${uid.encryptedUid()}\"")
    }

    // 入枪头
    open fun sendIntoCable(isCable: Boolean) {
        sendCmd("")
    }

    // 放枪头
    open fun sendPutCable(isCable: Boolean) {
        sendCmd("")
    }

    // 充电枪头
    open fun sendChargeGun() {
        sendCmd("")
    }

    // 自测自打开/停止
    open fun sendAuto(isAuto: Boolean) {
        sendCmd("")
    }

    // 绑定手机
    @SuppressLint("SimpleDateFormat", "DefaultLocale")
    open fun sendBindPhoneCmd() {
        // Sends nothing when getBindPhone returns null. The payload is SETPH:"phone,date" with an
        // eight-digit date on the Calendar path.
        getBindPhone()?.let {
            val time =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                    SimpleDateFormat("yyyMMdd").format(Date())
                else
                    Calendar.getInstance().run {
                        // Calendar.MONTH 从0开始
                        String.format("%04d%02d%02d", get(Calendar.YEAR), get(Calendar.MONTH) + 1, get(Calendar.DAY_OF_MONTH))
                    }
            sendCmd("SETPH:\"$it,$time\"")
        }
    }
}
