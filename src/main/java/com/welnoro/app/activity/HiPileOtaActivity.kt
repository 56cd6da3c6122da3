/*
 * Runs firmware updates for a HiPile device in one of two modes, chosen by the "isNet" extra. In
 * direct mode it picks a manifest by device name, downloads the firmware and announces it with a
 * JSON start message. It then streams 128-byte packets: each cmd 0x04 reply acknowledges a packet
 * index and triggers the next packet, until the file is used up, a finish message is sent and cmd
 * 0x05 reports the result. In network mode it only asks the server to start the update, then polls
 * the reported software version every 10 seconds. Both modes share checkTimer and loadingDialog,
 * which onDestroy closes and cancels.
 */
package com.welnoro.app.activity

import android.os.Bundle
import android.util.Log
import android.view.View
import com.google.gson.Gson
import com.welnoro.app.DeviceManager
import com.welnoro.app.api.Api
import com.welnoro.app.api.OtaMsg
import com.welnoro.app.bean.HiPile
import com.welnoro.app.bean.VersionData
import com.welnoro.app.databinding.ActivityHiPileOtaBinding
import com.welnoro.app.utils.DeviceMsg
import com.welnoro.app.utils.NetWorkUtils
import com.welnoro.app.utils.getBindPhone
import com.welnoro.app.utils.getDeviceName
import com.welnoro.app.utils.getDeviceNetSn
import com.welnoro.app.utils.getDevicePwd
import com.welnoro.app.utils.isToFactory
import com.swallowsonny.convertextlibrary.toHexString
import com.xiasuhuei321.loadingdialog.view.LoadingDialog
import java.util.Timer
import java.util.TimerTask
import kotlin.math.ceil
import kotlin.math.round

/**
 * device is assigned only in direct mode, so every use of it sits behind an isNet check or inside
 * buttons wired only in that mode.
 */
class HiPileOtaActivity : BaseActivity() {
    private val TAG = HiPileOtaActivity::class.java.simpleName
    private lateinit var binding: ActivityHiPileOtaBinding
    private lateinit var device: HiPile
    /**
     * Index of the next 128-byte packet to send; each cmd 0x04 reply sets it to the acknowledged
     * index plus one.
     */
    private var otaIndex = 0
    /**
     * Snapshot of otaIndex from the previous watchdog tick; if it still equals otaIndex two
     * seconds later, the transfer counts as stalled.
     */
    private var lastIndex = 0
    /**
     * Packet count of the downloaded file, ceil(size / 128), used only to turn acknowledged
     * indexes into a percentage.
     */
    var total = 0
    private var loadingDialog: LoadingDialog? = null
    private var versionData: VersionData? = null
    /**
     * Downloaded firmware bytes; sendOtaData does nothing while this is null.
     */
    private var binData: ByteArray? = null
    /**
     * Shared by the direct-mode stall watchdog and the network-mode poller; a new Timer replaces
     * the reference each time one starts.
     */
    private var checkTimer: Timer? = null
    var deviceId = ""
    private var mac = ""


    private var isNet = false
    var sn = ""
    var softwareVersion = ""
    /**
     * Polls left in network mode before giving up; reset to 48 whenever a poll ends the update, so
     * a later run gets the full budget again.
     */
    var otaCyclicCount = 48
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityHiPileOtaBinding.inflate(layoutInflater)
        setContentView(binding.root)

        isNet = intent.getBooleanExtra("isNet", false)
        // getStringExtra returns null for a missing extra, and toString on a null String? gives
        // the text "null", so missing extras leave these fields as "null" rather than empty.
        deviceId = (intent.getStringExtra("deviceId") as String?).toString()
        mac = (intent.getStringExtra("mac") as String?).toString()
        sn = getDeviceNetSn(deviceId).toString()
        softwareVersion = (intent.getStringExtra("softwareVersion") as String?).toString()
        // Network mode has no direct device to query, so it hides the variant buttons and shows
        // the version passed in the intent.
        if (isNet) {
            binding.otaBtn1.visibility = View.GONE
            binding.otaBtn2.visibility = View.GONE
            binding.otaBtn3.visibility = View.GONE
            binding.otaBtn4.visibility = View.GONE
            binding.otaBtn5.visibility = View.GONE
            binding.otaBtn6.visibility = View.GONE
            binding.versionTv.text ="版本号：" + softwareVersion
        }else{
            // Direct mode requires DeviceManager.device to already be a HiPile; the cast throws
            // otherwise.
            device = DeviceManager.device as HiPile
            device.apply {
                receiveData = { cmd, data ->
                    if (cmd == 0x03) {
                        // A first byte of 1 starts the transfer at packet 0 and arms the stall
                        // watchdog; any other value fails the update.
                        if (data[0] == 0x01.toByte()) {
                            otaIndex = 0
                            sendOtaData()
                            binding.otaStateTv.text = "固件升级中，请勿中断"
                            startCheckTimer()
                        } else {
                            otaFailure()
                        }
                    }

                    if (cmd == 0x04) {
                        // The acknowledged index is big-endian in the first two bytes, each read
                        // unsigned; for example 0x01 0x02 gives 258.
                        val index = data[0].toUByte().toInt().shl(8) + data[1].toUByte().toInt()
                        otaIndex = index + 1
                        sendOtaData()
                        // Progress is based on the acknowledged index. With 8 packets, the last
                        // one (index 7) shows round(87.5) = 88% before the finish result arrives.
                        val rate = round(index / (total.toFloat()) * 100).toInt()
                        loadingDialog?.setLoadingText("升级中: $rate%")
                    }

                    if (cmd == 0x05) {
                        val result = data[0]
                        println("cmd:$cmd data:$result")
                        // Result 1 means success. The watchdog is cancelled in both cases so it
                        // cannot report a failure after the result.
                        if (result == 0x01.toByte()) otaSuccess() else otaFailure()
                        checkTimer?.cancel()
                    }
                }

                statusUpdate = { updateUI() }

                // Requests the version as soon as the screen opens; versionBtn repeats the same
                // request on demand.
                sendGetVersion()
            }

            // Only factory mode keeps the variant buttons. Each passes a name to ota(): "factory"
            // ignores the version check, and the others fetch test firmware.
            if (!isToFactory()) {
                binding.otaBtn1.visibility = View.GONE
                binding.otaBtn2.visibility = View.GONE
                binding.otaBtn3.visibility = View.GONE
                binding.otaBtn4.visibility = View.GONE
                binding.otaBtn5.visibility = View.GONE
                binding.otaBtn6.visibility = View.GONE
            }
            binding.otaBtn1.setOnClickListener {
                ota("factory")
            }
            binding.otaBtn2.setOnClickListener {
                ota("glh")
            }
            binding.otaBtn3.setOnClickListener {
                ota("sca")
            }
            binding.otaBtn4.setOnClickListener {
                ota("scb")
            }
            binding.otaBtn5.setOnClickListener {
                ota("scc")
            }
            binding.otaBtn6.setOnClickListener {
                ota("scd")
            }
        }

        initBroadcast(true, true)

        initView()
    }

    override fun onDestroy() {
        super.onDestroy()
        loadingDialog?.close()
        checkTimer?.cancel()
    }
    private fun initView(){
        binding.backBtn.setOnClickListener {
            finish()
        }
        binding.versionBtn.setOnClickListener {
            if (!isNet) {
                device.sendGetVersion()
            }
        }
        binding.otaBtn.setOnClickListener {
            println("binding.otaBtn.setOnClickListener")
            // otaBtn leads to netOta or to ota with its default name "master".
            if (isNet) netOta() else ota()
        }
    }

    /**
     * Asks the server to update the device and leaves progress tracking to netCheckTimer; nothing
     * here talks to the device directly.
     */
    private fun netOta(){
        if (!NetWorkUtils.isConnected(this)) {
            showAlert("当前网络不可用",null,{
                finish()
            },null)
            return
        }

        val deviceName = getDeviceName(deviceId).toString()
        // Checks run in order and the first substring found wins; a name containing both "JA" and
        // "WG" maps to JA/JA.json. A name matching none of them cannot be updated.
        val otaName = when {
            deviceName.contains("2GV0") -> "2GV0/2GV0.json"
            deviceName.contains("2GV1") -> "2GV1/2GV1.json"
            deviceName.contains("2GUY") -> "2GUY/2GUY.json"
            deviceName.contains("2HLV") -> "2HLV/2HLV.json"
            deviceName.contains("2JDV") -> "2JDV/2JDV.json"
            deviceName.contains("JA") -> "JA/JA.json"
            deviceName.contains("JB") -> "JB/JB.json"
            deviceName.contains("JX") -> "JX/JX.json"
            deviceName.contains("YT") -> "YT/YT.json"
            deviceName.contains("TG") -> "TG/TG.json"
            deviceName.contains("4H") -> "4H/4H.json"
            deviceName.contains("7H") -> "7H/7H.json"
            deviceName.contains("8H") -> "8H/8H.json"
            deviceName.contains("4W") -> "4W/4W.json"
            deviceName.contains("8W") -> "8W/8W.json"
            deviceName.contains("XJ") -> "XJ/XJ.json"
            deviceName.contains("WP") -> "WP/WP.json"
            deviceName.contains("WX") -> "WX/WX.json"
            deviceName.contains("WY") -> "WY/WY.json"
            deviceName.contains("WG") -> "WG/WG.json"
            else -> {
                toast("当前设备无法升级")
                return
            }
        }
        Api.getOtaAll(otaName) { data ->
            println("Api.getOtaAll:$data")
            data?.let {
                // Versions are compared as integers, so "105" counts as newer than "98" even
                // though it sorts lower as text.
                val newVer = it.softwareVersion.toString()
                val ver = softwareVersion.toString()

                // 如果最新版本的版本号大于当前版本号，并且下载链接不为空，则进行更新
                if (newVer.toInt() > ver.toInt() && it.download.isNotEmpty()) {
                    showAlert("确定升级吗？", "升级版本为:$newVer", {
                        // 如果点击确定按钮
                        Api.postControlAction(
                            deviceSn = sn,
                            devicePwd = getDevicePwd(deviceId).toString(),
                            phone = getBindPhone().toString(),
                            type = "ota"
                        ) { isSuccess, msg, data ->
                            println(data)
                            // Success here only means the server accepted the command; completion
                            // is detected later by polling.
                            if (isSuccess) {
                                loadingDialog = LoadingDialog(this).setLoadingText("升级中: ")
                                loadingDialog?.show()
                                binding.otaStateTv.text = "固件升级中，请勿中断"
                                netCheckTimer()
                            } else {
                                binding.otaStateTv.text = "升级失败"
                            }
                        }
                    }, {
                        // 如果点击取消按钮
                    })
                } else {
                    // 如果当前版本号大于或等于最新版本号，或者下载链接为空，则提示用户当前已是最新版本
                    toast("当前已是最新版本")
                }
            }
        }
    }

    /**
     * The first poll runs 10 s after start and then every 10 s on the timer's thread. The update
     * counts as finished once soft_version differs from the stored softwareVersion, in either
     * direction.
     */
    fun netCheckTimer(){
        checkTimer = Timer()
        //开启定时器，间隔10秒查询升级状态和进度
        checkTimer?.schedule(object : TimerTask() {
            override fun run() {
                Api.postControlAction(
                    deviceSn = sn,
                    devicePwd = getDevicePwd(deviceId).toString(),
                    phone = getBindPhone().toString(),
                    type = "ver_status"
                ) { isSuccess, msg, data ->
                    println(data)
                    var newSoftwareVersion = data["soft_version"] as String
                    if (softwareVersion != newSoftwareVersion) {
                        binding.otaStateTv.text = "OTA升级成功"
                        softwareVersion = newSoftwareVersion
                        binding.versionTv.text ="版本号：" + softwareVersion
                        otaCyclicCount = 48
                        checkTimer?.cancel()
                        loadingDialog?.close()
                    }else{
                        // Each unchanged poll costs one count. The first shows 2%, count 0 shows
                        // 96%, and the 49th unchanged poll (about 490 s in) drops below zero and
                        // fails.
                        otaCyclicCount -= 1
                        if (otaCyclicCount < 0) {
                            binding.otaStateTv.text = "OTA升级失败"
                            otaCyclicCount = 48
                            checkTimer?.cancel()
                            loadingDialog?.close()
                        }else{
                            loadingDialog?.setLoadingText("升级中: ${(48 - otaCyclicCount) * 2}%")
                        }
                    }
                }
            }
        }, 10000, 10000)
    }

    /**
     * In factory mode, any name other than "master" or "factory" fetches test firmware through
     * getTestMsg, skipping the network check and the version comparison.
     */
    private fun ota(otaname:String = "master"){
        if (isToFactory() && (otaname != "master" && otaname != "factory")) {
            Api.getTestMsg(otaname) { data ->
                data?.let {
                    versionData = VersionData(it.hardwareVersion, it.softwareVersion, it.prod)
                    downloadFile(it.download)
                } ?: kotlin.run {
                    otaFailure("获取下载链接失败")
                }
            }
            return
        }
        if (!NetWorkUtils.isConnected(this)) {
            showAlert("当前网络不可用",null,{
                finish()
            },null)
            return
        }
        val otaName = when {
            device.name.contains("2GV0") -> "2GV0/2GV0.json"
            device.name.contains("2GV1") -> "2GV1/2GV1.json"
            device.name.contains("2GUY") -> "2GUY/2GUY.json"
            device.name.contains("2HLV") -> "2HLV/2HLV.json"
            device.name.contains("2JDV") -> "2JDV/2JDV.json"
            device.name.contains("JA") -> "JA/JA.json"
            device.name.contains("JB") -> "JB/JB.json"
            device.name.contains("JX") -> "JX/JX.json"
            device.name.contains("YT") -> "YT/YT.json"
            device.name.contains("TG") -> "TG/TG.json"
            device.name.contains("4H") -> "4H/4H.json"
            device.name.contains("7H") -> "7H/7H.json"
            device.name.contains("8H") -> "8H/8H.json"
            device.name.contains("4W") -> "4W/4W.json"
            device.name.contains("8W") -> "8W/8W.json"
            device.name.contains("XJ") -> "XJ/XJ.json"
            device.name.contains("WP") -> "WP/WP.json"
            device.name.contains("WX") -> "WX/WX.json"
            device.name.contains("WY") -> "WY/WY.json"
            device.name.contains("WG") -> "WG/WG.json"
            else -> {
                toast("当前设备无法升级")
                return
            }
        }
        Api.getOtaAll(otaName) { data ->
            data?.let {
                // "factory" bypasses the newer-version test, which allows a reinstall or
                // downgrade; an empty download link still stops the update.
                if ((it.softwareVersion.toInt() > device.softwareVersion.toInt() || otaname == "factory") && it.download.isNotEmpty()) {
                    versionData = VersionData(it.hardwareVersion, it.softwareVersion, it.prod)
                    downloadFile(it.download)
                } else {
                    toast("当前已是最新版本")
                }
            } ?: kotlin.run {
                otaFailure("获取下载链接失败")
            }
        }
    }


    /**
     * Nothing is downloaded until the user confirms, and cancelling does nothing. For example, a
     * 1000-byte file gives total = ceil(7.8125) = 8 packets, the last holding 104 bytes.
     */
    private fun downloadFile(download: String) {
        showAlert("确定升级吗？", "升级版本为:${versionData?.FWV}", {
            loadingDialog = LoadingDialog(this).setLoadingText("升级中: 0%")
            loadingDialog?.show()
            Api.download(download) { data ->
                data?.let {
                    binData = it
                    val size = it.size
                    total = ceil(size / 128.0).toInt()
                    startOta()
                } ?: kotlin.run {
                    otaFailure("下载OTA文件失败")
                }
            }
        }, {})
    }

    /**
     * Sends hardware version, firmware version and byte size as JSON; the device's cmd 0x03 reply
     * then starts sendOtaData.
     */
    fun startOta() {
        val param: Map<String, Any?> = mapOf(
            Pair("HWV", versionData?.HWV),
            Pair("FWV", versionData?.FWV),
            Pair("FileSize", binData?.size)
        )
        val jsonString = Gson().toJson(param)
        device.sendStartOta(jsonString)
    }

    /**
     * Every 2 s, fails the update on the UI thread if no acknowledgement moved otaIndex since the
     * last tick, and cancels itself so it fails only once.
     */
    private fun startCheckTimer() {
        checkTimer = Timer()
        lastIndex = otaIndex
        checkTimer?.schedule(object : TimerTask() {
            override fun run() {
                if (lastIndex == otaIndex) {
                    checkTimer?.cancel()
                    runOnUiThread {
                        otaFailure()
                    }
                } else {
                    lastIndex = otaIndex
                }
            }
        }, 2000, 2000)
    }

    /**
     * Sends the packet at otaIndex, or the finish message once otaIndex * 128 reaches the file
     * size. With 1000 bytes, index 7 sends bytes 896..999, and index 8 (1024 >= 1000) sends
     * finish.
     */
    private fun sendOtaData() {
        val bytesPerRead = 128
        binData?.let {
            if (otaIndex * bytesPerRead >= it.size) {
                device.sendFinishOta()
                return
            }
            val startIndex = otaIndex * bytesPerRead
            var endIndex = (otaIndex + 1) * bytesPerRead - 1
            // Clamps the last packet to the final byte; for index 7 of a 1000-byte file, 1023
            // becomes 999.
            if (endIndex >= it.size - 1) endIndex = it.size - 1

            val data = it.slice(startIndex..endIndex).toByteArray()
            Log.d(TAG,"发送：" + "index: $otaIndex, HexString: ${data.toHexString()}")
            if (otaIndex == 128) Log.d(TAG, "sendOtaData:")
            device.sendOtaData(otaIndex, data)
        }
    }

    /**
     * The dialog closes first, then the return home runs 500 ms later on a timer thread.
     */
    private fun otaSuccess() {
        toast("OTA成功，重启中...")
        binding.otaStateTv.text = "OTA成功，重启中..."
        loadingDialog?.close()
        Timer().schedule(object : TimerTask() {
            override fun run() {
                backToHome()
            }
        }, 500)
    }

    /**
     * Shared failure sink for direct-mode replies, the watchdog and download or manifest errors;
     * it shows the text both as a toast and in the status line.
     */
    fun otaFailure(text: String = "OTA失败，请重试") {
        toast(text)
        binding.otaStateTv.text = text
        loadingDialog?.close()
    }


    /**
     * Called through the device's statusUpdate callback, so it shows whatever version the device
     * object currently holds.
     */
    private fun updateUI() {
        binding.versionTv.text ="版本号：" + device.softwareVersion
    }

    private fun connected() {
        loadingDialog?.close()
    }

    private fun connectFailure(){
        showAlert("您的蓝牙设备连接失败，请重新连接",null,{
            finish()
        },null)
    }

    override fun disconnected() {
        showAlert("您的蓝牙设备已断开连接，请重新连接",null,{
            backToHome()
        },null)
    }

    /**
     * Routes connection events from the base class; other messages are ignored here.
     */
    override fun onReceiveDeviceMsg(msg: String) {
        super.onReceiveDeviceMsg(msg)
        when (msg) {
            DeviceMsg.Disconnected -> {
                disconnected()
            }
            DeviceMsg.ConnectFail -> {
                connectFailure()
            }
            DeviceMsg.Connected -> {
                connected()
            }
        }
    }
}
