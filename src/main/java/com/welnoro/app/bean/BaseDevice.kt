/*
 * Wraps one FastBle BleDevice as an app-level device, deriving type, version, network flag,
 * display name and id from its advertised name or, when that is missing, from the raw scan record.
 * connect() opens the GATT link through BleManager and, on success, subscribes to notifications
 * and schedules the start-up commands on timers. Incoming notifications are routed by device type
 * to parse(ByteArray) or parse(String), which subclasses override, and every outgoing command goes
 * through sendCmd to writeUUID. The four lateinit UUID fields must be assigned before connect,
 * disconnect or any send, or the first access throws. Connection results are reported through
 * sendDeviceMsgBroadcast, and nickName and getDevName turn the advertised name into a label for
 * display.
 */
package com.welnoro.app.bean

import android.bluetooth.BluetoothGatt
import android.os.Build
import android.util.Log
import com.clj.fastble.BleManager
import com.clj.fastble.callback.BleGattCallback
import com.clj.fastble.callback.BleMtuChangedCallback
import com.clj.fastble.callback.BleNotifyCallback
import com.clj.fastble.callback.BleWriteCallback
import com.clj.fastble.data.BleDevice
import com.clj.fastble.exception.BleException
import com.welnoro.app.utils.DeviceMsg
import com.welnoro.app.utils.deviceIsNetType
import com.welnoro.app.utils.deviceType
import com.welnoro.app.utils.deviceVersion
import com.welnoro.app.utils.getDeviceNickname
import com.welnoro.app.utils.getDevicePwd
import com.welnoro.app.utils.md5
import com.welnoro.app.utils.prwCode
import com.welnoro.app.utils.saveDeviceNickname
import com.welnoro.app.utils.sendDeviceMsgBroadcast
import com.swallowsonny.convertextlibrary.hex2ByteArray
import com.swallowsonny.convertextlibrary.toHexString
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Timer
import java.util.TimerTask

/**
 * bleDevice may be null; then init leaves every field at its default, rssi is null, and nickName
 * falls back to the type-based label of "Welnoro".
 */
open class BaseDevice(private val bleDevice: BleDevice?) {

    private val TAG = ChargingPile::class.java.simpleName

    /**
     * Set to the md5 of the MAC, or the raw MAC when md5 returns empty; stays "" without a
     * bleDevice.
     */
    var id: String = ""
    /**
     * defaultPwd chooses a password from this value's enum ordinal, so the type also selects the
     * login password.
     */
    var deviceType = DeviceType.Pile
    var mac: String = ""
    var phone: String = ""
    var activationDate: String = ""
    var sn: String = ""
    var sim: String = ""
    var activateMac: String = ""

    //是否绑定
    var isBind: Boolean? = null
    var isLogin = false

    var name = ""
    /**
     * Compared by defaultPwd, isPileV0 and isPileV1.
     */
    var version = 0
    var isNetBleType = false

    init {
        if (bleDevice != null) {
            // The literal text "null" is treated the same as a missing name.
            if (bleDevice.name != null && bleDevice.name != "null") {
                deviceType = bleDevice.name.deviceType()
                version = bleDevice.name.deviceVersion()
                isNetBleType = bleDevice.name.deviceIsNetType()
                name = bleDevice.name
            } else {
                // 无广播名时从扫描记录中取设备名
                val scanRecordText = bleDevice.scanRecord?.toString(Charsets.UTF_8)
                // The scan record is required here, and `!!` throws when it is null. Only letters,
                // digits, '-' and '_' are kept. The v01 check runs after v03, so a record holding
                // both becomes "Welnoro-v01".
                var validBleName = scanRecordText!!.replace("[^a-zA-Z0-9-_]".toRegex(), "")
                if (validBleName.contains("Welnoro-v03")) {
                    validBleName = "Welnoro-v03"
                }
                if (validBleName.contains("Welnoro-v01")) {
                    validBleName = "Welnoro-v01"
                }
                deviceType = validBleName.deviceType()
                version = validBleName.deviceVersion()
                isNetBleType = validBleName.deviceIsNetType()
                name = validBleName
            }
            // The MAC feeds both id and mac; getDevicePwd is keyed by id, while the nickname
            // helpers are keyed by mac.
            id = bleDevice.mac.md5().ifEmpty { bleDevice.mac }
            mac = bleDevice.mac
        }
    }

    /**
     * Read through on each access, so it reflects whatever the BleDevice currently holds.
     */
    val rssi: Int?
        get() = bleDevice?.rssi

    /**
     * Index 7 is skipped and indices 8..15 give eight characters, e.g. "PRWKEY:\"12345678\""
     * yields 12345678. A matching string shorter than 16 characters makes slice throw.
     */
    open fun parse(str: String) {
        if (str.startsWith("PRWKEY:")) {
            val pcode = str.slice(8..15)
            // The computed code is sent back wrapped in double quotes.
            sendCmd("PRCODE:\"${pcode.prwCode()}\"")
        }
    }

    /**
     * A password saved for this id wins; otherwise defaultPwd supplies one from the device type
     * and version.
     */
    fun sendPwdCmd() {
        val pwd = getDevicePwd(id) ?: defaultPwd
        sendPwdCmd(pwd)
    }

    /**
     * Open so subclasses can change the framing; the base sends "PW:" plus the password as plain
     * text.
     */
    open fun sendPwdCmd(pwd: String) {
        sendCmd("PW:${pwd}")
    }

    open fun sendNewPwdCmd(pwd: String) {
        sendCmd("ST:${pwd}")
    }

    /**
     * 发送同步时间指令
     * time:16:12:24
     */
    open fun sendTimeCmd() {
        // Both branches give a 24-hour HH:mm:ss string in the default time zone, e.g. 4:05:09 pm
        // becomes "time:16:05:09".
        val time = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val formatter = SimpleDateFormat("HH:mm:ss")
            formatter.format(java.util.Date())
        } else {
            //api < 24
            Calendar.getInstance().let {
                it.get(Calendar.HOUR_OF_DAY).let { a ->
                    it.get(Calendar.MINUTE).let { b ->
                        it.get(Calendar.SECOND).let { c ->
                            String.format("%02d:%02d:%02d", a, b, c)
                        }
                    }
                }
            }
        }
        sendCmd("time:${time}")
    }

    open fun sendResetPwdCmd() {
        // Only Box devices get a reset command; every other type sends nothing.
        when (deviceType) {
            DeviceType.Box -> {
                sendCmd("PWBRST")
            }

            else -> {
            }
        }
    }

    /**
     * Each call registers a fresh callback; failure is only broadcast, and nothing retries.
     */
    fun connect() {
        BleManager.getInstance().connect(bleDevice, object : BleGattCallback() {
            override fun onStartConnect() {
                //开始连接
            }

            override fun onConnectionStateChange(
                gatt: BluetoothGatt?,
                status: Int,
                newState: Int
            ) {
                // No state is kept here; the handling lives in the success, failure and disconnect
                // callbacks.
                super.onConnectionStateChange(gatt, status, newState)
            }

            override fun onConnectFail(bleDevice: BleDevice, exception: BleException) {
                //连接失败
                sendDeviceMsgBroadcast(DeviceMsg.ConnectFail)
            }

            override fun onConnectSuccess(
                bleDevice: BleDevice,
                gatt: BluetoothGatt,
                status: Int
            ) {
                //连接成功
                sendDeviceMsgBroadcast(DeviceMsg.Connected)
                // Notifications are enabled first so that replies to the commands scheduled below
                // can be received.
                setupNotify()
                System.out.println("connect()ConnectSuccess")
                //需延迟
                when (deviceType) {
                    // Each step runs on its own Timer, so the order comes only from the 300, 500
                    // and 700 ms gaps, not from the previous step finishing. This type list must
                    // match the one in setupNotify.
                    DeviceType.HiPileXD, DeviceType.HiPileXY, DeviceType.HiPileJD, DeviceType.HiPileJA, DeviceType.HiPileJB, DeviceType.HiPileJX, DeviceType.HiPileXY4G, DeviceType.HiPile7H, DeviceType.HiPile8H, DeviceType.HiPile4W, DeviceType.HiPile8W, DeviceType.HiPileYT, DeviceType.HiPileTG, DeviceType.HiPileXJ, DeviceType.HiPileWP, DeviceType.HiPileWX, DeviceType.HiPileWY, DeviceType.HiPileWG -> {
                        Timer().schedule(object : TimerTask() {
                            override fun run() {
                                setMtu()
                            }
                        }, 300L)
                        Timer().schedule(object : TimerTask() {
                            override fun run() {
                                sendAppFlag()
                            }
                        }, 500L)
                        Timer().schedule(object : TimerTask() {
                            override fun run() {
                                sendPwdCmd()
                            }
                        }, 700L)
                    }

                    else -> {
                        // Older types skip MTU setup and sendAppFlag and only log in after 300 ms.
                        Timer().schedule(object : TimerTask() {
                            override fun run() {
                                sendPwdCmd()
                            }
                        }, 300L)
                    }
                }

            }

            override fun onDisConnected(
                isActiveDisConnected: Boolean,
                device: BleDevice,
                gatt: BluetoothGatt,
                status: Int
            ) {
                System.out.println("connect()onDisConnected")
                //断开连接
                sendDeviceMsgBroadcast(DeviceMsg.Disconnected)
            }

        })
    }


    /**
     * Subscribes on serviceNotifyUUID, which may differ from the serviceUUID used for writes.
     */
    private fun setupNotify() {
        BleManager.getInstance()
            .notify(bleDevice, serviceNotifyUUID, notifyUUID, object : BleNotifyCallback() {
                override fun onNotifySuccess() {
                    Log.d(TAG, "onNotifySuccess:")
                }

                override fun onNotifyFailure(exception: BleException) {
                    Log.d(TAG, "onNotifyFailure:")
                }

                override fun onCharacteristicChanged(data: ByteArray?) {
                    if (data != null) {
                        when (deviceType) {
                            // The same 18 types as in connect; they get raw bytes, all others get
                            // UTF-8 text.
                            DeviceType.HiPileXY, DeviceType.HiPileXD, DeviceType.HiPileJD, DeviceType.HiPileJA, DeviceType.HiPileJB, DeviceType.HiPileJX, DeviceType.HiPileXY4G, DeviceType.HiPile7H, DeviceType.HiPile8H, DeviceType.HiPile4W, DeviceType.HiPile8W, DeviceType.HiPileYT, DeviceType.HiPileTG, DeviceType.HiPileXJ, DeviceType.HiPileWP, DeviceType.HiPileWX, DeviceType.HiPileWY, DeviceType.HiPileWG -> {
                                //new ble device
                                val hex = data.toHexString()
                                Log.d(TAG, "onNotify: ${hex}")
                                parse(data)
                            }

                            else -> {
                                //ble2 device
                                val str = data.toString(Charsets.UTF_8)
                                Log.d(TAG, "onNotify: $str")
                                // Empty text notifications are dropped before parsing.
                                if (str.isNotEmpty()) {
                                    parse(str)
                                }
                            }
                        }
                    }

                }

            })
    }

    /**
     * 扩大与设备通信的数据量
     */
    fun setMtu() {
        // 160 is requested; the outcome is only logged, and sendCmd does not check what MTU was
        // granted.
        val mtu = 160
        BleManager.getInstance().setMtu(bleDevice, mtu, object : BleMtuChangedCallback() {
            override fun onSetMTUFailure(exception: BleException) {
                Log.d(TAG, "onSetMTUFailure:")
            }

            override fun onMtuChanged(mtu: Int) {
                Log.d(TAG, "onMtuChanged:")
            }
        })
    }

    /**
     * Empty hook; connect calls it only for the HiPile types, 500 ms after connecting.
     */
    open fun sendAppFlag() {

    }

    /**
     * Notifications are stopped before the link is dropped; both calls need the UUID fields to be
     * initialized.
     */
    fun disconnect() {
        BleManager.getInstance().stopNotify(bleDevice, serviceNotifyUUID, notifyUUID)
        BleManager.getInstance().disconnect(bleDevice)

    }

    /**
     * The base ignores binary notifications; HiPile subclasses must override this to react.
     */
    open fun parse(data: ByteArray) {
    }

    fun sendCmd(str: String) {
        Log.d(TAG, "sendCmd: $str")
        // Kotlin's toByteArray encodes as UTF-8.
        sendCmd(str.toByteArray())
    }

    /**
     * Success and failure are only logged, so a failed write is neither retried nor reported to
     * callers.
     */
    fun sendCmd(data: ByteArray) {
        BleManager.getInstance().write(
            bleDevice,
            serviceUUID,
            writeUUID,
            data,
            object : BleWriteCallback() {
                override fun onWriteSuccess(
                    current: Int, total: Int, justWrite: ByteArray
                ) {
                    Log.d(TAG, "onWriteSuccess: ${data.toHexString()}")
                }

                override fun onWriteFailure(exception: BleException) {
                    Log.d(TAG, "onWriteFailure: ${data.toHexString()}")
                }
            })
    }

    /**
     * Not set by this class; each must be assigned before use, or access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var notifyUUID: String
    lateinit var serviceUUID: String
    lateinit var serviceNotifyUUID: String
    lateinit var writeUUID: String


    /**
     * Recomputed on each read. A nickname saved for the MAC wins, and only an empty or missing one
     * triggers the type-based label below.
     */
    val nickName: String get() {
        var name = getDeviceNickname(mac) ?: ""
        if (name.isEmpty()) {
            // Starts as the advertised name or "Welnoro"; with no name and no "Hi" in the scan
            // record, the later replacement acts on "Welnoro".
            var bleName = (bleDevice?.name ?: "Welnoro")
            if (bleDevice?.name == null) {
                val rawData = bleDevice?.scanRecord
                val scanRecordText = rawData?.toString(Charsets.UTF_8)
                var validBleName =
                    scanRecordText.orEmpty().replace("[^a-zA-Z0-9-_]".toRegex(), "") // 去除非法字符
                if (validBleName.contains("Welnoro-v03")) {
                    validBleName = "Welnoro-v03"
                }
                if (validBleName.contains("Welnoro-v01")) {
                    validBleName = "Welnoro-v01"
                }
                // A name recovered from the scan record is used only if it contains "Hi".
                // Otherwise the "Welnoro" fallback stays.
                if (validBleName.contains("Hi")) {
                    bleName = validBleName
                }

            }

            // A type not listed here leaves name as "", which is then returned.
            when (deviceType) {
                DeviceType.Pile -> {
                    // replace swaps every match, so "Welnoro-v03" becomes "经典款充电桩-v03".
                    name = bleName.replace("Welnoro", "经典款充电桩")
                }

                DeviceType.Box -> {
                    // Only the exact, case-sensitive "Welnoro-Box1" is replaced; any other Box
                    // name is shown unchanged.
                    name = bleName.replace("Welnoro-Box1", "星动溢彩充电箱")
                }

                DeviceType.HiPileXD -> {
                    // With ignoreCase set, "Hi-Welnoro" and "hi-welnoro" are replaced as well.
                    name = bleName.replace("HI-Welnoro", "鸿蒙智联星动款充电桩", ignoreCase = true)
                }

                DeviceType.HiPileXY -> {
                    name = bleName.replace("HI-Welnoro", "鸿蒙智联星耀款充电桩", ignoreCase = true)
                }

                DeviceType.HiPileJD -> {
                    // JD, JA, JB and JX share the same label.
                    name = bleName.replace("HI-Welnoro", "小充嗨跑经典Pro", ignoreCase = true)
                }

                DeviceType.HiPileJA -> {
                    name = bleName.replace("HI-Welnoro", "小充嗨跑经典Pro", ignoreCase = true)
                }

                DeviceType.HiPileJB -> {
                    name = bleName.replace("HI-Welnoro", "小充嗨跑经典Pro", ignoreCase = true)
                }

                DeviceType.HiPileJX -> {
                    name = bleName.replace("HI-Welnoro", "小充嗨跑经典Pro", ignoreCase = true)
                }

                DeviceType.HiPileYT -> {
                    name = bleName.replace("HI-Welnoro", "小充嗨跑经典ONE", ignoreCase = true)
                }

                DeviceType.HiPileTG -> {
                    name = bleName.replace("HI-Welnoro", "小充嗨跑经典ONE4G", ignoreCase = true)
                }

                DeviceType.HiPileXY4G -> {
                    // XY4G, 7H, 8H, 4W and 8W share the same label.
                    name = bleName.replace("HI-Welnoro", "星耀4G", ignoreCase = true)
                }

                DeviceType.HiPile7H -> {
                    name = bleName.replace("HI-Welnoro", "星耀4G", ignoreCase = true)
                }

                DeviceType.HiPile8H -> {
                    name = bleName.replace("HI-Welnoro", "星耀4G", ignoreCase = true)
                }

                DeviceType.HiPile4W -> {
                    name = bleName.replace("HI-Welnoro", "星耀4G", ignoreCase = true)
                }

                DeviceType.HiPile8W -> {
                    name = bleName.replace("HI-Welnoro", "星耀4G", ignoreCase = true)
                }

                DeviceType.HiPileXJ -> {
                    name = bleName.replace("HI-Welnoro", "星舰", ignoreCase = true)
                }

                DeviceType.HiPileWP -> {
                    // For these types the trailing hyphen is part of the match, so
                    // "HI-Welnoro-X" becomes "经典Pro+X". With ignoreCase set, "Hi-Welnoro-"
                    // also matches.
                    name = bleName.replace("HI-Welnoro-", "经典Pro+", ignoreCase = true)
                }

                DeviceType.HiPileWX -> {
                    name = bleName.replace("HI-Welnoro-", "星耀4G+", ignoreCase = true)
                }

                DeviceType.HiPileWY -> {
                    name = bleName.replace("HI-Welnoro-", "经典ONE+", ignoreCase = true)
                }

                DeviceType.HiPileWG -> {
                    name = bleName.replace("HI-Welnoro-", "经典ONE 4G+", ignoreCase = true)
                }
            }

        }

        // Either the saved nickname, the type-based label, or "" when the type is not covered.
        return name
    }

    /**
     * Unlike nickName, this can take a nickname embedded in the advertised name and save it.
     */
    fun getDevName(): String {
        // With no advertised name, the name comes only from nickName.
        if (bleDevice?.name == null) {
            return nickName
        }
        return when (deviceType) {
            // XD, XY, JD, Pile and Box are not listed, so they always use nickName.
            DeviceType.HiPileJA, DeviceType.HiPileJB, DeviceType.HiPileJX, DeviceType.HiPileYT, DeviceType.HiPileTG, DeviceType.HiPileXY4G, DeviceType.HiPile7H, DeviceType.HiPile8H, DeviceType.HiPile4W, DeviceType.HiPile8W, DeviceType.HiPileXJ, DeviceType.HiPileWP, DeviceType.HiPileWX, DeviceType.HiPileWY, DeviceType.HiPileWG -> {
                // The nickname is read only when the name splits on "-" into at least four parts
                // and the second part contains "Hi". Any other shape falls back to nickName.
                val parts = bleDevice?.name!!.split("-")
                // Prints the whole split list to standard output.
                System.out.println("devname:$parts")
                if (parts.size >= 4) {
                    if (parts[1].contains("Hi")) {
                        // 第4段为UTF-16编码的十六进制昵称
                        val devName = String(parts[3].hex2ByteArray(), Charsets.UTF_16)
                        // Saving it means later nickName reads return it even when the
                        // advertisement no longer carries it. For example, "A-HiX-B-00410042"
                        // splits into four parts and decodes as big-endian UTF-16 to "AB".
                        saveDeviceNickname(mac, devName)
                        return devName
                    }
                    return nickName
                }
                nickName
            }

            else -> nickName
        }
    }

    /**
     * Chosen by ordinal, so reordering DeviceType entries changes which password each type gets.
     * For example, ordinal 0 with version 0 gives "13888800", and with version 2 it gives
     * "88888888".
     */
    val defaultPwd: String get() {
        // 按枚举序号区分默认密码
        return when (deviceType.ordinal) {
            0 -> {
                if (version == 0) "13888800" else "88888888"
            }

            // Ordinals 1 and 5 to 19 get the six-digit default; ordinals 2 to 4 and 20 or higher
            // fall to the eight-digit else branch.
            1, in 5..19 -> {
                "888888"
            }

            else -> "88888888"
        }
    }

    val isPileV0: Boolean get() {
        return deviceType == DeviceType.Pile && version == 0
    }

    /**
     * Covers versions 0 to 2, so any device for which isPileV0 holds also satisfies isPileV1.
     */
    val isPileV1: Boolean get() {
        return deviceType == DeviceType.Pile && version < 3
    }
}
