package com.welnoro.app.bean

import android.os.Build
import com.clj.fastble.data.BleDevice
import com.google.gson.Gson
import com.welnoro.app.utils.crc16
import com.welnoro.app.utils.getBindPhone
import com.welnoro.app.utils.sendDeviceMsgBroadcast
import com.swallowsonny.convertextlibrary.toHexString
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Timer
import java.util.TimerTask

class HiPile(bleDevice: BleDevice) : ChargingPile(bleDevice) {

    var receiveData: ((cmd: Int, content: ByteArray) -> Unit)? = null
    var statusUpdate: (() -> Unit)? = null

    var hardwareVersion = ""
    var softwareVersion = ""
    var prodID = ""

    override fun parse(data: ByteArray) {
        super.parse(data)

        if (data.size < 7) {
            return
        }
        val dataIndex = 6
        val len = data[dataIndex].byteToInt()
        if (len <= 0 || data.size < dataIndex + len + 3) {
            return
        }
        val cmd = data[dataIndex + 1].byteToInt()
        val content: ByteArray =
            if (len > 1) data.slice(8..dataIndex + len).toByteArray() else byteArrayOf()
        when (cmd) {
            0x02 -> {
                val msg = String(content)
                val version = Gson().fromJson(msg, VersionData::class.java)
                println("0x14 <- cmd:${msg}")

                this.hardwareVersion = version.HWV
                this.softwareVersion = version.FWV
                this.otaVer = version.FWV
                this.prodID = version.prodID

                statusUpdate?.invoke()
            }
            0x07 -> {
                chargeMode =
                        if (content[0] == 0x01.toByte()) {
                            PileChargeMode.PlugIn
                        } else PileChargeMode.AntiTheft
            }
            0x0A -> {
                usedRecord.clear()
                println("content${content}")
                val recordSize = content.size / 6
                if (recordSize > 0) {
                    for (index in 0 until recordSize) {
                        val electric = content[6 * index + 4].byteToInt() + content[6 * index + 5].byteToInt() / 100.0
                        if (electric > 0) {
                            val time = "${content[index * 6 + 1].toInt()}" + "" +
                                    "${content[index * 6 + 2].toInt()}" + "" +
                                    "${content[index * 6 + 3].toInt()}" + ""
                            val data = UsedRecord(time, "${String.format("",electric)}")
                            usedRecord.add(data)
                        }
                    }
                }
                sendDeviceMsgBroadcast("Used_Record_Update")
            }
            0x1C -> {
                sim = String(content).substring(1)
                println("${sim}")
            }
            0xAA -> {
                if (content.size > 31) {
                    power = String.format("", (content[0].byteToInt().toFloat() + content[1].toInt() / 100.0f))
                    used = String.format("", (content[2].byteToInt() + content[3].toInt() / 100.0f))
                    val chargeState = when (content[4].byteToInt()) {
                        0x01 -> ChargeState.Charging
                        0x02 -> ChargeState.Stop
                        else -> ChargeState.Idle
                    }
                    if (chargeState == ChargeState.Charging && this.chargeState != ChargeState.Charging) {
                        sendDeviceMsgBroadcast("Start_Charging")
                    }
                    this.chargeState = chargeState
                    current1 = String.format("", (content[5].byteToInt() + content[6].toInt() / 100.0f))
                    current2 = String.format("", (content[7].byteToInt() + content[8].toInt() / 100.0f))
                    current3 = String.format("", (content[9].byteToInt() + content[10].toInt() / 100.0f))
                    peVoltage = "${content[11].byteToInt() * 256 + content[12].byteToInt()}"
                    if (content.size > 32) cp = "${content[32].byteToInt() / 10f}"
                    lock = content[13] == 0x00.toByte()
                    alarmState = content[14].byteToInt()
                    alert = content[14] != 0x00.toByte() && content[14] != 0x01.toByte()
                    alertState = content[14]
                    bleAlertMsg =
                            when (content[14].toInt()) {
                                0x00 -> {
                                    ""
                                }
                                0x01 -> {
                                    "电源缺相 有相电压为0"
                                }
                                0x02 -> {
                                    ""
                                }
                                0x03 -> {
                                    ""
                                }
                                0x04 -> {
                                    ""
                                }
                                0x05 -> {
                                    ""
                                }
                                0x06 -> {
                                    ""
                                }
                                0x07 -> {
                                    ""
                                }
                                0x08 -> {
                                    ""
                                }
                                else -> ""
                            }
                    doorOpen = content[15] == 0x00.toByte()
                    chargeMode =
                            if (content[17] == 0x02.toByte()) {
                                PileChargeMode.AntiTheft
                            } else PileChargeMode.PlugIn
                    chargeTime = String.format(
                        "", content[18].toInt(), content[19].toInt(), content[20].toInt()
                    )
                    orderTime = String.format("", content[21].toInt(), content[22].toInt())
                    order = content[23] == 0x01.toByte()
                    plugIn = content[24] == 0x01.toByte()
                    voltage1 = "${content[25].byteToInt() * 256 + content[26].byteToInt()}"
                    voltage2 = "${content[27].byteToInt() * 256 + content[28].byteToInt()}"
                    voltage3 = "${content[29].byteToInt() * 256 + content[30].byteToInt()}"
                    threePhase = content[31] == 0x02.toByte()

                    if (content.size > 37) {
                        debugCP = "${content[32].byteToInt() / 100.0f}"
                        debugCPStatus = when (content[33]) {
                            0x00.toByte() -> "Offline"
                            0x01.toByte() -> "Offline"
                            0x02.toByte() -> "Halfline"
                            0x03.toByte() -> "Online"
                            else -> "unknown"
                        }
                        debugL1 = "${content[34].byteToInt()}"
                        debugL2L3 = "${content[35].byteToInt()}"
                        debugDevTime = String.format("", content[36].toInt(), content[37].toInt(), content[38].toInt())
                        debugCharge = if (content[16] == 0x00.toByte()) "0" else "1"
                        debugThreePhase = if(content[31] == 0x01.toByte()) "" else ""
                    }
                    if (content.size > 39) {
                        orderMode = content[39] == 0x01.toByte()
                    }
                    if (content.size > 40) {
                        share = content[40] == 0x01.toByte()
                    }
                    if (content.size > 41) {
                        cableState = content[41]
                    }
                    if (content.size > 42) {
                        isCarportAlert = content[42] == 0x01.toByte()
                        println("isCarportAlert  $isCarportAlert")
                    }
                    if (content.size > 43) {
                        courtesyLight = content[43] == 0x01.toByte()
                    }
                    if (content.size > 44) {
                        smartCourtesyLight = content[44] == 0x01.toByte()
                    }
                    if (content.size > 45) {
                        carportAlertType = content[45]
                    }
                    if (content.size > 46) {
                        wifi = content[46] == 0x01.toByte()
                    }
                    if (content.size > 47) {
                        lightDynamic = content[47]
                        lightRecord.clear()
                        lightRecord.add(content[47].toInt())
                    }

                    if (content.size > 48) {
                        noFlow = content[48] == 0x01.toByte()
                    }

                    if (content.size > 49) {
                        lightMode = content[49].toInt()
                        println("lightMode:$lightMode")
                    }
                    if (content.size > 50) {
                        autoTest = content[50] == 0x01.toByte()
                    }

                    if (content.size > 52) autoTestNum = String.format("", content[51].byteToInt()*256+content[52].byteToInt())
                    if (content.size > 53) {
                        rel = content[53] == 0x01.toByte()
                    }
                    if (content.size > 54) {
                        let4g = content[54] == 0x01.toByte()
                    }
                    if (content.size > 55) {
                        vmin = content[55] == 0x01.toByte()
                    }
                    if (content.size > 56) {
                        csq = content[56]
                    }
                    if (content.size > 58) {
                        radar = String.format("", content[57].toInt()*256+content[58].toInt())
                    }
                }
            }
            0xFA -> {
                sendDeviceMsgBroadcast(if(content[0] == 0x01.toByte()) "Reset_Harmony_Success" else "Reset_Harmony_Failure")
            }
            0x10 -> {
                when (content[0]) {
                    0x01.toByte() -> { // 登录成功
                        login = true
                        bind = true
                        sendDeviceMsgBroadcast("Login_Success")

                        Timer().schedule(object : TimerTask() {
                            override fun run() {
                                sendGetBindDataCmd()
                            }
                        }, 200)

                        Timer().schedule(object : TimerTask() {
                            override fun run() {
                                getVersion_2()
                            }
                        }, 300)
                    }
                    0x02.toByte() -> { // 密码错误
                        login = false
                        bind = false

                        sendDeviceMsgBroadcast("Login_Failure")
                    }
                    0x03.toByte() -> { // 没有配对，配对成功
                        Timer().schedule(object : TimerTask() {
                            override fun run() {
                                sendGetMac()
                            }
                        }, 100)

                        Timer().schedule(object : TimerTask() {
                            override fun run() {
                                login = true
                                bind = false
                            }
                        }, 200)

                        Timer().schedule(object : TimerTask() {
                            override fun run() {
                                getVersion_2()
                            }
                        }, 300)
                        sendDeviceMsgBroadcast("Login_Success")
                    }
                }
                sendTimeCmd()
            }
            0x11 -> {
                sendDeviceMsgBroadcast(if ((content.get(0).byteToInt() and 0xff) == 0x01) "PWSET-OK" else "PWSET-ERROR")
            }
            0x12 -> {
                bind = (content[0] == 0x01.toByte() || content[0] == 0x02.toByte())
                sendGetBindDataCmd()
            }
            0x13 -> {
                if (content[0] == 0x01.toByte() && content.size > 19) {
                    var num1 = ""
                    for (index in 1..11) {
                        num1 += content[index].toInt()
                    }
                    phone = num1

                    var num2 = ""
                    for (index in 12..15) {
                        num2 += content[index].toInt()
                    }
                    val num3 = "" + content[16].toInt() + content[17].toInt()
                    val num4 = "" + content[18].toInt() + content[19].toInt()
                    activationDate = "${num2}/${num3}/${num4}"
                }
            }
            0x14 -> {
                sn = String(content).substring(1)
                println("${sn}")
                sendDeviceMsgBroadcast("")
            }
            0x16 -> {
                activateMac = content.toHexString().substring(2).replace(" ", "")
            }
            0x17 -> {
                sendDeviceMsgBroadcast(if(content[0] == 0x01.toByte()) "Ble_SetName_Success" else "Ble_SetName_Error")
            }
            0x18 -> {
                usedDebugRecord.clear()
                val recordSize = content.size / 5
                if (recordSize > 0) {
                    for (index in 0 until recordSize) {
                        val rawData = content[index * 5 + 4].byteToInt()
                        if (rawData != 0xFF) {
                            val time = "${content[index * 5 + 1].toInt()}" + "" +
                                    "${content[index * 5 + 2].toInt()}" + "" +
                                    "${content[index * 5 + 3].toInt()}" + ""
                            val alarmType = when (rawData) {
                                0 -> ""
                                1 -> ""
                                2 -> ""
                                3 -> ""
                                4 -> ""
                                5 -> ""
                                6 -> ""
                                7 -> ""
                                8 -> ""
                                9 -> ""
                                10 -> ""
                                11 -> ""
                                else -> ""
                            }
                            val data = UsedRecord(time, alarmType)
                            usedDebugRecord.add(data)
                        }
                    }
                }
                sendDeviceMsgBroadcast("Used_Record_Update")
            }
            0x19 -> {

            }
            0x1A -> {
            }
            else -> {
                this.receiveData?.invoke(cmd, content)
            }
        }
    }

    override fun sendAppFlag() {
        sendHiPileCmd(byteArrayOf())
    }

    fun getVersion_2() {
        sendHiPileCmd(byteArrayOf())
    }

    fun sendStartOta(msg: String) {
        val data = byteArrayOf(0x03) + msg.toByteArray()
        sendHiPileCmd(data)
    }

    fun sendFinishOta() {
        sendHiPileCmd(byteArrayOf())
    }

    override fun sendChargeCmd(isCharge: Boolean) {
        sendHiPileCmd(byteArrayOf())
    }

    override fun sendModeCmd(mode: PileChargeMode) {
        val data = when (mode) {
            PileChargeMode.PlugIn -> 0x01.toByte()
            PileChargeMode.AntiTheft -> 0x02.toByte()
        }
        sendHiPileCmd(byteArrayOf(0x07, data))
    }

    override fun sendLockCmd(isLock: Boolean) {
        if (!isLock) {
            sendHiPileCmd(byteArrayOf())
        }
    }

    override fun sendOrderTimeCmd(hour: Int, minute: Int) {
        val c = Calendar.getInstance()
        val data = byteArrayOf(
            0x09,
            0x01,
            hour.toByte(),
            minute.toByte(),
            0xFF.toByte(),
            c.get(Calendar.HOUR_OF_DAY).toByte(),
            c.get(Calendar.MINUTE).toByte(),
            c.get(Calendar.SECOND).toByte()
        )
        sendHiPileCmd(data)
    }

    override fun sendOrderStateCmd(isOrder: Boolean) {
        if (!isOrder) {
            sendHiPileCmd(byteArrayOf())
        }
    }

    override fun sendGetUsedRecord() {
        sendHiPileCmd(byteArrayOf())
    }

    override fun sendGetUsedDebugRecord() {
        sendHiPileCmd(byteArrayOf())
    }

    override fun sendPwdCmd(pwd: String) {
        var data = byteArrayOf(0x10)
        pwd.forEach {
            data += it.toString().toByte()
        }
        sendHiPileCmd(data)
    }

    override fun sendNewPwdCmd(pwd: String) {
        var data = byteArrayOf(0x11)
        pwd.forEach {
            data += it.toString().toByte()
        }
        sendHiPileCmd(data)
    }

    override fun sendTimeCmd() {
        val c = Calendar.getInstance()
        val data = byteArrayOf(
            0x0B,
            c.get(Calendar.HOUR_OF_DAY).toByte(),
            c.get(Calendar.MINUTE).toByte(),
            c.get(Calendar.SECOND).toByte()
        )
        sendHiPileCmd(data)
    }

    override fun sendResetPwdCmd() {
        sendHiPileCmd(byteArrayOf())
    }

    override fun sendBindPhoneCmd() {
        val phone = getBindPhone() ?: ""
        if (phone.isNotEmpty()) {
            val data2 = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                val df = SimpleDateFormat("")
                df.format(Date())
            } else {
                val c = Calendar.getInstance()
                String.format("",c.get(Calendar.YEAR),c.get(Calendar.MONTH),c.get(Calendar.DATE))
            }
            var data = byteArrayOf(0x12)
            (phone + data2).forEach {
                data += it.toString().toByte()
            }
            sendHiPileCmd(data)
        }
    }

    override fun sendGetBindDataCmd() {
        sendHiPileCmd(byteArrayOf())
    }

    override fun sendGetSn() {
        sendHiPileCmd(byteArrayOf())
    }

    override fun sendCarMode(isCarMode: Boolean) {
        val data = (if (isCarMode) 0x02 else 0x01).toByte()
        sendHiPileCmd(byteArrayOf(0x15, data))
    }

    override fun sendGetMac() {
        sendHiPileCmd(byteArrayOf())
    }

    override fun sendName(name: String) {
        println("sendName")
        val data = name.toByteArray(Charsets.UTF_16).drop(2).toByteArray()
        sendHiPileCmd(byteArrayOf() + data)
    }

    override fun sendLight(list: List<Int>) {
        var data = byteArrayOf(0x19)
        list.forEach {
            data += it.toByte()
        }
        sendHiPileCmd(data)
    }

    override fun sendWifi(isWifi: Boolean) {
        sendHiPileCmd(byteArrayOf())
    }

    override fun sendCarportAlert(isCarportAlert: Boolean) {
        sendHiPileCmd(byteArrayOf())
    }

    override fun sendCarportAlertType(carportAlertType: Int) {
        sendHiPileCmd(byteArrayOf(0x26, carportAlertType.toByte()))
    }

    override fun sendCourtesyLight(isCourtesyLight: Boolean) {
        sendHiPileCmd(byteArrayOf())
    }

    override fun sendSmartCourtesyLight(isSmartCourtesyLight: Boolean) {
        sendHiPileCmd(byteArrayOf())
    }

    override fun sendOrderTimeMode(isOrderTimeMode: Boolean) {
        sendHiPileCmd(byteArrayOf())
    }

    override fun sendGetSim() {
        sendHiPileCmd(byteArrayOf())
    }

    override fun sendChargeGun() {
        sendHiPileCmd(byteArrayOf())
    }

    override fun sendIntoCable(isCable: Boolean) {
        sendHiPileCmd(byteArrayOf())
    }

    override fun sendPutCable(isCable: Boolean) {
        sendHiPileCmd(byteArrayOf())
    }

    override fun sendAuto(isAuto: Boolean) {
        sendHiPileCmd(byteArrayOf())
    }

    fun sendResetHarmonyConnect() {
        sendHiPileCmd(byteArrayOf())
    }

    private var msgId: Byte = 0x00

    private fun sendHiPileCmd(data: ByteArray) {

        val protocolData =
                byteArrayOf(0x3D, 0x3D, 0x00, msgId++, 0x00, 0x00, data.size.toByte()) + crc16(data)
        println("sendData:${protocolData}")
        sendCmd(protocolData)
    }

    fun sendOtaData(index: Int, data: ByteArray) {
        var sendData = byteArrayOf()

        sendData += crc16(data)

        sendCmd(sendData)
    }

    init {
        serviceUUID = ""
        writeUUID = ""
        servicezNotifyUUID = ""
        notifyUUID = ""
        hardwareVersion = ""
        softwareVersion = ""
        prodID = ""
    }
}
