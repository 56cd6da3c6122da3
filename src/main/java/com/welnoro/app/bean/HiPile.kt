/*
 * Drives one Bluetooth LE charging pile over a framed byte protocol and adds this pile's command
 * set to ChargingPile. Each send method passes a command byte and its payload to sendHiPileCmd, or
 * sendOtaData for firmware blocks, which adds a header with a rolling message id before sendCmd
 * writes it. Incoming notifications reach parse, which lets the base class see the raw bytes
 * first. It then unpacks the length and command bytes and either updates the shared state fields,
 * fires app-wide broadcasts, or hands unhandled commands to receiveData. Some replies chain
 * further requests: login replies schedule bind-data, MAC and version queries on timers, and a
 * bind reply requests bind data.
 */
package com.welnoro.app.bean

import android.os.Build
import com.clj.fastble.data.BleDevice
import com.google.gson.Gson
import com.welnoro.app.utils.DeviceMsg
import com.welnoro.app.utils.crc16
import com.welnoro.app.utils.getBindPhone
import com.welnoro.app.utils.sendDeviceMsgBroadcast
import com.swallowsonny.convertextlibrary.toHexString
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Timer
import java.util.TimerTask

/**
 * Inherits status fields such as power, chargeState and alarmState from ChargingPile and fills
 * them from parsed replies.
 */
open class HiPile(bleDevice: BleDevice) : ChargingPile(bleDevice) {

    /**
     * Receives the command byte and content of any reply whose command has no branch in parse;
     * 0x19 and 0x1A have empty branches, so they never reach it.
     */
    var receiveData: ((cmd: Int, content: ByteArray) -> Unit)? = null
    /**
     * Invoked after a version reply (0x02) has been copied into all three version fields, so a
     * listener can read them together.
     */
    var statusUpdate: (() -> Unit)? = null

    /**
     * The property statusUpdate already generates a JVM setter named setStatusUpdate with the same
     * signature; renaming this function's JVM name avoids the clash, while Kotlin callers still
     * write setStatusUpdate.
     */
    @JvmName("setStatusUpdateListener")
    fun setStatusUpdate(update: () -> Unit) {
        statusUpdate = update
    }

    /**
     * Filled from the HWV, FWV and ProdID keys of the JSON version reply; empty until that reply
     * arrives.
     */
    var hardwareVersion = ""
    var softwareVersion = ""
    var prodID = ""

    /**
     * Expects byte 6 to hold the length, which counts the command byte plus content, and byte 7
     * the command; content runs from byte 8 to byte 6 + length. For example, a length of 2 gives
     * cmd = data[7] and one content byte, data[8].
     */
    override fun parse(data: ByteArray) {
        super.parse(data)

        if (data.size < 7) {
            return
        }
        val dataIndex = 6
        val len = data[dataIndex].byteToInt()
        // Requires at least length + 9 bytes: seven header bytes, the command and content, and two
        // more bytes after them that are not read here. Shorter or zero-length frames are dropped
        // silently.
        if (len <= 0 || data.size < dataIndex + len + 3) {
            return
        }
        val cmd = data[dataIndex + 1].byteToInt()
        // A length of 1 is a bare command and gives an empty array; branches below that index
        // content[0] rely on the pile sending at least one content byte.
        val content: ByteArray =
            if (len > 1) data.slice(8..dataIndex + len).toByteArray() else byteArrayOf()
        when (cmd) {
            // The content is JSON text decoded into VersionData, and FWV is also copied into
            // otaVer.
            0x02 -> {
                val msg = String(content)
                val version = Gson().fromJson(msg, VersionData::class.java)
                println("0x14 <- cmd:${msg}")

                this.hardwareVersion = version.HWV
                this.softwareVersion = version.FWV
                this.otaVer = version.FWV
                this.prodID = version.ProdID

                statusUpdate?.invoke()
            }
            // Only 0x01 means PlugIn; any other byte, including 0x00, selects AntiTheft.
            0x07 -> {
                chargeMode =
                        if (content[0] == 0x01.toByte()) {
                            PileChargeMode.PlugIn
                        } else PileChargeMode.AntiTheft
            }
            // Usage records are 6-byte groups. Byte 0 is not read, bytes 1–3 are hour, minute and
            // second, and bytes 4–5 are the energy as whole and hundredths. Bytes past the last
            // full group are ignored, so 13 content bytes give 2 records.
            0x0A -> {
                usedRecord.clear()
                println("content${content}")
                val recordSize = content.size / 6
                if (recordSize > 0) {
                    for (index in 0 until recordSize) {
                        // Example: bytes 4 and 5 of 12 and 34 give 12 + 34 / 100.0 = 12.34, stored
                        // as the text "12.34". Records with zero energy are skipped.
                        val electric = content[6 * index + 4].byteToInt() + content[6 * index + 5].byteToInt() / 100.0
                        if (electric > 0) {
                            val time = "${content[index * 6 + 1].toInt()}" + "时" +
                                    "${content[index * 6 + 2].toInt()}" + "分" +
                                    "${content[index * 6 + 3].toInt()}" + "秒"
                            val data = UsedRecord(time, "${String.format("%.2f",electric)}")
                            usedRecord.add(data)
                        }
                    }
                }
                // Broadcast even when no record survived, so listeners also see a list that has
                // just been emptied.
                sendDeviceMsgBroadcast(DeviceMsg.Used_Record_Update)
            }
            // The first character of the decoded text is dropped; the 0x14 serial-number reply is
            // handled the same way.
            0x1C -> {
                sim = String(content).substring(1)
                println("${sim}")
            }
            // Main status frame, ignored unless it has at least 32 content bytes. Bytes 0–31 are
            // always read, and each later field only when the frame reaches its index. A field
            // missing from a shorter frame keeps the value from an earlier frame.
            0xAA -> {
                if (content.size > 31) {
                    // Power, used energy and the three currents share one encoding: a whole-part
                    // byte and a hundredths byte, so 7 and 25 become "7.25".
                    power = String.format("%.2f", (content[0].byteToInt().toFloat() + content[1].toInt() / 100.0f))
                    used = String.format("%.2f", (content[2].byteToInt() + content[3].toInt() / 100.0f))
                    val chargeState = when (content[4].byteToInt()) {
                        0x01 -> ChargeState.Charging
                        0x02 -> ChargeState.Stop
                        else -> ChargeState.Idle
                    }
                    // Compares against the stored state before the next line overwrites it.
                    // Start_Charging is therefore broadcast only on the change into Charging, not
                    // on every frame while charging.
                    if (chargeState == ChargeState.Charging && this.chargeState != ChargeState.Charging) {
                        sendDeviceMsgBroadcast(DeviceMsg.Start_Charging)
                    }
                    this.chargeState = chargeState
                    current1 = String.format("%.2f", (content[5].byteToInt() + content[6].toInt() / 100.0f))
                    current2 = String.format("%.2f", (content[7].byteToInt() + content[8].toInt() / 100.0f))
                    current3 = String.format("%.2f", (content[9].byteToInt() + content[10].toInt() / 100.0f))
                    // Big-endian 16-bit value: high byte 1 and low byte 4 give 1 * 256 + 4 =
                    // "260". The three voltages below use the same form.
                    peVoltage = "${content[11].byteToInt() * 256 + content[12].byteToInt()}"
                    if (content.size > 32) cp = "${content[32].byteToInt() / 10f}"
                    // A lock byte of 0x00 means locked; any other value reads as unlocked.
                    isLock = content[13] == 0x00.toByte()
                    // Computed before alarmState is replaced, so the broadcast block below fires
                    // once per change of alarm code rather than on every frame.
                    val alertChanged = alarmState != content[14].byteToInt()
                    alarmState = content[14].byteToInt()
                    // Codes 0x00 and 0x01 leave isAlert false, although 0x01 still gets its own
                    // text and broadcast.
                    isAlert = content[14] != 0x00.toByte() && content[14] != 0x01.toByte()
                    alertState = content[14].toInt()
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
                    // Sent once a new alarm arrives, in the order the pages list them.
                    if (alertChanged) when (alertState) {
                        // Code 0x00 sends nothing, 0x01–0x05 each map to a dedicated message, and
                        // any other code sends the generic alert carrying bleAlertMsg.
                        0x00 -> {}
                        0x01 -> sendDeviceMsgBroadcast(DeviceMsg.Ble_Alert_PhaseERROR)
                        0x02 -> sendDeviceMsgBroadcast(DeviceMsg.Ble_Alert_POWER_SHORT)
                        0x03 -> sendDeviceMsgBroadcast(DeviceMsg.Ble_Alert_LOAD_OVER)
                        0x04 -> sendDeviceMsgBroadcast(DeviceMsg.Ble_Alert_ACVOLLOW)
                        0x05 -> sendDeviceMsgBroadcast(DeviceMsg.Ble_Alert_PE_ERROR)
                        else -> sendDeviceMsgBroadcast(DeviceMsg.BLe_Alert, bleAlertMsg)
                    }
                    isDoorOpen = content[15] == 0x00.toByte()
                    // Unlike the 0x07 reply, here only 0x02 means AntiTheft, and every other byte
                    // falls back to PlugIn.
                    chargeMode =
                            if (content[17] == 0x02.toByte()) {
                                PileChargeMode.AntiTheft
                            } else PileChargeMode.PlugIn
                    // Bytes 18–20 are charging hours, minutes and seconds, and bytes 21–22 the
                    // booked hour and minute, each padded to two digits.
                    chargeTime = String.format(
                        "%02d:%02d:%02d", content[18].toInt(), content[19].toInt(), content[20].toInt()
                    )
                    orderTime = String.format("%02d:%02d", content[21].toInt(), content[22].toInt())
                    isOrder = content[23] == 0x01.toByte()
                    isPlugIn = content[24] == 0x01.toByte()
                    voltage1 = "${content[25].byteToInt() * 256 + content[26].byteToInt()}"
                    voltage2 = "${content[27].byteToInt() * 256 + content[28].byteToInt()}"
                    voltage3 = "${content[29].byteToInt() * 256 + content[30].byteToInt()}"
                    isThreePhase = content[31] == 0x02.toByte()

                    // The debug block needs bytes 32–38, so at least 39 content bytes. Byte 16 is
                    // read only inside this block.
                    if (content.size > 38) {
                        debugCP = "${content[32].byteToInt() / 10f}"
                        debugCPStatus = when (content[33]) {
                            0x00.toByte() -> "Offline"
                            0x01.toByte() -> "Offline"
                            0x02.toByte() -> "Halfline"
                            0x03.toByte() -> "Online"
                            else -> "unknown"
                        }
                        debugL1 = "${content[34].byteToInt()}"
                        debugL2L3 = "${content[35].byteToInt()}"
                        debugDevTime = String.format("%02d:%02d:%02d", content[36].toInt(), content[37].toInt(), content[38].toInt())
                        debugCharge = if (content[16] == 0x00.toByte()) "0" else "1"
                        debugThreePhase = if(content[31] == 0x01.toByte()) "" else ""
                    }
                    if (content.size > 39) {
                        orderMode = content[39] == 0x01.toByte()
                    }
                    if (content.size > 40) {
                        isShare = content[40] == 0x01.toByte()
                    }
                    if (content.size > 41) {
                        cableState = content[41].toInt()
                    }
                    if (content.size > 42) {
                        isCarportAlert = content[42] == 0x01.toByte()
                        println("isCarportAlert  $isCarportAlert")
                    }
                    if (content.size > 43) {
                        isCourtesyLight = content[43] == 0x01.toByte()
                    }
                    if (content.size > 44) {
                        isSmartCourtesyLight = content[44] == 0x01.toByte()
                    }
                    if (content.size > 45) {
                        carportAlertType = content[45].toInt()
                    }
                    if (content.size > 46) {
                        isWifi = content[46] == 0x01.toByte()
                    }
                    // The single light value replaces the contents of lightRecord rather than
                    // being appended.
                    if (content.size > 47) {
                        lightDynamic = content[47].toInt()
                        lightRecord.clear()
                        lightRecord.add(content[47].toInt())
                    }

                    if (content.size > 48) {
                        isNoFlow = content[48] == 0x01.toByte()
                    }

                    if (content.size > 49) {
                        lightMode = content[49].toInt()
                        println("lightMode:$lightMode")
                    }
                    if (content.size > 50) {
                        autoTest = content[50] == 0x01.toByte()
                    }

                    // Bytes 51–52 form a big-endian count and need 53 content bytes; radar below
                    // pairs bytes 57–58 the same way.
                    if (content.size > 52) autoTestNum = String.format("%d", content[51].byteToInt()*256+content[52].byteToInt())
                    if (content.size > 53) {
                        isRel = content[53] == 0x01.toByte()
                    }
                    if (content.size > 54) {
                        isLet4g = content[54] == 0x01.toByte()
                    }
                    if (content.size > 55) {
                        vmin = content[55] == 0x01.toByte()
                    }
                    if (content.size > 56) {
                        csq = content[56].toInt()
                    }
                    if (content.size > 58) {
                        radar = String.format("%d", content[57].toInt()*256+content[58].toInt())
                    }
                }
            }
            // Reply to sendResetHarmonyConnect: a first byte of 0x01 reports success, anything
            // else failure.
            0xFA -> {
                sendDeviceMsgBroadcast(if(content[0] == 0x01.toByte()) DeviceMsg.Reset_Harmony_Success else DeviceMsg.Reset_Harmony_Failure)
            }
            // Login reply to sendPwdCmd. Follow-up queries are spread out on separate Timer
            // threads instead of being sent back to back.
            0x10 -> {
                when (content[0]) {
                    0x01.toByte() -> { // 登录成功
                        isLogin = true
                        isBind = true
                        sendDeviceMsgBroadcast(DeviceMsg.Login_Success)

                        // Bind data (0x13) is requested at 200 ms, then the version (0x02) at 300
                        // ms.
                        Timer().schedule(object : TimerTask() {
                            override fun run() {
                                sendGetBindDataCmd()
                            }
                        }, 200)

                        Timer().schedule(object : TimerTask() {
                            override fun run() {
                                sendGetVersion()
                            }
                        }, 300)
                    }
                    // Clears both the login and bind flags before broadcasting failure.
                    0x02.toByte() -> { // 密码错误
                        isLogin = false
                        isBind = false

                        sendDeviceMsgBroadcast(DeviceMsg.Login_Failure)
                    }
                    // The MAC is requested at 100 ms and the version at 300 ms. isLogin and isBind
                    // are only set at 200 ms, so receivers of the Login_Success broadcast sent
                    // right away can still see the earlier flag values.
                    0x03.toByte() -> { // 没有配对，配对成功
                        Timer().schedule(object : TimerTask() {
                            override fun run() {
                                sendGetMac()
                            }
                        }, 100)

                        Timer().schedule(object : TimerTask() {
                            override fun run() {
                                isLogin = true
                                isBind = false
                            }
                        }, 200)

                        Timer().schedule(object : TimerTask() {
                            override fun run() {
                                sendGetVersion()
                            }
                        }, 300)
                        sendDeviceMsgBroadcast(DeviceMsg.Login_Success)
                    }
                }
                // Runs after every 0x10 reply, whatever its first byte, so the pile's clock is
                // also sent after a failed login.
                sendTimeCmd()
            }
            // Reply to sendNewPwdCmd: 0x01 broadcasts PWSET_OK, anything else PWSET_ERROR.
            0x11 -> {
                sendDeviceMsgBroadcast(if ((content.get(0).byteToInt() and 0xff) == 0x01) DeviceMsg.PWSET_OK else DeviceMsg.PWSET_ERROR)
            }
            // A first byte of 0x01 or 0x02 counts as bound. Either way, bind data is requested
            // next, and its 0x13 reply fills phone and activationDate.
            0x12 -> {
                isBind = (content[0] == 0x01.toByte() || content[0] == 0x02.toByte())
                sendGetBindDataCmd()
            }
            // Needs status 0x01 and at least 20 bytes. Each byte holds one digit, written out in
            // decimal: bytes 1–11 form the phone number, 12–15 the year, 16–17 the month and 18–19
            // the day.
            0x13 -> {
                if (content[0] == 0x01.toByte() && content.size > 19) {
                    var phoneDigits = ""
                    for (index in 1..11) {
                        phoneDigits += content[index].toInt()
                    }
                    phone = phoneDigits

                    var year = ""
                    for (index in 12..15) {
                        year += content[index].toInt()
                    }
                    // Example: month bytes 0 and 7 give "07", and day bytes 1 and 5 give "15".
                    val month = "" + content[16].toInt() + content[17].toInt()
                    val day = "" + content[18].toInt() + content[19].toInt()
                    activationDate = "${year}/${month}/${day}"
                }
            }
            0x14 -> {
                sn = String(content).substring(1)
                println("${sn}")
                sendDeviceMsgBroadcast(DeviceMsg.Ble_Sn)
            }
            // Takes the library's hex text of the content, drops its first two characters and
            // strips spaces, leaving one continuous hex string.
            0x16 -> {
                activateMac = content.toHexString().substring(2).replace(" ", "")
            }
            0x17 -> {
                sendDeviceMsgBroadcast(if(content[0] == 0x01.toByte()) DeviceMsg.Ble_SetName_Success else DeviceMsg.Ble_SetName_Error)
            }
            // Debug records are 5-byte groups: bytes 1–3 are hour, minute and second, and byte 4
            // is an alarm code. Groups whose code reads 0xFF are skipped, and 12 content bytes
            // give 2 groups.
            0x18 -> {
                usedDebugRecord.clear()
                val recordSize = content.size / 5
                if (recordSize > 0) {
                    for (index in 0 until recordSize) {
                        val rawData = content[index * 5 + 4].byteToInt()
                        if (rawData != 0xFF) {
                            val time = "${content[index * 5 + 1].toInt()}" + "时" +
                                    "${content[index * 5 + 2].toInt()}" + "分" +
                                    "${content[index * 5 + 3].toInt()}" + "秒"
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
                // Uses the same broadcast as the 0x0A reply.
                sendDeviceMsgBroadcast(DeviceMsg.Used_Record_Update)
            }
            // Replies to sendLight (0x19) and sendWifi (0x1A) stop here and are not passed to
            // receiveData.
            0x19 -> {

            }
            0x1A -> {
            }
            else -> {
                this.receiveData?.invoke(cmd, content)
            }
        }
    }

    /**
     * Each command is one command byte, optionally followed by payload bytes, and is wrapped into
     * a frame by sendHiPileCmd.
     */
    override fun sendAppFlag() {
        sendHiPileCmd(byteArrayOf(0x01))
    }

    fun sendGetVersion() {
        sendHiPileCmd(byteArrayOf(0x02))
    }

    /**
     * Command 0x03 followed by msg encoded as UTF-8. Firmware blocks then go out through
     * sendOtaData, and sendFinishOta ends the transfer.
     */
    fun sendStartOta(msg: String) {
        val data = byteArrayOf(0x03) + msg.toByteArray()
        sendHiPileCmd(data)
    }

    fun sendFinishOta() {
        sendHiPileCmd(byteArrayOf(0x05))
    }

    /**
     * Payload 0x01 starts charging and 0x02 stops it.
     */
    override fun sendChargeCmd(isCharge: Boolean) {
        sendHiPileCmd(byteArrayOf(0x06, (if (isCharge) 0x01 else 0x02).toByte()))
    }

    /**
     * Uses the same byte values that the 0x07 reply decodes.
     */
    override fun sendModeCmd(mode: PileChargeMode) {
        val data = when (mode) {
            PileChargeMode.PlugIn -> 0x01.toByte()
            PileChargeMode.AntiTheft -> 0x02.toByte()
        }
        sendHiPileCmd(byteArrayOf(0x07, data))
    }

    /**
     * Only unlocking sends a frame; calling with true sends nothing.
     */
    override fun sendLockCmd(isLock: Boolean) {
        if (!isLock) {
            sendHiPileCmd(byteArrayOf(0x08, 0x01))
        }
    }

    /**
     * Booking frame: 0x01, the booked hour and minute, a fixed 0xFF byte, then the phone's current
     * hour, minute and second.
     */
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

    /**
     * Only cancelling sends a frame (0x09 with 0x00); a booking itself goes through
     * sendOrderTimeCmd.
     */
    override fun sendOrderStateCmd(isOrder: Boolean) {
        if (!isOrder) {
            sendHiPileCmd(byteArrayOf(0x09, 0x00))
        }
    }

    fun sendCancelOrderCmd() {
        sendOrderStateCmd(false)
    }

    // 1 is the cyclic booking mode
    fun sendOrderModeCmd(mode: Int) {
        // Mode 1 sends 0x1B with 0x01; every other mode sends 0x00.
        sendOrderTimeMode(mode == 1)
    }

    override fun sendGetUsedRecord() {
        sendHiPileCmd(byteArrayOf(0x0A))
    }

    override fun sendGetUsedDebugRecord() {
        sendHiPileCmd(byteArrayOf(0x18))
    }

    /**
     * Each character is sent as its digit value in one byte, so "1234" becomes 0x10, 1, 2, 3, 4. A
     * non-digit character makes toByte throw NumberFormatException.
     */
    override fun sendPwdCmd(pwd: String) {
        var data = byteArrayOf(0x10)
        pwd.forEach {
            data += it.toString().toByte()
        }
        sendHiPileCmd(data)
    }

    /**
     * Same digit encoding as sendPwdCmd, under command 0x11, whose reply is decoded by the 0x11
     * branch of parse.
     */
    override fun sendNewPwdCmd(pwd: String) {
        var data = byteArrayOf(0x11)
        pwd.forEach {
            data += it.toString().toByte()
        }
        sendHiPileCmd(data)
    }

    /**
     * Sets the pile's clock from the phone's local hour, minute and second; parse calls this after
     * each login reply.
     */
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

    /**
     * Sends 0x11 with no payload, the same command byte that sendNewPwdCmd uses.
     */
    override fun sendResetPwdCmd() {
        sendHiPileCmd(byteArrayOf(0x11))
    }

    override fun sendBindPhoneCmd() {
        // Nothing is sent when no bound phone is stored.
        val phone = getBindPhone() ?: ""
        if (phone.isNotEmpty()) {
            val date = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                val df = SimpleDateFormat("yyyyMMdd")
                df.format(Date())
            } else {
                val c = Calendar.getInstance()
                String.format("%04d%02d%02d",c.get(Calendar.YEAR),c.get(Calendar.MONTH),c.get(Calendar.DATE))
            }
            // Phone digits, then date digits, each sent as one byte per digit as in sendPwdCmd;
            // the pile answers with command 0x12.
            var data = byteArrayOf(0x12)
            (phone + date).forEach {
                data += it.toString().toByte()
            }
            sendHiPileCmd(data)
        }
    }

    override fun sendGetBindDataCmd() {
        sendHiPileCmd(byteArrayOf(0x13))
    }

    override fun sendGetSn() {
        sendHiPileCmd(byteArrayOf(0x14))
    }

    /**
     * True sends 0x02 and false sends 0x01.
     */
    override fun sendCarMode(isCarMode: Boolean) {
        val data = (if (isCarMode) 0x02 else 0x01).toByte()
        sendHiPileCmd(byteArrayOf(0x15, data))
    }

    override fun sendGetMac() {
        sendHiPileCmd(byteArrayOf(0x16))
    }

    override fun sendName(name: String) {
        println("sendName")
        // Java's UTF-16 encoder writes a two-byte byte-order mark first. Dropping it leaves
        // big-endian code units, so a three-letter name becomes 6 payload bytes.
        val data = name.toByteArray(Charsets.UTF_16).drop(2).toByteArray()
        sendHiPileCmd(byteArrayOf(0x17) + data)
    }

    /**
     * Each Int is cut to its low byte, so 256 is sent as 0.
     */
    override fun sendLight(list: List<Int>) {
        var data = byteArrayOf(0x19)
        list.forEach {
            data += it.toByte()
        }
        sendHiPileCmd(data)
    }

    /**
     * From here on, each setter sends its command byte plus one payload byte: 0x01 for true or
     * 0x00 for false. sendCarportAlertType sends the type cut to one byte, and sendGetSim,
     * sendChargeGun and sendResetHarmonyConnect send no payload.
     */
    override fun sendWifi(isWifi: Boolean) {
        sendHiPileCmd(byteArrayOf(0x1A, (if (isWifi) 0x01 else 0x00).toByte()))
    }

    override fun sendCarportAlert(isCarportAlert: Boolean) {
        sendHiPileCmd(byteArrayOf(0x25, (if (isCarportAlert) 0x01 else 0x00).toByte()))
    }

    override fun sendCarportAlertType(carportAlertType: Int) {
        sendHiPileCmd(byteArrayOf(0x26, carportAlertType.toByte()))
    }

    override fun sendCourtesyLight(isCourtesyLight: Boolean) {
        sendHiPileCmd(byteArrayOf(0x27, (if (isCourtesyLight) 0x01 else 0x00).toByte()))
    }

    override fun sendSmartCourtesyLight(isSmartCourtesyLight: Boolean) {
        sendHiPileCmd(byteArrayOf(0x28, (if (isSmartCourtesyLight) 0x01 else 0x00).toByte()))
    }

    override fun sendOrderTimeMode(isOrderTimeMode: Boolean) {
        sendHiPileCmd(byteArrayOf(0x1B, (if (isOrderTimeMode) 0x01 else 0x00).toByte()))
    }

    override fun sendGetSim() {
        sendHiPileCmd(byteArrayOf(0x1C))
    }

    override fun sendChargeGun() {
        sendHiPileCmd(byteArrayOf(0x1D))
    }

    override fun sendIntoCable(isCable: Boolean) {
        sendHiPileCmd(byteArrayOf(0x1E, (if (isCable) 0x01 else 0x00).toByte()))
    }

    override fun sendPutCable(isCable: Boolean) {
        sendHiPileCmd(byteArrayOf(0x1F, (if (isCable) 0x01 else 0x00).toByte()))
    }

    override fun sendAuto(isAuto: Boolean) {
        sendHiPileCmd(byteArrayOf(0x20, (if (isAuto) 0x01 else 0x00).toByte()))
    }

    fun sendResetHarmonyConnect() {
        sendHiPileCmd(byteArrayOf(0xFA.toByte()))
    }

    /**
     * Message id shared by sendHiPileCmd and sendOtaData and incremented after each use; being a
     * Byte, it wraps from 127 to -128.
     */
    private var msgId: Byte = 0x00

    private fun sendHiPileCmd(data: ByteArray) {

        // Frame layout: two 0x3D bytes, 0x00, the message id, two 0x00 bytes, then the length of
        // data (command plus payload), followed by what data.crc16() returns. For example,
        // sendChargeCmd(true) gives length 2, matching what parse reads at byte 6.
        val protocolData =
                byteArrayOf(0x3D, 0x3D, 0x00, msgId++, 0x00, 0x00, data.size.toByte()) + data.crc16()
        println("sendData:${protocolData}")
        sendCmd(protocolData)
    }

    fun sendOtaData(index: Int, data: ByteArray) {
        // OTA frames carry command 0x04 and the block index inline, so the length adds 3 for those
        // bytes. The index goes high byte first, so index 300 becomes 0x01, 0x2C.
        var sendData = byteArrayOf(0x3D, 0x3D, 0x00, msgId++, 0x00, 0x00, (data.size + 3).toByte(), 0x04, (index shr 8).toByte(), index.toByte())

        // Only the block data goes through crc16, not the command and index bytes placed before
        // it.
        sendData += data.crc16()

        sendCmd(sendData)
    }

    init {
        // The notify service UUID is the same as the write service UUID; writes go to one
        // characteristic and notifications arrive on another.
        serviceUUID = "15F1E600-A277-43FC-A484-DD39EF8A9100"
        writeUUID = "15F1E602-A277-43FC-A484-DD39EF8A9100"
        serviceNotifyUUID = "15F1E600-A277-43FC-A484-DD39EF8A9100"
        notifyUUID = "15F1E601-A277-43FC-A484-DD39EF8A9100"
        hardwareVersion = ""
        softwareVersion = ""
        prodID = ""
    }
}
