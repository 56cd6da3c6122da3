/*
 * Runs a control screen for one charging pile, over Bluetooth through the shared HiPile object or
 * over the network through Api.postControlAction. onCreate picks the path from the "isNet" extra,
 * and onResume starts a one-second timer that redraws from device state (updateUI) or from the
 * fields that getNetDevStatus parses (updateNetUI). Device events come in through
 * onReceiveDeviceMsg and drive login, renaming, records, binding and alarms. A Bluetooth
 * disconnect or connection failure can switch to the network path through sendNet, which checks
 * device status and then polls every 1.5 seconds. Button handlers send commands over the active
 * transport and hold the requested charging state in sendIsCharge for up to 20 seconds.
 */
package com.welnoro.app.activity

import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.media.SoundPool
import android.os.Build
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.bumptech.glide.Glide
import com.welnoro.app.DeviceManager
import com.welnoro.app.R
import com.welnoro.app.api.Api
import com.welnoro.app.bean.ChargeState
import com.welnoro.app.bean.ChargingPile
import com.welnoro.app.bean.DeviceType
import com.welnoro.app.bean.HiPile
import com.welnoro.app.bean.PileChargeMode
import com.welnoro.app.bean.UsedRecord
import com.welnoro.app.databinding.ActivityChargingXjPileBinding
import com.welnoro.app.dialog.BindPhoneDialog
import com.welnoro.app.dialog.ChargeDebugaDialog
import com.welnoro.app.dialog.ChargeNetRecordDialog
import com.welnoro.app.dialog.ChargeRecordDialog
import com.welnoro.app.dialog.ChargeTimeDialog
import com.welnoro.app.dialog.ChargingInfoDialog
import com.welnoro.app.utils.*
import com.xiasuhuei321.loadingdialog.view.LoadingDialog
import org.jetbrains.anko.startActivity
import org.json.JSONArray
import org.json.JSONObject
import java.util.Calendar
import java.util.Timer
import java.util.TimerTask
import kotlin.concurrent.schedule

class ChargingXJPileActivity : BaseActivity() {
    private val TAG = ChargingPile::class.java.simpleName
    private lateinit var binding: ActivityChargingXjPileBinding
    /**
     * Assigned only on the Bluetooth path in onCreate. Code that reads it either checks !isNet or
     * runs from device events; reading it before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var device: HiPile
    /**
     * Filled from the "deviceId" extra with toString(), so a missing extra becomes the text "null"
     * rather than a Kotlin null.
     */
    var deviceId: String = ""
    private var mac: String = ""
    var sn: String = ""
    /**
     * Becomes true once sendNetSnAndPWD finds the device online. It chooses which updater the
     * one-second timer runs and which transport every button uses.
     */
    private var isNet: Boolean = false // 是否是在使用网络
    /**
     * Checked and cleared in onResume, which then retries the network login.
     */
    var isNetPwdErr = false
    /**
     * A java.util.Timer can't be rescheduled after cancel, so onResume builds a new one each time
     * and onPause cancels it.
     */
    private lateinit var updateTimer: Timer
    private var loadingDialog: LoadingDialog? = null
    var ctrlWaitDialog: LoadingDialog? = null
    private var isDoorOpen = false
    private var isFirstBle = false

    /**
     * This field and the ones after it hold the pile state parsed by getNetDevStatus; updateNetUI
     * reads them, while updateUI reads the same values straight from device.
     */
    private var chargeState: ChargeState = ChargeState.Idle
    private var isPlugIn: Boolean = false
    private var isOrder = false
    private var isInCharge = false
    private var isLock = true
    private var orderTime: String = ""
    private var power: String = ""
    private var used: String = ""
    private var chargeTime: String = ""
    private var chargeMode: PileChargeMode = PileChargeMode.PlugIn
    private var isOrderTimeDialog: Boolean = false
    /**
     * Holds the text "0", "1" or "2" from the poll's "xz" key and is matched in updateNetUI the
     * same way updateUI matches device.cableState.
     */
    private var cableState: String = "0"
    private var carportAlert: String = "0"
    private var carportAlertType: String = "0"
    private var courtesyLight: String = "0"
    private var smartCourtesyLight: String = "0"
    private var isWifi: String = "0"
    private var isNoFlow: String = "0"
    /**
     * lightDynamic comes from "gm" and lightMode from "er"; a non-zero lightMode takes precedence
     * when the pile image is chosen.
     */
    private var lightDynamic: Int = 0
    private var lightMode: Int = 0
    /**
     * Each poll clears this list and adds exactly one value, so index 0 is present after the first
     * poll.
     */
    private var lightRecord: MutableList<Int> = mutableListOf<Int>()
    private var uid: String = ""
    private var voltage1: String = "0"
    private var voltage2: String = "0"
    private var voltage3: String = "0"
    private var current1: String = "0"
    private var current2: String = "0"
    private var current3: String = "0"
    private var peVoltage: String = "0"
    private var cp: String = "0"
    private var lt: String = "0"
    private var lockCountdown = 0
    private var lockCountdownTimer: Timer? = null
    /**
     * Three states: null trusts the reported charging state, true or false is the state the user
     * just asked for. It stays set until the 20-second chargeDelayTimer clears it or a poll
     * reports charging.
     */
    var sendIsCharge: Boolean? = null
    private var bleAlertMsg: String = "" // 蓝牙报警信息
    private var usedRecord: MutableList<UsedRecord> = mutableListOf<UsedRecord>()
    var recordDialog: ChargeRecordDialog? = null
    var recordNetDialog: ChargeNetRecordDialog? = null
    private var astr: String = ""
    private var bstr: String = ""
    private var softwareVersion: String = ""

    private var oldName: String = ""
    private var newName: String = ""

    private var isOrderTimeMode: Boolean = false // true:循环 false:单次
    private var isLoginSuccess: Boolean = false
    private var isReceivePwdErr: Boolean = false

    private var debugCharge: String = ""
    private var debugCPStatus: String = ""
    private var debugL1: String = ""
    private var debugL2L3: String = ""
    private var isRel: String = ""
    private var isLet4g: String = ""
    private var vmin: String = ""
    private var csq: String = ""
    private var rtcTime: String = ""
    private var radar: String = "0"

    private var alarmState: Int = 0
    private var isBleAlert: Boolean = false
    private var isStopChargeAlert: Boolean = false
    private var name: String? = null
    /**
     * Runs the 1.5-second status poll; getNetDevStatusTimerClick cancels any earlier one before
     * starting, and onDestroy cancels it.
     */
    private var getNetDevStatusTimer: Timer? = null
    private var checkLoginTimer: Timer? = null
    /**
     * Clears sendIsCharge 20 seconds after a charge tap; a new tap cancels and replaces it, so the
     * window restarts.
     */
    private var chargeDelayTimer: Timer? = null

    private var isFlowAlert: Boolean = false

    private lateinit var soundPool: SoundPool
    private var chargeSoundId: Int = 0
    private var unlockSoundId: Int = 0
    /**
     * Plays the unlock reminder every 8 seconds while the door is open and no cable is plugged in.
     */
    private var unlockPlayTimer: Timer? = null
    /**
     * Ensures only one reminder timer is started; the update loops set it when they start the
     * timer and clear it when they stop it.
     */
    private var isUnlockSoundPlaying: Boolean = false
    private var ctrlBtnSoundId: Int = 0

    private var vibrator: Vibrator? = null
    private var isOtaAlert: Boolean = false
    /**
     * Last code drawn by updateZhuangImg. -1 matches no code, so after onResume resets it the next
     * update redraws the pile image.
     */
    private var zhuangStateImgGif: Int = -1
    /**
     * Set while the bind dialog is open so the one-second updateUI doesn't open it again on every
     * tick; delayResetShowBind clears it.
     */
    private var isShowBindDialog: Boolean = false
    private var isShareUser: Boolean = false  // 是否是共享用户
    private var isUserAndNet: Boolean = false
    private var isVerOrderTimeModel: Boolean = false // 判断预约模式

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityChargingXjPileBinding.inflate(layoutInflater)
        setContentView(binding.root)
        isNet = intent.getBooleanExtra("isNet", false)
        // Same toString conversion as deviceId: a missing extra gives "null".
        deviceId = (intent.getStringExtra("deviceId") as String?).toString()
        mac = (intent.getStringExtra("mac") as String?).toString()
        // Starts from the serial number saved for this id; showBindsn and disconnected overwrite
        // it with the value the device reports.
        sn = getDeviceNetSn(deviceId).toString()
        isFirstBle = intent.getBooleanExtra("isFirstBle", false)
        println("ChargingXJPileActivity onCreate deviceId: " + deviceId +  " " + mac + " " + sn)
        binding.ctrlTypeImg.visibility = View.GONE
        binding.autoBtnView.visibility = View.GONE

        if (isNet) {
            sendNet()
        } else {
            // updateUI closes this dialog on the first tick that sees device.isLogin.
            loadingDialog = LoadingDialog(this).setLoadingText("连接中...")
            loadingDialog?.show()

            // Throws ClassCastException if the shared device isn't a HiPile.
            device = DeviceManager.device as HiPile
            device.connect()
            saveDeviceType(device.mac, device.name)
        }
        setupUI()
        initBroadcast(true, true)
        // 声音
        soundPool = SoundPool.Builder().setMaxStreams(1).build()
        chargeSoundId = soundPool.load(assets.openFd("charging_alert.mp3"), 1)
        unlockSoundId = soundPool.load(assets.openFd("unlock_alert.mp3"), 1)
        ctrlBtnSoundId = soundPool.load(assets.openFd("ctrl_btn.MP3"), 1)
        // 震动
        if (Build.VERSION.SDK_INT >= 31) {
            val vibratorManager = getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager
            vibrator = vibratorManager.defaultVibrator
        } else {
            vibrator = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        }
    }

    // 控制按钮声音震动
    private fun vibratorClick() {
        // Android O and later take a 150 ms one-shot VibrationEffect; older versions use the plain
        // millisecond call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator?.vibrate(VibrationEffect.createOneShot(150, VibrationEffect.DEFAULT_AMPLITUDE))
        } else vibrator?.vibrate(150)
        // Cancelling the reminder timer leaves isUnlockSoundPlaying true, so the update loops
        // won't start a new reminder until the door closes or a cable is plugged in.
        unlockPlayTimer?.cancel()
        soundPool.play(ctrlBtnSoundId, 1f, 1f, 3, 0, 1f)
    }

    override fun onResume() {
        super.onResume()
        if (isNet) {
            // In network mode the title is the nickname saved under the MAC address, or empty if
            // none is saved.
            binding.titleTv.text = getDeviceNickname(mac) ?: ""
        } else {
            binding.titleTv.text = device.getDevName()
        }

        updateTimer = Timer()
        // Fires immediately and then every 1000 ms; the redraw runs on the UI thread because the
        // task itself runs on the timer thread.
        updateTimer.schedule(object : TimerTask() {
            override fun run() {
                runOnUiThread {
                    if (isNet) {
                        updateNetUI()
                    } else {
                        updateUI()
                    }
                }
            }
        }, 0, 1000)
        // Reset together with the product picture set on gifIv below, so the next update reloads
        // the live pile image.
        zhuangStateImgGif = -1
        isShowBindDialog = false
        binding.gifIv.setImageResource(R.drawable.xj_pruduct)
        if (isNetPwdErr) {
            // Back from InputPwdActivity: log in again with the password it saved.
            isNetPwdErr = false
            sendNet()
        } else if (!isNet) {
            // An empty activation date means the bind data hasn't arrived yet, so it is requested
            // again.
            if (device.activationDate.isEmpty()) {
                device.sendGetBindDataCmd()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        updateTimer.cancel()
    }

    override fun onDestroy() {
        super.onDestroy()
        lockCountdownTimer?.cancel()
        unlockPlayTimer?.cancel()
        loadingDialog?.close()
        ctrlWaitDialog?.close()
        checkLoginTimer?.cancel()
        getNetDevStatusTimer?.cancel()

        // After a switch to the network path isNet is true, so the Bluetooth device is not
        // disconnected here.
        if (!isNet) {
            device.disconnect()
        }
    }

    private fun setupUI() {
        binding.backBtn.setOnClickListener {
            finish()
        }

        binding.titleLl.setOnClickListener {
            showRenameDialog()
        }

        binding.settingBtn.setOnClickListener {
            if (isNet) {
                startActivity<SettingNetActivity>(
                    "deviceId" to deviceId,
                    "mac" to mac,
                    "isShareUser" to false,
                    "softwareVersion" to softwareVersion
                )
            } else {
                // Marked as a share user only when the device's phone matches the bound phone and
                // the device is one of the six listed types.
                isShareUser = (device.phone==getBindPhone() && (device.deviceType==DeviceType.HiPileXY4G ||
                        device.deviceType==DeviceType.HiPile7H || device.deviceType==DeviceType.HiPile8H ||
                        device.deviceType==DeviceType.HiPile4W || device.deviceType==DeviceType.HiPile8W  ||
                        device.deviceType==DeviceType.HiPileTG))
                startActivity<SettingActivity>(
                    "isShareUser" to isShareUser,
                    "isUser" to (device.phone==getBindPhone()),
                    "isNew" to true
                )
            }
        }

        // A long press opens the debug dialog with a transparent window background and consumes
        // the event.
        binding.settingBtn.setOnLongClickListener {
            val dialog = ChargeDebugaDialog(this, isNet, deviceId, true)
            dialog.window?.setBackgroundDrawable(ColorDrawable(0))
            dialog.show()
            return@setOnLongClickListener true
        }

        binding.chargeBtn.setOnClickListener {
            vibratorClick()
            if (isNet) {
                // A pending request wins over the reported state. For example, a tap while stopped
                // sends "start" and, if a cable is in, sets sendIsCharge to true, so the button
                // shows charging for up to 20 seconds.
                val isCharge = sendIsCharge
                    ?: (chargeState == ChargeState.Charging)
                netChargeCmd(if (isCharge) "stop" else "start")
                if (isCharge) {
                    stopChargeAlert()
                }

                // The requested state is held only while a cable is plugged in; otherwise the
                // button keeps following the reported state.
                if (isPlugIn) {
                    sendIsCharge = !isCharge

                    chargeDelayTimer?.cancel()
                    // The timer task writes sendIsCharge on the timer thread after 20 000 ms.
                    chargeDelayTimer = Timer()
                    chargeDelayTimer?.schedule(object : TimerTask() {
                        override fun run() {
                            sendIsCharge = null
                        }
                    }, 20000)
                    updateNetUI()
                }
            } else {
                val isCharge = sendIsCharge
                    ?: (device.chargeState == ChargeState.Charging)


                // Sends the opposite of the effective state, so a tap during charging sends false
                // to stop.
                device.sendChargeCmd(!isCharge)
                if (isCharge) {
                    stopChargeAlert()
                }
                if (device.isPlugIn) {
                    sendIsCharge = !isCharge
                    chargeDelayTimer?.cancel()
                    chargeDelayTimer = Timer()
                    chargeDelayTimer?.schedule(object : TimerTask() {
                        override fun run() {
                            sendIsCharge = null
                        }
                    }, 20000)
                    updateUI()
                }
            }
        }

        binding.courtesyBtn.setOnClickListener {
            if (isNet) {
                // Sends the opposite of the last polled "le" value: "0" becomes "1", anything else
                // becomes "0".
                netChargeCmd(
                    "led_on",
                    statu = if (courtesyLight == "0") "1"
                    else "0",
                )
            } else {
                device.sendCourtesyLight(!device.isCourtesyLight)
            }
        }

        binding.intoCableBtn.setOnClickListener {
            if (isNet) {
                showAlert(
                    "远程状态下，不支持收线",
                    null,
                    {},
                    null
                )
            } else {
                vibratorClick()
                // Works as a toggle: state 1 means pulling in, so the tap sends false, and any
                // other state sends true.
                device.sendIntoCable(device.cableState != 1)
            }
        }

        binding.putCableBtn.setOnClickListener {
            if (isNet) {
                showAlert(
                    "远程状态下，不支持放线",
                    null,
                    {},
                    null
                )
            } else {
                vibratorClick()
                // Same toggle as the pull-in button, with state 2 meaning paying out.
                device.sendPutCable(device.cableState != 2)
            }
        }


        binding.orderModeBgBtn.setOnClickListener {
            orderModeClick()
        }
        binding.orderBtn.setOnClickListener {
            if (isNet) {
                // With a booking active, the button asks for confirmation and cancels it ("book"
                // with "0" over the network); otherwise it opens the time picker.
                if (isOrder) {
                    showAlert(
                        "确定取消预约充电？",
                        null,
                        {
                            netChargeCmd("book", "0")
                        },
                        {},
                    )
                } else {
                    orderModeClick()
                }
            } else {
                if (device.isOrder) {
                    showAlert(
                        "确定取消预约充电？",
                        null,
                        {
                            device.sendCancelOrderCmd()
                        },
                        {},
                    )
                } else {
                    orderModeClick()
                }
            }
        }

        binding.stateBtn.setOnClickListener {
            vibratorClick()
            val dialog = ChargingInfoDialog(this, isNet)
            dialog.window?.setBackgroundDrawable(ColorDrawable(0))
            dialog.show()
            if (isNet) {
                val intent = Intent("chargeParameters")
                // The values go out as one string in the order v1-v2-v3-pe-i1-i2-i3-cp, the same
                // format getNetDevStatus broadcasts on each poll.
                intent.putExtra("chargeP",  "$voltage1-$voltage2-$voltage3-$peVoltage-$current1-$current2-$current3-$cp")
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
            }
        }
        binding.stateBtn.setOnLongClickListener {
            val dialog = ChargingInfoDialog(this, isNet, true)
            dialog.window?.setBackgroundDrawable(ColorDrawable(0))
            dialog.show()
            if (isNet) {
                val intent = Intent("chargeParameters")
                intent.putExtra("chargeP",  "$voltage1-$voltage2-$voltage3-$peVoltage-$current1-$current2-$current3-$cp")
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
            }
            return@setOnLongClickListener true
        }
        binding.usedBtn.setOnClickListener {
            vibratorClick()
            if (isNet) {
                val dialog = LoadingDialog(this)
                dialog.show()
                // Asks for the "order_log" records; the loading dialog closes on any result, and
                // only a successful result reaches ChargeRecordLoadCallback.
                Api.postControlAction(
                    deviceSn = sn,
                    devicePwd = getDevicePwd(deviceId).toString(),
                    phone = getBindPhone().toString(),
                    type = "order_log",
                    callback = { success, msg, data ->
                        runOnUiThread {
                            dialog.close()
                            if (success) {
                                ChargeRecordLoadCallback(dialog, this@ChargingXJPileActivity)(success, msg, data)
                            }
                        }
                    }
                )
            } else {
                // The request goes out first. Pile-type devices get 2.5 seconds before the dialog
                // shows; other types show it at once, and usedRecordUpdate refreshes it when
                // Used_Record_Update arrives.
                device.sendGetUsedRecord()
                recordDialog = ChargeRecordDialog(this) {}
                recordDialog!!.window?.setBackgroundDrawable(ColorDrawable(0))
                if (device.deviceType == DeviceType.Pile) {
                    val dialog = LoadingDialog(this)
                    dialog.show()
                    Timer().schedule(object : TimerTask() {
                        override fun run() {
                            runOnUiThread {
                                dialog.close()
                                recordDialog?.show()
                            }
                        }
                    }, 2500)
                } else {
                    recordDialog?.show()
                }
            }
        }
        binding.usedBtn.setOnLongClickListener {
            if (!isNet) {
                // The long press asks for debug records instead and opens the record dialog in
                // debug mode; it does nothing in network mode.
                device.sendGetUsedDebugRecord()
                recordDialog = ChargeRecordDialog(this, null, true) {}
                recordDialog!!.window?.setBackgroundDrawable(ColorDrawable(0))
                if (device.deviceType == DeviceType.Pile) {
                    val dialog = LoadingDialog(this)
                    dialog.show()
                    Timer().schedule(object : TimerTask() {
                        override fun run() {
                            runOnUiThread {
                                dialog.close()
                                recordDialog?.show()
                            }
                        }
                    }, 2500)
                } else {
                    recordDialog?.show()
                }
            }
            return@setOnLongClickListener true
        }

        binding.autoBtn.setOnClickListener {
            if (!isNet) {
                // Sends the opposite of the current selection; updateUI sets the selection each
                // second from device.autoTest.
                device.sendAuto(!binding.autoBtn.isSelected)
            }
        }
    }

    private fun orderModeClick() {
        // Prevents stacked pickers. The flag and the hidden background button are restored only in
        // the backed callback.
        if (isOrderTimeDialog) return
        binding.orderModeBgBtn.visibility = View.GONE
        isOrderTimeDialog = true
        // These locals shadow the fields of the same name and take their values from the poll
        // fields or from device, depending on transport.
        val isOrder = if (isNet) isOrder else device.isOrder
        val orderTime = if (isNet) orderTime else device.orderTime
        val isOrderTimeMode = if (isNet) isOrderTimeMode else device.orderMode
        val dialog = ChargeTimeDialog(isOrder, orderTime, isOrderTimeMode)
        dialog.clicked = { hour, minute, mode ->
            if (isNet) {
                // The booking carries the phone's current clock time with the target time. The
                // mode goes 200 ms later as a separate "bmode" command, which netChargeCmd sends
                // without a wait dialog.
                netChargeCmd(
                    "book", "1",
                    currt_hh = Calendar.getInstance().get(Calendar.HOUR_OF_DAY).toString(),
                    currt_mm = Calendar.getInstance().get(Calendar.MINUTE).toString(),
                    currt_ss = Calendar.getInstance().get(Calendar.SECOND).toString(),
                    book_hh = hour.toString(),
                    book_mm = minute.toString()
                )
                Timer().schedule(200L) {
                    netChargeCmd("bmode", mode.toString())
                }
            } else {
                // Over Bluetooth the time goes first and the mode follows 200 ms later on a timer
                // thread.
                device.sendOrderTimeCmd(hour, minute)
                Timer().schedule(200L) {
                    device.sendOrderModeCmd(mode)
                }
            }
            val time = String.format("%02d:%02d", hour, minute)
            showAlert(
                "已预约${time}充电，充电桩请勿断电",
                null,
                {},
                null
            )
        }
        dialog.backed = {
            isOrderTimeDialog = false
            binding.orderModeBgBtn.visibility = View.VISIBLE
        }
        dialog.show(supportFragmentManager, "ChargeTimeDialog")
    }

    private fun updateUI() {
        // The inner block runs once per connection, because the loading dialog is closed and
        // nulled on the first tick that sees the login.
        if (device.isLogin) {
            if (loadingDialog != null) {
                loadingDialog?.close()
                loadingDialog = null
                saveFirstBle(device.mac)
                // Auto-start happens only on that first logged-in tick, and only if the pile is
                // plugged in, not charging and not booked.
                if (isFirstBle) {
                    if (device.chargeState != ChargeState.Charging && device.isPlugIn && !device.isOrder) {
                        device.sendChargeCmd(true) // 开始充电
                        isFirstBle = false
                    }
                }
                if (device.deviceType == DeviceType.HiPileXJ) {
                    binding.ctrlTypeImg.visibility = View.VISIBLE
                }
            }
        }
        // The requested state, if any, decides the charge button; otherwise the reported state
        // does.
        val isCharge = sendIsCharge ?: (device.chargeState == ChargeState.Charging)
        if (isCharge) {
            binding.chargeBtn.setBackgroundResource(R.drawable.xj_ctrlbg32)
        } else {
            binding.chargeBtn.setBackgroundResource(R.drawable.xj_ctrlbg31)
        }
        // isInCharge comes from the network poll; when it is true, the pending request and its
        // timer are dropped.
        if (isInCharge) {
            chargeDelayTimer?.cancel()
            sendIsCharge = null
        }
        binding.orderTimeTv.text = if (device.isOrder) "预约 " + device.orderTime else ""
        binding.orderModeTv.text = if (device.isOrder) (if (device.orderMode) "循环" else "单次") else ""

        if (device.isOrder) {
            binding.orderBtn.setImageResource(R.drawable.xj_order_cancel_btn)
        } else {
            binding.orderBtn.setImageResource(R.drawable.xj_order_btn)
        }

        // 0 shows both cable buttons idle, 1 highlights pull-in and 2 highlights pay-out; any
        // other value leaves the previous backgrounds in place.
        when (device.cableState) {
            0 -> {
                binding.intoCableBtn.setBackgroundResource(R.drawable.xj_ctrlbg35)
                binding.putCableBtn.setBackgroundResource(R.drawable.xj_ctrlbg37)
            }
            1 -> {
                binding.intoCableBtn.setBackgroundResource(R.drawable.xj_ctrlbg36)
                binding.putCableBtn.setBackgroundResource(R.drawable.xj_ctrlbg37)
            }
            2 -> {
                binding.intoCableBtn.setBackgroundResource(R.drawable.xj_ctrlbg35)
                binding.putCableBtn.setBackgroundResource(R.drawable.xj_ctrlbg38)
            }
        }

        if (device.isCourtesyLight) {
            binding.courtesyBtn.setBackgroundResource(R.drawable.xj_ctrlbg34)
            binding.gifCourtesyIv.setBackgroundResource(R.drawable.xj_courtesy)
            binding.gifCourtesyIv.visibility = View.VISIBLE
        } else {
            binding.courtesyBtn.setBackgroundResource(R.drawable.xj_ctrlbg33)
            binding.gifCourtesyIv.visibility = View.INVISIBLE
        }

        if (isCharge) {
            // Keeps the first five characters, for example "01:23:45" becomes "01:23"; a shorter
            // string throws StringIndexOutOfBoundsException.
            binding.timeTv.text = device.chargeTime.substring(0, 5)
            // Power above 6 kW is rounded up to a whole number and smaller values are shown as
            // sent, for example "6.6" shows 7 and "5.2" shows 5.2. Non-numeric text throws
            // NumberFormatException.
            val powerTxt =
                if (device.power != "" && device.power.toFloat() > 6.0f) Math.ceil(device.power.toFloat()
                    .toDouble())
                    .toFloat().toInt().toString()
                else device.power
            binding.powerTv.text = "$powerTxt kW"

            binding.usedTv.text = device.used.toString()
            binding.chargeStatusImg.visibility = View.VISIBLE
            binding.chargeStatusV.setBackgroundResource(R.drawable.xj_status_checked)
        } else {
            binding.timeTv.text = "--"
            binding.powerTv.text = "--"
            binding.usedTv.text = "--"
            binding.chargeStatusImg.visibility = View.INVISIBLE
            binding.chargeStatusV.setBackgroundResource(R.drawable.xj_status)
        }

        // A lightMode of 0 means no fixed mode, so the dynamic value picks the image.
        if (device.lightMode == 0) {
            updateZhuangImg(device.lightDynamic)
        } else {
            updateZhuangImg(device.lightMode)
        }

        // The bind prompt opens only after login, when the device reports not bound, the prompt
        // isn't already showing and isToFactory() is false.
        if (!isToFactory()) {
            if (device.isLogin) {
                // 显示绑定对话框
                if (device.isBind == false && !isShowBindDialog) {
                    showBindPhoneDialog()
                }
            }
        }
        binding.autoBtn.isSelected = device.autoTest
        binding.autoNum.text = device.autoTestNum

        // The low-data warning is shown once and then disarmed by clearing isFlowAlert.
        if (isFlowAlert && device.isNoFlow) {
            isFlowAlert = false
            showAlert(
                "当前流量不足，请注意使用",
                null,
                {},
                null
            )
        }

        // The unlock reminder is skipped for YT and XJ device types. For other types it starts 8
        // seconds after the door opens without a cable and repeats every 8 seconds until either
        // condition changes.
        if (device.deviceType != DeviceType.HiPileYT && device.deviceType != DeviceType.HiPileXJ) {
            if (device.isDoorOpen && !device.isPlugIn) {
            // 续接上次 没启动定时器，开启定时器
                if (!isUnlockSoundPlaying) {
                    Log.d(TAG, "updateUI: 播放提示")
                    isUnlockSoundPlaying = true
                    unlockPlayTimer = Timer()
                    unlockPlayTimer?.schedule(object : TimerTask() {
                        override fun run() {
                            soundPool.play(unlockSoundId, 1f, 1f, 1, 0, 1f)
                        }
                    },  8000, 8000)
                }
            } else {
            // 数据变为初始值，停止定时器
                if (isUnlockSoundPlaying) {
                    Log.d(TAG, "updateUI: 停止播放")
                    isUnlockSoundPlaying = false
                    soundPool.stop(unlockSoundId)
                    unlockPlayTimer?.cancel()
                }
            }
        }
    }

    private fun showRenameDialog() {
        // 如果是网络模式，则不能修改设备名
        if (isNet) {
            return
        }
        val inflater = LayoutInflater.from(this)
        val dialogView = inflater.inflate(R.layout.alert_dialog_edittext, null)
        val editText = dialogView.findViewById<EditText>(R.id.edit_text)
        if (isNet) {
            editText.setText(getDeviceNickname(mac))
        } else {
            // The field is prefilled only when the current nickname has four characters or fewer;
            // otherwise it starts empty.
            if (device.nickName.length <= 4) {
                editText.setText(device.nickName)
            }
        }

        val builder = AlertDialog.Builder(this)
            .setTitle("修改设备名称")
            .setView(dialogView)
            .setPositiveButton("确定") { _, _ ->
                val newNickname = editText.text.toString()
                // An empty name is ignored. The title changes right away, and the previous title
                // is kept so bleSetNameError can restore it.
                if (newNickname.isNotEmpty()) {
                    oldName = binding.titleTv.text.toString()
                    newName = newNickname
                    binding.titleTv.text = newNickname
                    device.sendName(newNickname)
                }
            }
            .setNegativeButton("取消") { _, _ -> }
        // Any dialog already held in alertDialog is dismissed first, so only one is on screen.
        alertDialog?.dismiss()
        alertDialog = builder.create()
        alertDialog?.show()
    }

    private fun showBindPhoneDialog() {
        // Set before any branch so the one-second updateUI doesn't call this again while
        // activation or the dialog is in progress.
        isShowBindDialog = true
        // JX piles must be activated before binding: a saved "activate" marker skips straight to
        // binding, and otherwise the server activation needs a network connection.
        if (device.deviceType == DeviceType.HiPileJX) {
            val deviceActivate = getActivateDev(device.id)
            if (deviceActivate == "activate") {
                bindPhoneDialogClick()
            } else {
                if (!NetWorkUtils.isConnected(this)) {
                    showAlert(
                        "当前网络不可用,请到有网络的地方激活设备。",
                        "\"激活流程：\"桩主绑定\"->\"激活设备\"",
                        { saveActivateDev(device.id, device.activateMac);finish() },
                        null
                    )
                    return
                }
                // On success the bind dialog opens; on failure the server message is shown and
                // confirming closes the screen.
                Api.postDeviceActivate(device.activateMac) { success, message ->
                    if (success) {
                        bindPhoneDialogClick()
                    } else {
                        showAlert(message, null, { finish() }, null)
                    }
                }
            }
        } else {
            bindPhoneDialogClick()
        }
    }

    private fun bindPhoneDialogClick() {
        BindPhoneDialog(this, {
            // With a bound phone saved, the bind command goes first, then a bind-data query at 200
            // ms and a serial-number query at 400 ms.
            if (getBindPhone() != null) {
                device.sendBindPhoneCmd()
                Timer().schedule(200L) {
                    device.sendGetBindDataCmd()
                }
                Timer().schedule(400L) {
                    device.sendGetSn()
                }
            } else {
                // 需要先绑定手机
                startActivity<BindPhoneActivity>()
            }
            // Clearing the guard after a delay lets updateUI offer binding again if the device
            // still reports unbound.
            delayResetShowBind()
        }, {
            finish()
        }, {
            // 先绑定手机
            startActivity<BindPhoneActivity>()
            delayResetShowBind()
        }).show()
    }

    private fun delayResetShowBind() {
        // The flag is written from the timer thread one second later.
        Timer().schedule(object : TimerTask() {
            override fun run() {
                isShowBindDialog = false
            }
        }, 1000L)
    }

    private fun pwdErr() {
        // 展示账号密码错误对话框
        showAlert(
            "您的密码错误，是否需要重新登录",
            null,
            { startActivity<InputPwdActivity>() },
            { finish() }
        )
    }

    private fun connected() {
        checkLogin()
    }

    private fun loginSuccess() {
        // Only the first login per screen schedules the SIM query at 400 ms and the serial query
        // at 550 ms and registers the status callback.
        if (!isLoginSuccess) {
            Timer().schedule(object : TimerTask() {
                override fun run() {
                    device.sendGetSim()
                }
            }, 400)
            Timer().schedule(object : TimerTask() {
                override fun run() {
                    device.sendGetSn()
                }
            }, 550)
            // Each status update stores the device's firmware version, works out order-mode
            // support and runs the one-time update check.
            device.setStatusUpdate {
                softwareVersion = device.softwareVersion
                isVerOrderTimeModel= (verOrderTimeModel(softwareVersion))
                isOtaAlertClick() //自适应OTA
            }
        }
        isLoginSuccess = true
    }

    private fun bleSetNameSuccess() {
        // The new name is persisted under the MAC address only after the device confirms it.
        saveDeviceNickname(device.mac, newName)
    }

    private fun bleSetNameError() {
        binding.titleTv.text = oldName
        showAlert("修改设备名称失败", null, {}, null)
    }

    private fun isOtaAlertClick() {
        // The guard is set before the version checks, so the update check runs at most once for
        // this screen.
        if (!isOtaAlert) {
            isOtaAlert = true
            val nameStr: String = if (isNet) {
                if (softwareVersion == "") {
                    return
                }
                getDeviceName(deviceId).toString()
            } else {
                if (device.softwareVersion == "") {
                    return
                }
                device.name
            }
            val file: String?
            when {
                nameStr.contains("2GV0") -> {
                    file = "2GV0/2GV0.json"
                }
                nameStr.contains("2GV1") -> {
                    file = "2GV1/2GV1.json"
                }
                nameStr.contains("2GUY") -> {
                    file = "2GUY/2GUY.json"
                }
                nameStr.contains("2HLV") -> {
                    file = "2HLV/2HLV.json"
                }
                nameStr.contains("2JDV") -> {
                    file = "2JDV/2JDV.json"
                }
                nameStr.contains("JA") -> {
                    file = "JA/JA.json"
                }
                nameStr.contains("JB") -> {
                    file = "JB/JB.json"
                }
                nameStr.contains("JX") -> {
                    file = "JX/JX.json"
                }
                nameStr.contains("YT") -> {
                    file = "YT/YT.json"
                }
                nameStr.contains("TG") -> {
                    file = "TG/TG.json"
                }
                nameStr.contains("4H") -> {
                    file = "4H/4H.json"
                }
                nameStr.contains("7H") -> {
                    file = "7H/7H.json"
                }
                nameStr.contains("8H") -> {
                    file = "8H/8H.json"
                }
                nameStr.contains("4W") -> {
                    file = "4W/4W.json"
                }
                nameStr.contains("8W") -> {
                    file = "8W/8W.json"
                }
                nameStr.contains("XJ") -> {
                    file = "XJ/XJ.json"
                }
                else -> {
                    return
                }
            }
            Api.getOtaAll(file) { allBean ->
                if (allBean != null) {
                    val softVer = allBean.softwareVersion.toString()
                    val softVerMy = softwareVersion.toString()
                    // Both versions are parsed as integers, so non-numeric text throws
                    // NumberFormatException. The prompt appears only when the server's version is
                    // higher, for example 105 against 103.
                    if (Integer.parseInt(softVer) > Integer.parseInt(softVerMy)) {
                        val builder = AlertDialog.Builder(this)
                            .setTitle("提示")
                            .setMessage("检测到设备有新的程序，是否进行升级")
                            .setPositiveButton("前往升级") {_, _ ->
                                if (isNet) {
                                    // The network path hands the device identifiers to the update
                                    // screen; the Bluetooth path opens it without extras.
                                    startActivity<HiPileOtaActivity>(
                                        "isNet" to isNet,
                                        "deviceId" to deviceId,
                                        "mac" to mac,
                                        "softwareVersion" to softwareVersion
                                    )
                                    return@setPositiveButton
                                } else {
                                    startActivity<HiPileOtaActivity>()
                                }
                            }
                            .setNegativeButton("下次再说") { _, _ ->
                            }
                        alertDialog?.dismiss()
                        alertDialog = builder.create()
                        alertDialog?.show()
                    }
                }
            }
        }
    }

    private fun checkLogin() {
        var checkCount = 1
        checkLoginTimer = Timer()
        // After 3 seconds the task checks every 500 ms on the UI thread and cancels itself once
        // the device reports login.
        checkLoginTimer?.schedule(object : TimerTask() {
            override fun run() {
                runOnUiThread {
                    if (device.isLogin) {
                        checkLoginTimer?.cancel()
                    } else {
                        // checkCount belongs to this call and goes up on each tick that isn't
                        // logged in yet.
                        if (checkCount < 1) {
                            device.sendPwdCmd()
                        }
                        checkCount++
                    }
                }
            }
        }, 3000, 500)
    }

    private fun connectFailure() {
        // Network control is offered only when the device has a serial number, a phone and an
        // activation date; otherwise confirming closes the screen.
        if (device.sn!=null && device.phone!=null && device.activationDate!=null) {
            showAlert("您的蓝牙设备连接失败，请尝试用网络控制",null, { sendNet() },null)
        } else {
            showAlert("您的蓝牙设备连接失败，请重新连接",null, { finish() },null)
        }
    }

    override fun disconnected() {
        // The serial and id are copied from the device first, so sendNet uses the device's own
        // values.
        sn = device.sn
        deviceId = device.id
        if (device.sn!=null && device.phone!=null && device.activationDate!=null) {
            showAlert("您的蓝牙设备已断开连接，请尝试用网络控制",null, { sendNet() },null)
        } else {
            showAlert("您的蓝牙设备已断开连接，请重新连接",null, { finish() },null)
        }
    }

    private fun startCharging() {
        // Stops the reminder timer so it can't follow the charge sound, which plays at priority 2.
        unlockPlayTimer?.cancel()
        soundPool.play(chargeSoundId, 1f, 1f, 2, 0, 1f)
    }

    private fun usedRecordUpdate() {
        recordDialog?.update()
    }

    private fun bleAlertPhaseERROR() {
        // Each alarm handler shows its alarm text and closes the screen on confirm.
        showAlert("警报","电源缺相 有相电压为0",{finish()},null)
    }

    private fun bleAlertPOWERSHORT() {
        showAlert("警报","输出短路过载",{finish()},null)
    }

    private fun bleAlertLOADOVER() {
        showAlert("警报","超过设置范围电流 过载超过",{finish()},null)
    }

    private fun bleAlertACVOLLOW() {
        showAlert("警报","电压过低",{finish()},null)
    }

    private fun bleAlertPEERROR() {
        showAlert("警报","接地不良",{finish()},null)
    }

    private fun showBindsn() {
        // Takes the device's identifiers so later network calls and the share lookup use them.
        sn = device.sn
        mac = device.mac
        deviceId = device.id
        getNetDevShare() //多用户
        // The network serial is saved only for a device with a phone and an activation date, and
        // then only when isDeviceNetSn(id) is true or the saved serial differs from the reported
        // one.
        if (device.phone!=null && device.activationDate!=null) {
            if (isDeviceNetSn(device.id)) {
                saveNetSN()
            } else {
                if (device.sn != getDeviceNetSn(device.id)) {
                    saveNetSN()
                }
            }
        }
    }

    fun saveNetSN() {
        // The serial and SIM are written only when they are non-null; the MAC, name and nickname
        // are always written.
        if (device.sn != null) {
            saveDeviceNetSn(device.id, device.sn)
        }
        if (device.sim != null) {
            saveDeviceNetSim(device.id, device.sim)
        }
        saveDeviceMac(device.id, device.mac)
        saveDeviceName(device.id, device.name)
        saveDeviceNickname(device.mac, device.nickName)
    }

    override fun onReceiveDeviceMsg(msg: String) {
        super.onReceiveDeviceMsg(msg)

        // Messages not listed here get only the base class handling.
        when (msg) {
            DeviceMsg.Start_Charging -> {
                startCharging()
            }
            DeviceMsg.Login_Failure -> {
                pwdErr()
            }
            DeviceMsg.Disconnected -> {
                disconnected()
            }
            DeviceMsg.ConnectFail -> {
                connectFailure()
            }
            DeviceMsg.Connected -> {
                connected()
            }
            DeviceMsg.Login_Success -> {
                loginSuccess()
            }
            DeviceMsg.Ble_SetName_Success -> {
                bleSetNameSuccess()
            }
            DeviceMsg.Ble_SetName_Error -> {
                bleSetNameError()
            }
            DeviceMsg.Used_Record_Update -> {
                usedRecordUpdate()
            }
            DeviceMsg.Ble_Sn->{
                showBindsn()
            }
            DeviceMsg.Ble_Alert_PE_ERROR->{ //报警
                bleAlertPEERROR()
            }
            DeviceMsg.Ble_Alert_ACVOLLOW->{ //报警
                bleAlertACVOLLOW()
            }
            DeviceMsg.Ble_Alert_LOAD_OVER->{ //报警
                bleAlertLOADOVER()
            }
            DeviceMsg.Ble_Alert_POWER_SHORT->{ //报警
                bleAlertPOWERSHORT()
            }
            DeviceMsg.Ble_Alert_PhaseERROR->{ //报警
                bleAlertPhaseERROR()
            }
        }
    }

    override fun onReceiveDeviceMsgInfo(msg: String, info: String) {
        super.onReceiveDeviceMsgInfo(msg, info)
        // Only Bluetooth alarm messages carry extra info that this screen handles.
        when (msg) {
            DeviceMsg.BLe_Alert -> {
                bleAlert(info)
            }
        }
    }

    private fun sendNet() {
        // Without a connection the screen shows a message and closes when confirmed.
        if (!NetWorkUtils.isConnected(this)) {
            showAlert("当前网络不可用", null, {finish()}, null)
            return
        }
        sendNetSnAndPWD()
    }

    private fun sendNetSnAndPWD() {
        // The share and version queries go out with the status request without waiting for each
        // other.
        cutCtrlToNet()
        getNetDevShare() //多用户
        getNetDevVersion()

        Api.postControlAction(
            deviceSn = sn,
            devicePwd = getDevicePwd(deviceId).toString(),
            phone = getBindPhone().toString(),
            type = "device_status",
            callback = { success, message, data ->
                println("postControlAction:$data")
                if (!success) {
                    // Only this exact server text for a wrong password offers to re-enter it; any
                    // other failure shows the message and closes on confirm.
                    if (message == "密码错误！") {
                        showAlert(
                            "您的密码错误，是否需要重新登录",
                            null,
                            StartInputPwdAction(this),
                            { finish() }
                        )
                    } else {
                        showAlert(message, null, { finish() }, null)
                    }
                } else {
                    // status must be a Double in the response map, or the cast throws. 1.0 means
                    // online.
                    val status = data["status"] as Double
                    println("postControlAction:$status")
                    if (status == 1.0) {
                        // An empty phone in the response means the device is no longer bound, so
                        // network control stops here.
                        if (data["phone"] == "") {
                            showAlert(
                                "您的设备已被解绑，请使用蓝牙绑定设备",
                                null,
                                { finish() },
                                null
                            )
                            return@postControlAction
                        }
                        // Switching isNet makes the one-second timer and the buttons use the
                        // network fields.
                        isNet = true
                        isOtaAlertClick() // 自适应OTA
                        getNetDevStatusTimerClick()
                    } else {
                        showAlert("您的设备不在线", null, { finish() }, null)
                    }
                    // Runs for both online and offline results.
                    saveFirstBle(mac)
                }
            }
        )
    }

    private fun getNetDevStatusTimerClick() {
        // Cancelling first means repeated calls never leave two polls running.
        getNetDevStatusTimer?.cancel()
        getNetDevStatusTimer = Timer()
        // Polls at once and then every 1500 ms from the timer thread.
        getNetDevStatusTimer?.schedule(object : TimerTask() {
            override fun run() {
                getNetDevStatus()
            }
        }, 0, 1500) // 间隔 1.5秒
    }
    
    private fun getNetDevShare() {
        Api.postDevShare(
            deviceSn = sn,
            callback = { _, _, data ->
                if (data["phone"] == getBindPhone()) {
                    isShareUser = true
                }
            }
        )
    }

    private fun cutCtrlToNet() {
        binding.ctrlTypeImg.setImageResource(R.drawable.icon_4g)
        binding.ctrlTypeImg.visibility = View.VISIBLE
        // Bluetooth alarms are turned off while network control is active.
        isBleAlert = false
    }

    private fun getNetDevVersion() {
        Api.postControlAction(
            deviceSn = sn,
            devicePwd = getDevicePwd(deviceId).toString(),
            phone = getBindPhone().toString(),
            type = "ver_status",
            callback = { success, _, data ->
                println("getNetDevVersion:$data")
                if (!success) {
                    return@postControlAction
                }
                softwareVersion = data["soft_version"] as String
                if (softwareVersion.startsWith("H")) {
                    return@postControlAction
                }
                isVerOrderTimeModel= verOrderTimeModel(softwareVersion)
                isOtaAlertClick() // 自适应OTA
            }
        )
    }

    private fun getNetDevStatus() {
        Api.postControlAction(
            deviceSn = sn,
            devicePwd = getDevicePwd(deviceId).toString(),
            phone = getBindPhone().toString(),
            type = "status",
            callback = { success, message, data ->
                println(success)
                println(message)
                println(data)
                if (!success) {
                    return@postControlAction
                }

                val content = data["content"] as String
                //{"port_list":[{"port":1,"ChargeStu":0,"lock":1,"head":1,"ch":1,"p":"6.10","k":"0.27","time_hh":0,"time_mm":4,"chargmode":2}]}
                // {"time_hh":16,"bookstat":1,"time_mm":50,"hh":16,"bmode":0,"lock":0,"po":1,"log_vol":512,"p":"6.60","log_id":8,"head":1,"k":"6.63","charg_id":10,"ChargeStu":0,"mm":55,"ch":0,"chargmode":2}
                val jsonObject = JSONObject(content)
                val arr: JSONArray = if (jsonObject.opt("port_list") != null) {
                    jsonObject.get("port_list") as JSONArray
                } else if (jsonObject.opt("pl") != null){
                    jsonObject.get("pl") as JSONArray
                } else {
                    JSONArray()
                }
                val portObj = arr.getJSONObject(0)
                isInCharge = if (portObj.opt("ChargeStu") != null) {
                    (portObj.get("ChargeStu") as Int) == 1
                } else if (portObj.opt("cs") != null) {
                    (portObj.get("cs") as Int) == 1
                } else false
                chargeState = if (isInCharge) ChargeState.Charging else ChargeState.Stop
                isOrder = if (portObj.opt("bookstat") != null) {
                    (portObj.get("bookstat") as Int) > 0
                } else if (portObj.opt("bs") != null) {
                    (portObj.get("bs") as Int) > 0
                } else false
                isLock = if (portObj.opt("lock") != null) {
                    (portObj.get("lock") as Int) == 0
                } else if (portObj.opt("lc") != null) {
                    (portObj.get("lc") as Int) == 0
                } else false

                isPlugIn = if (portObj.opt("head") != null) {
                    (portObj.get("head") as Int) > 0
                } else if (portObj.opt("h") != null) {
                    (portObj.get("h") as Int) > 0
                } else false
                isOrderTimeMode = if (portObj.opt("bmode") != null) {
                    (portObj.get("bmode") as Int) == 1
                } else if (portObj.opt("bd") != null) {
                    (portObj.get("bd") as Int) == 1
                } else false
                val hour = if (portObj.opt("hh") != null) {
                    // Single-digit values are zero-padded, for example hh 7 and mm 5 give "07:05";
                    // a missing key gives "00".
                    if (portObj.get("hh").toString().toInt() < 10) {
                        "0${portObj.get("hh")}"
                    } else portObj.get("hh").toString()
                } else "00"
                val minute = if (portObj.opt("mm") != null) {
                    if (portObj.get("mm").toString().toInt() < 10) {
                        "0${portObj.get("mm")}"
                    } else portObj.get("mm").toString()
                } else "00"
                orderTime = "$hour:$minute"

                if (portObj.opt("p") != null) {
                    // Power and energy keep their last values when a poll omits them.
                    power = portObj.get("p").toString()
                }
                if (portObj.opt("k") != null) {
                    used = portObj.get("k").toString()
                }
                val hourTime =  if (portObj.opt("time_hh") != null) {
                    // Charge time is built the same way, for example time_hh 0 and time_mm 4 give
                    // "00:04".
                    portObj.get("time_hh").toString().toInt()
                } else if (portObj.opt("th") != null) {
                    portObj.get("th").toString().toInt()
                } else 0
                val hourTimeStr = if (hourTime < 10) "0$hourTime" else hourTime.toString()
                val minuteTime =  if (portObj.opt("time_mm") != null) {
                    portObj.get("time_mm").toString().toInt()
                } else if (portObj.opt("tm") != null) {
                    portObj.get("tm").toString().toInt()
                } else 0
                val minuteTimeStr = if (minuteTime < 10) "0$minuteTime" else minuteTime.toString()
                chargeTime = "$hourTimeStr:$minuteTimeStr"

                chargeMode = if (portObj.opt("chargmode") != null) {
                    // A value of 2 means AntiTheft and any other value means PlugIn; a missing key
                    // defaults to AntiTheft.
                    if (portObj.get("chargmode") as Int == 2) PileChargeMode.AntiTheft else PileChargeMode.PlugIn
                } else if (portObj.opt("cm") != null) {
                    if (portObj.get("cm") as Int == 2) PileChargeMode.AntiTheft else PileChargeMode.PlugIn
                } else PileChargeMode.AntiTheft

                isDoorOpen = if (portObj.opt("door") != null) {
                    // This matches only when the value is the string "1", not the number 1.
                    portObj.get("door") == "1"
                } else if (portObj.opt("d") != null) {
                    portObj.get("d") == "1"
                } else false

                cableState = if (portObj.opt("xz") != null) { portObj.get("xz").toString() } else "0"
                carportAlert = if (portObj.opt("ar") != null) { portObj.get("ar").toString() } else "0"
                carportAlertType = if (portObj.opt("sm") != null) { portObj.get("sm").toString() } else "0"
                courtesyLight = if (portObj.opt("le") != null) { portObj.get("le").toString() } else "0"
                smartCourtesyLight = if (portObj.opt("lm") != null) { portObj.get("lm").toString() } else "0"
                isWifi = if (portObj.opt("wi") != null) { portObj.get("wi").toString() } else "0"
                isNoFlow = if (portObj.opt("fl") != null) { portObj.get("fl").toString() } else "0"
                if (portObj.opt("gm") != null) {
                    // gm sets the dynamic light and the single entry of lightRecord; a missing key
                    // sets both to 0.
                    lightDynamic = portObj.get("gm").toString().toInt()
                    lightRecord.clear()
                    lightRecord.add(portObj.get("gm").toString().toInt())
                } else {
                    lightDynamic = 0
                    lightRecord.clear()
                    lightRecord.add(0)
                }

                if (portObj.opt("v1") != null) { voltage1 = portObj.get("v1").toString() }
                if (portObj.opt("v2") != null) { voltage2 = portObj.get("v2").toString() }
                if (portObj.opt("v3") != null) { voltage3 = portObj.get("v3").toString() }
                if (portObj.opt("pe") != null) { peVoltage = portObj.get("pe").toString() }
                if (portObj.opt("i1") != null) { current1 = portObj.get("i1").toString() }
                if (portObj.opt("i2") != null) { current2 = portObj.get("i2").toString() }
                if (portObj.opt("i3") != null) { current3 = portObj.get("i3").toString() }
                cp = if (portObj.opt("pv") != null) { portObj.get("pv").toString() } else "0"
                if (portObj.opt("lt") != null) { lt = portObj.get("lt").toString() }
                debugCPStatus = if (portObj.opt("CP_Stu") != null) {
                    // Compared as strings: "0" and "1" give Offline, "2" gives Halfline, "3" gives
                    // Online, anything else gives unknown.
                    val cpStu = portObj.get("CP_Stu")
                    when {
                        cpStu == "0" -> "Offline"
                        cpStu == "1" -> "Offline"
                        cpStu == "2" -> "Halfline"
                        cpStu == "3" -> "Online"
                        else -> "unknown"
                    }
                } else "unknown"

                alarmState = if (portObj.opt("alarm") != null) {
                    // The "as Int" casts here and above throw ClassCastException if the JSON holds
                    // another number type.
                    portObj.get("alarm") as Int
                } else if (portObj.opt("a") != null) {
                    portObj.get("a") as Int
                }else {
                    0
                }
                lightMode = if (portObj.opt("er") != null) portObj.get("er") as Int else 0
                isRel = if (portObj.opt("rel") != null) portObj.get("rel").toString() else ""
                isLet4g = if (portObj.opt("Lt") != null) portObj.get("Lt").toString() else ""
                vmin = if (portObj.opt("vl") != null) portObj.get("vl").toString() else ""
                csq = if (portObj.opt("CSQ") != null) portObj.get("CSQ").toString() else ""
                debugCharge = if (portObj.opt("f") != null) portObj.get("f").toString() else ""
                debugL1 = if (portObj.opt("t1") != null) portObj.get("t1").toString() else ""
                debugL2L3 = if (portObj.opt("t2") != null) portObj.get("t2").toString() else ""
                if (portObj.opt("RH") != null && portObj.opt("RM") != null && portObj.opt("RS") != null) {
                    // RTC time is replaced only when all three parts are present.
                    rtcTime = "${portObj.get("RH").toString()}:${portObj.get("RM").toString()}:${portObj.get("RS").toString()}"
                }
                radar = if (portObj.opt("lg") != null) portObj.get("lg").toString() else ""

                val chargeParamsIntent = Intent("chargeParameters")
                chargeParamsIntent.putExtra("chargeP",  "$voltage1-$voltage2-$voltage3-$peVoltage-$current1-$current2-$current3-$cp")
                LocalBroadcastManager.getInstance(context).sendBroadcast(chargeParamsIntent)
                val chargeSetIntent = Intent("chargeSetParameters")
                chargeSetIntent.putExtra("chargeSet",  "$isWifi-$carportAlert-$carportAlertType-$courtesyLight-$smartCourtesyLight-${lightRecord[0]}-$isNoFlow")
                LocalBroadcastManager.getInstance(context).sendBroadcast(chargeSetIntent)
                if (lightRecord.size>0) {
                    // Receivers get the values as '-'-joined strings, so the field order in each
                    // string is what they depend on.
                    val chargeSetLightIntent = Intent("chargeSetLightParameters")
                    chargeSetLightIntent.putExtra("chargeSetLight",  lightRecord[0].toString())
                    LocalBroadcastManager.getInstance(context).sendBroadcast(chargeSetLightIntent)
                }
                val chargeDebugIntent = Intent("chargeDebug")
                chargeDebugIntent.putExtra("chargeD",  "$softwareVersion-$isLet4g-$csq-$cp-$debugCPStatus-$isRel-$debugCharge-$vmin-OFF-" +
                                                            "$debugL1-$debugL2L3-${if(isDoorOpen) "ON" else "OFF"}-${if(isPlugIn) "ON" else "OFF"}-" +
                                                            "${if(isOrder) "ON" else "OFF"}-$chargeTime-${if(isOrderTimeMode) "Many" else "Once"}-" +
                                                            "$rtcTime-$sn-$peVoltage-$radar")
                LocalBroadcastManager.getInstance(context).sendBroadcast(chargeDebugIntent)

                updateNetUI()
            }
        )
    }

    private fun updateNetUI() {
        // The first network redraw closes the connecting dialog from onCreate.
        if (loadingDialog != null) {
            loadingDialog?.close()
            loadingDialog = null
        }
        val isCharge = sendIsCharge ?: (chargeState == ChargeState.Charging)
        // Either the pending request or a reported charge makes the button show charging.
        if (isCharge || isInCharge) {
            binding.chargeBtn.setBackgroundResource(R.drawable.xj_ctrlbg32)
        } else {
            binding.chargeBtn.setBackgroundResource(R.drawable.xj_ctrlbg31)
        }
        if (isInCharge) {
            chargeDelayTimer?.cancel()
            sendIsCharge = null
        }

        binding.orderTimeTv.text = if (isOrder) "预约 " + orderTime else ""
        binding.orderModeTv.text = if (isOrder) (if (isOrderTimeMode) "循环" else "单次") else ""

        if (isOrder) {
            binding.orderBtn.setImageResource(R.drawable.xj_order_cancel_btn)
        } else {
            binding.orderBtn.setImageResource(R.drawable.xj_order_btn)
        }

        // Same cable button mapping as updateUI, with text values.
        when (cableState) {
            "0" -> {
                binding.intoCableBtn.setBackgroundResource(R.drawable.xj_ctrlbg35)
                binding.putCableBtn.setBackgroundResource(R.drawable.xj_ctrlbg37)
            }
            "1" -> {
                binding.intoCableBtn.setBackgroundResource(R.drawable.xj_ctrlbg36)
                binding.putCableBtn.setBackgroundResource(R.drawable.xj_ctrlbg37)
            }
            "2" -> {
                binding.intoCableBtn.setBackgroundResource(R.drawable.xj_ctrlbg35)
                binding.putCableBtn.setBackgroundResource(R.drawable.xj_ctrlbg38)
            }
        }

        // Only the text "1" counts as the courtesy light being on.
        if (courtesyLight == "1") {
            binding.courtesyBtn.setBackgroundResource(R.drawable.xj_ctrlbg34)
            binding.gifCourtesyIv.setBackgroundResource(R.drawable.xj_courtesy)
            binding.gifCourtesyIv.visibility = View.VISIBLE
        } else {
            binding.courtesyBtn.setBackgroundResource(R.drawable.xj_ctrlbg33)
            binding.gifCourtesyIv.visibility = View.INVISIBLE
        }

        if (isCharge || isInCharge) {
            // The network charge time is already "HH:MM", so it is shown as is.
            binding.timeTv.text = chargeTime
            // Same rounding as updateUI: above 6 kW rounds up, for example "7.2" shows 8.
            val powerTxt = if (power != "" && power.toFloat() > 6.0f) Math.ceil(power.toFloat().toDouble())
                .toFloat().toInt().toString()
            else power
            binding.powerTv.text = "$powerTxt kW"

            binding.usedTv.text = used.toString()
            binding.chargeStatusImg.visibility = View.VISIBLE
        } else {
            binding.timeTv.text = "--"
            binding.powerTv.text = "--"
            binding.usedTv.text = "--"
            binding.chargeStatusImg.visibility = View.INVISIBLE
        }
        // The auto-test count shows the polled "lt" value.
        binding.autoNum.text = lt

        if (lightMode == 0) {
            updateZhuangImg(lightDynamic)
        } else {
            updateZhuangImg(lightMode)
        }

        if (isFlowAlert && isNoFlow == "0") {
            isFlowAlert = false
            showAlert(
                "当前流量不足，请注意使用",
                null,
                {},
                null
            )
        }
        // A saved name that maps to the XJ type ends the redraw here, before the unlock reminder
        // logic.
        name = getDeviceName(deviceId)
        if (name != null && name!!.deviceType() == DeviceType.HiPileXJ) {
            return
        }
        // Same 8-second unlock reminder as the Bluetooth path, driven by the polled door and plug
        // flags.
        if (isDoorOpen && !isPlugIn) {
            // 续接上次 没启动定时器，开启定时器
            if (!isUnlockSoundPlaying) {
                Log.d(TAG, "updateUI: 播放提示")
                isUnlockSoundPlaying = true
                unlockPlayTimer = Timer()
                unlockPlayTimer?.schedule(object : TimerTask() {
                    override fun run() {
                        soundPool.play(unlockSoundId, 1f, 1f, 1, 0, 1f)
                    }
                },  8000, 8000)
            }
        } else {
            // 数据变为初始值，停止定时器
            if (isUnlockSoundPlaying) {
                Log.d(TAG, "updateUI: 停止播放")
                isUnlockSoundPlaying = false
                soundPool.stop(unlockSoundId)
                unlockPlayTimer?.cancel()
            }
        }
    }

    fun netChargeCmd(
        type: String, statu: String = "",
        currt_hh: String = "",
        currt_mm: String = "",
        currt_ss: String = "",
        book_hh: String = "", book_mm: String = "",
        begin_t: String = "", end_t: String = "", car: String = "1") {
        println("netChargeCmd $type")
        println(sn)
        // Every command except "bmode" shows a 1.5-second wait dialog; the result callback ignores
        // the outcome.
        if (type != "bmode") {
            ctrlWaitDialog = LoadingDialog(this).setLoadingText("正在执行...")
            ctrlWaitDialog?.show()
            Timer().schedule(object : TimerTask() {
                override fun run() {
                    runOnUiThread {
                        ctrlWaitDialog?.close()
                    }
                }
            }, 1500)
        }
        // The first five arguments go by position: serial, saved password, bound phone, command
        // type and statu. car defaults to "1".
        Api.postControlAction(sn, getDevicePwd(deviceId).toString(), getBindPhone().toString(), type, statu,
            currt_hh = currt_hh,
            currt_mm = currt_mm,
            currt_ss = currt_ss,
            book_hh = book_hh, book_mm = book_mm,
            begin_t = begin_t, end_t = end_t, car = car,
            callback = { _, _, _ -> })
    }

    private fun updateZhuangImg(cmd: Int) {
        // Redrawing is skipped when the code hasn't changed.
        if (zhuangStateImgGif==cmd) return
        zhuangStateImgGif = cmd
        // The code is recorded before this check, so when getCarImageUrl() returns non-null the
        // current picture is left alone.
        if (getCarImageUrl() != null) return
        // Codes not listed fall back to the first image, for example 7 or 10 show z_xj_0.
        val id = when (cmd) {
            0 -> R.drawable.z_xj_0
            1 -> R.drawable.z_xj_1
            2 -> R.drawable.z_xj_2
            3 -> R.drawable.z_xj_3
            4 -> R.drawable.z_xj_4
            5 -> R.drawable.z_xj_5
            6 -> R.drawable.z_xj_6
            8 -> R.drawable.z_xj_8
            9 -> R.drawable.z_xj_9
            11 -> R.drawable.z_xj_11
            12 -> R.drawable.z_xj_12
            32 -> R.drawable.z_xj_32
            33 -> R.drawable.z_xj_33
            34 -> R.drawable.z_xj_34
            35 -> R.drawable.z_xj_35
            37 -> R.drawable.z_xj_37
            38 -> R.drawable.z_xj_38
            39 -> R.drawable.z_xj_39
            40 -> R.drawable.z_xj_40
            41 -> R.drawable.z_xj_41
            42 -> R.drawable.z_xj_42
            else -> R.drawable.z_xj_0
        }
        // Glide loads the chosen drawable into gifIv.
        Glide.with(this).load(id).into(binding.gifIv)
    }

    private fun bleAlert(info: String) {
    }

    private fun stopChargeAlert() {
    }

    /**
     * Closes the loading dialog, then shows the record dialog once the records have had time to
     * arrive (tap and long press of the records button).
     */
    class CloseDialogRunnable(private val dialog: LoadingDialog, private val activity: ChargingXJPileActivity) : Runnable {
        override fun run() {
            dialog.close()
            activity.recordDialog?.show()
        }
    }

    class CloseDialogRunnable2(private val dialog: LoadingDialog, private val activity: ChargingXJPileActivity) : Runnable {
        /**
         * Same steps as CloseDialogRunnable: close the loading dialog, then show recordDialog if
         * one is set.
         */
        override fun run() {
            dialog.close()
            activity.recordDialog?.show()
        }
    }
}
