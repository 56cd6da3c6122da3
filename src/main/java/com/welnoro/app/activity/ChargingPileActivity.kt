/*
 * Drives the screen for one Bluetooth charging pile taken from DeviceManager: it connects on
 * create, disconnects on destroy, and wires buttons that send lock, charge, reservation, mode,
 * bind and record commands through the device object. A one-second timer started in onResume and
 * cancelled in onPause redraws the status views from the device fields through updateUI. Device
 * events arrive as DeviceMsg strings in onReceiveDeviceMsg and are dispatched to handlers for
 * connect, disconnect, login failure, charging start, record updates and fault alerts. Several
 * java.util.Timer instances run delays and countdowns off the UI thread, and hop back with
 * runOnUiThread whenever views change.
 */
package com.welnoro.app.activity

import android.graphics.drawable.AnimationDrawable
import android.media.SoundPool
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.bumptech.glide.Glide
import com.github.gzuliyujiang.wheelpicker.TimePicker
import com.github.gzuliyujiang.wheelpicker.entity.TimeEntity
import com.welnoro.app.DeviceManager
import com.welnoro.app.R
import com.welnoro.app.bean.ChargeState
import com.welnoro.app.bean.ChargingPile
import com.welnoro.app.bean.DeviceType
import com.welnoro.app.bean.PileChargeMode
import com.welnoro.app.databinding.ActivityChargingPileBinding
import com.welnoro.app.dialog.BindDataDialog
import com.welnoro.app.dialog.BindPhoneDialog
import com.welnoro.app.dialog.ChargeModeDialog
import com.welnoro.app.dialog.ChargeRecordDialog
import com.welnoro.app.dialog.ChargingInfoDialog
import com.welnoro.app.utils.DeviceMsg
import com.welnoro.app.utils.getBindPhone
import com.welnoro.app.utils.getCarImageUrl
import com.welnoro.app.utils.isToFactory
import com.welnoro.app.utils.saveDeviceNickname
import com.welnoro.app.utils.saveFirstBle
import com.welnoro.app.utils.saveDeviceType
import com.xiasuhuei321.loadingdialog.view.LoadingDialog
import java.util.Timer
import java.util.TimerTask
import org.jetbrains.anko.startActivity

//桩体信息
class ChargingPileActivity : BaseActivity() {

    private val TAG = ChargingPile::class.java.simpleName


    lateinit var binding: ActivityChargingPileBinding

    /**
     * Taken from DeviceManager.device in onCreate; the cast throws ClassCastException if the
     * current device is not a ChargingPile.
     */
    lateinit var device: ChargingPile

    /**
     * Recreated in every onResume and cancelled in onPause, because a cancelled java.util.Timer
     * cannot be scheduled again.
     */
    private lateinit var updateTimer: Timer
    private var checkLoginTimer: Timer? = null//登录检查定时器

    /**
     * Besides being the spinner, a non-null value marks that the first login has not been handled
     * yet; updateUI closes it and sets it to null exactly once.
     */
    private var loadingDialog: LoadingDialog? = null // 页面加载器

    private var isReceivePwdErr = false     //是否已接收密码错误信息
    /**
     * Keeps updateUI, which runs every second, from opening the bind dialog again while one is up;
     * cleared in onResume and one second after a dialog action.
     */
    private var isShowBindDialog = false    //是否已显示绑定提示弹框


    private lateinit var soundPool: SoundPool
    private var chargeSoundId = 0
    private var unlockSoundId = 0
    /**
     * Stream of the latest unlock prompt, kept so updateUI can stop it when the door or plug state
     * changes.
     */
    private var unlockStreamId = 0
    private var unlockPlayTimer: Timer? = null
    /**
     * Guards against starting a second repeating unlock timer while the door-open, not-plugged-in
     * condition persists.
     */
    private var isUnlockSoundPlaying = false


    /**
     * When non-null, this overrides the reported chargeState in the lock check, the charge button
     * and the charge icon, so the UI shows the last command instead of waiting for the pile. The
     * charge button clears it 20 seconds after setting it.
     */
    var sendIsCharge: Boolean? = null     //发送的充电状态
    /**
     * Counts 8 down to 0 after a lock command; while it is above 0, further lock taps are ignored.
     */
    var lockCountdown = 0       //锁止提示倒计时
    var lockCountdownTimer: Timer? = null

    private var chargeDelayTimer: Timer? = null

    /**
     * Held so that a Used_Record_Update message can refresh the dialog that the usage button
     * opened.
     */
    var recordDialog: ChargeRecordDialog? = null

    private var isBleAlert = false
    private var isStopChargeAlert = false
    private var bleAlertMsg = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityChargingPileBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Stays up until updateUI first sees device.isLogin.
        loadingDialog = LoadingDialog(this).setLoadingText("连接中...")
        loadingDialog?.show()

        device = DeviceManager.device as ChargingPile
        // The connection is started before setupUI; its results come back later as DeviceMsg
        // events.
        device.connect()
        setupUI()

        initBroadcast(true, true)

        // A single stream means one sound can cut off another; the charge sound plays at priority
        // 2 and the unlock prompt at priority 1.
        soundPool = SoundPool.Builder().setMaxStreams(1).build()
        // SoundPool loads asynchronously, so the ids are valid at once, but a sound may not play
        // until its load finishes.
        chargeSoundId = soundPool.load(assets.openFd("charging_alert.mp3"), 1)
        unlockSoundId = soundPool.load(assets.openFd("unlock_alert.mp3"), 1)

    }

    override fun onResume() {
        super.onResume()
        binding.titleTv.text = device.nickName
        updateTimer = Timer()
        // Runs immediately and then every 1000 ms; a TimerTask runs on a background thread, so the
        // redraw is posted to the UI thread.
        updateTimer.schedule(object : TimerTask() {
            override fun run() {
                runOnUiThread {
                    updateUI()
                }
            }
        }, 0, 1000)

        // Allows the bind dialog again after returning from another screen, such as
        // BindPhoneActivity.
        isShowBindDialog = false

        // A saved car image URL takes priority over the built-in artwork for each device type.
        var imageUrl = getCarImageUrl()
        if (imageUrl != null) {
            Glide.with(this)
                .load(imageUrl)
                .into(binding.gifIv)
        } else {
            when (device.deviceType) {
                DeviceType.HiPileXD -> {
                    binding.gifIv.setImageResource(R.drawable.pile_xingdong)
                }
                DeviceType.HiPileXY -> {
                    binding.gifIv.setImageResource(R.drawable.icon_xingyao)
                    (binding.gifIv.drawable as AnimationDrawable).start()
                }
                else -> {
                    binding.gifIv.setImageResource(R.drawable.zhuang)
                }
            }
        }

        // Bind data is requested only when no activation date is known yet.
        if (device.activationDate.isEmpty()) {
            device.sendGetBindDataCmd()
        }

    }

    override fun onPause() {
        super.onPause()
        // Stops redraws while the screen is not visible; onResume builds a fresh timer.
        updateTimer.cancel()
    }

    override fun onDestroy() {
        super.onDestroy()
        lockCountdownTimer?.cancel()
        unlockPlayTimer?.cancel()
        loadingDialog?.close() // 关闭加载动画
        checkLoginTimer?.cancel() // 关闭登录检查定时器
        device.disconnect()
    }

    private fun setupUI() {
        //返回
        binding.backBtn.setOnClickListener {
            finish()
        }

        //修改名称
        binding.titleTv.setOnClickListener {
            showRenameDialog()
        }

        //设置
        binding.settingBtn.setOnClickListener {
            // Plain Pile devices are always treated as owned by the user. Other types qualify only
            // when the device's phone equals the locally saved bound phone.
            val isUser = if (device.deviceType == DeviceType.Pile) {
                true
            } else {
                device.phone == getBindPhone()
            }

            startActivity<SettingActivity>(
                "isUser" to isUser
            )
        }

        //锁止
        binding.lockBtn.setOnClickListener {
            // Prefers the optimistic value from the last charge tap, then the reported state;
            // locking is refused while charging.
            val isCharging = sendIsCharge ?: (device.chargeState == ChargeState.Charging)
            if (isCharging) {
                showAlert("正在充电，请勿拔插头！", null, {}, null)
                return@setOnClickListener
            }
            // A countdown is still running, so the tap is ignored.
            if (lockCountdown > 0) {
                return@setOnClickListener
            }
            //发送锁止指令
            device.sendLockCmd(false)
            //开启计时
            lockCountdown = 8
            // The ticks at 0 s through 7 s show 8s down to 1s. The tick at 8 s finds 0, hides the
            // label and cancels the timer, so locking is blocked for about eight seconds.
            lockCountdownTimer = Timer()
            lockCountdownTimer?.schedule(object : TimerTask() {
                override fun run() {
                    runOnUiThread {
                        if (lockCountdown == 0) {
                            lockCountdownTimer?.cancel()
                            binding.lockCountdownTv.visibility = View.INVISIBLE
                        } else {
                            binding.lockCountdownTv.visibility = View.VISIBLE
                            binding.lockCountdownTv.text = "${lockCountdown}s"
                            lockCountdown--
                        }
                    }
                }
            }, 0, 1000)
        }

        //充电
        binding.chargeBtn.setOnClickListener {
            //发送充电指令
            val isCharging = sendIsCharge ?: (device.chargeState == ChargeState.Charging)
            // Sends the opposite of the current state: a tap while charging stops it, otherwise it
            // starts charging.
            device.sendChargeCmd(!isCharging)
            //是否即插即关时给出提示
            if (isCharging) {
                // Only stopping can trigger the warning, and only in plug-in mode; see
                // stopChargeAlert.
                stopChargeAlert()
            }
            //延时20秒恢复为设备上报的状态
            if (device.isPlugIn) {
                // The override applies only with a plug in. For example, when the pile reports
                // Charging, a tap sends stop, sets this to false and shows the stopped icon for 20
                // s whatever the pile reports, then falls back to chargeState.
                sendIsCharge = !isCharging
                // Cancelling the earlier timer makes repeated taps restart the full 20 s, instead
                // of letting an old timer clear the new value early.
                chargeDelayTimer?.cancel()
                chargeDelayTimer = Timer()
                chargeDelayTimer?.schedule(object : TimerTask() {
                    override fun run() {
                        sendIsCharge = null
                    }
                }, 20 * 1000)
                // Redraws at once rather than waiting up to a second for the next tick.
                updateUI()
            }
        }

        //预约
        binding.orderBtn.setOnClickListener {

            if (device.isPileV0) {
                //无时间预约直接发送
                device.sendOrderStateCmd(!device.isOrder)
                toast(if (!device.isOrder) "开启预约充电" else "关闭预约充电")
            } else {
                //有时间预约先选时间，再发送
                if (device.isOrder) {
                    // Cancelling asks for confirmation first; the negative callback does nothing.
                    showAlert("确定取消预约充电？", null, { device.sendOrderStateCmd(false) }, {})
                } else {
                    val picker = TimePicker(this)
                    picker.wheelLayout.setTimeMode(0)
                    picker.wheelLayout.setDefaultValue(TimeEntity.now())
                    picker.wheelLayout.setResetWhenLinkage(false)
                    // The seconds value is ignored; only hour and minute are sent.
                    picker.setOnTimePickedListener { hour, minute, second ->
                        device.sendOrderTimeCmd(hour, minute)
                        // The enable command is sent 200 ms after the time command, which keeps
                        // the two writes apart and in order.
                        Timer().schedule(object : TimerTask() {
                            override fun run() {
                                device.sendOrderStateCmd(true)
                            }
                        }, 200)
                        //显示提示框
                        val time = String.format("%02d:%02d", hour, minute)
                        showAlert("已预约$time" + "充电，充电桩请勿断电", null, {}, null)
                    }
                    picker.show()
                }
            }
        }


        if (device.isPileV0) {
            // INVISIBLE keeps the button's layout space, so the other controls do not shift.
            binding.modeBtn.visibility = View.INVISIBLE
        } else {
            binding.modeBtn.setOnClickListener {
                val dialog = ChargeModeDialog()
                // The dialog hands back the chosen PileChargeMode, which is sent as is.
                dialog.clicked = { mode -> device.sendModeCmd(mode) }
                //显示
                dialog.show(supportFragmentManager, "ChargeModeDialog")
            }
        }


        //实时状态、用电量
        if (!device.isPileV1) {
            // V1 piles get no tap actions on the state, usage or connection rows. This matches
            // updateUI, which adds the " >" hint only for other versions.
            binding.stateBtn.setOnClickListener {
                //点击显示实时数据
                ChargingInfoDialog(this).show()
            }

            //点击用电量
            binding.usedBtn.setOnClickListener {
                // The request is sent before the dialog opens; when the records arrive,
                // Used_Record_Update calls update() on this dialog.
                device.sendGetUsedRecord()
                //显示
                recordDialog = ChargeRecordDialog(this) {}

                //Pile 类型先显示加载框，延时后再显示记录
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


            //绑定数据
            if (device.deviceType != DeviceType.Pile) {
                // For non-Pile devices, the connection row is reused to open the bound phone and
                // activation date.
                binding.connectTitleTv.text = "绑定号码"
                binding.connectTv.text = "查看 >"
                binding.connectBtn.setOnClickListener {
                    //显示绑定数据
                    val phone = device.phone
                    val activationDate = device.activationDate
                    val dialog =
                        BindDataDialog(phone, activationDate)
                    dialog.show(supportFragmentManager, "BindDataDialog")
                }
            }
        }
    }

    private fun updateUI() {
        //连接状态
        if (device.isLogin) {
            // The first tick after login closes the spinner and records this pile's MAC and name;
            // setting loadingDialog to null keeps this from running again.
            if (loadingDialog != null) {
                loadingDialog?.close() // 关闭加载动画
                loadingDialog = null
                saveFirstBle(device.mac)
                saveDeviceType(device.mac, device.name)
            }
        }

        //锁止状态
        if (device.isLock) {
            binding.lockIv.setImageResource(R.drawable.door_icon)
            binding.lockTv.text = "插座已锁"
        } else {
            binding.lockIv.setImageResource(R.drawable.door_icon_open)
            binding.lockTv.text = "插头可拔"
        }

        //充电状态
        val isCharging = sendIsCharge ?: (device.chargeState == ChargeState.Charging)
        // Same rule as the buttons: a recent command overrides the reported state.
        if (isCharging) {
            binding.chargeIv.setImageResource(R.drawable.charge_green)
            binding.chargeTv.text = "充电中"
        } else {
            binding.chargeIv.setImageResource(R.drawable.charge_gray)
            binding.chargeTv.text = "充电停止"
        }

        //预约
        if (!device.isPileV0) {
            binding.orderTv.text = if (device.isOrder) "预约 ${device.orderTime}" else "预约充电"
        }

        //实时值
        var state = "充电中"
        // Unlike the charge icon, this text uses only the reported chargeState and ignores
        // sendIsCharge.
        if (device.chargeState != ChargeState.Charging) {
            state = if (device.isOrder) "预约充电" else "未充电"
        }
        //状态
        binding.stateTv.text = if (device.isPileV1) state else "$state >"
        //功率
        var power = device.power
        // A non-empty power must parse as a float, or toFloat throws. Values above 6 are rounded
        // up to whole kW: "6.2" becomes "7", while "5.5" stays "5.5".
        if (power != "" && power.toFloat() > 6) {
            power = kotlin.math.ceil(power.toFloat()).toInt().toString()
        }
        binding.powerTv.text = "$power KW"

        //用电量
        var usedText = device.used + " 度"
        binding.usedTv.text = if (device.isPileV1) usedText else "$usedText >"


        //用时
        binding.timeTv.text = device.chargeTime


        //充电模式
        binding.modeTv.text = when (device.chargeMode) {
            PileChargeMode.PlugIn -> "即插即充 >"
            PileChargeMode.AntiTheft -> "防盗充 >"
        }

        //绑定弹框
        if (!isToFactory()) {
            // Shown only outside factory mode and after login. It also needs isBind to be exactly
            // false (null does not count) and no dialog already flagged. It never appears for
            // plain Pile devices.
            if (device.isLogin) {
                if (device.isBind == false && !isShowBindDialog) {
                    if (device.deviceType != DeviceType.Pile) {
                        showBindPhoneDialog()
                    }
                }
            }
        }


        //车端未插枪发出提示
        if (device.isDoorOpen && !device.isPlugIn) {
            // With the door open and nothing plugged in, a prompt repeats every 8000 ms, the first
            // after 8 s, until the condition clears.
            if (!isUnlockSoundPlaying) {
                Log.d(TAG, "updateUI: 播放提示")
                isUnlockSoundPlaying = true
                unlockPlayTimer = Timer()
                unlockPlayTimer?.schedule(object : TimerTask() {
                    override fun run() {
                        unlockStreamId = soundPool.play(unlockSoundId, 1f, 1f, 1, 0, 1f)
                    }
                }, 8000, 8000)
            }
        } else {
            // Stops the current prompt stream and its timer once the door closes or a plug is
            // detected.
            if (isUnlockSoundPlaying) {
                Log.d(TAG, "updateUI: 停止播放")
                isUnlockSoundPlaying = false
                soundPool.stop(unlockStreamId)
                unlockPlayTimer?.cancel()
            }
        }

    }

    private fun stopChargeAlert() {
        println("device.chargeMode:${device.chargeMode}")
        // The warning applies only to plug-in mode; anti-theft mode returns at once.
        if (device.chargeMode != PileChargeMode.PlugIn) {
            return
        }
        // "Do not show again" only sets an in-memory flag, so the warning comes back when the
        // activity is recreated.
        if (!isStopChargeAlert) {
            // Any dialog already held in alertDialog is dismissed, so only one is on screen.
            alertDialog?.dismiss()
            alertDialog = AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage("在即插即充模式下停止充电。车端预约充电将无法正常工作。如您需要预约充电，请在APP上预约。")
                .setPositiveButton("确定") { dialog, which ->
                }
                .setNegativeButton("不再提示") { dialog, which ->
                    isStopChargeAlert = true
                }
                .create()
            alertDialog?.show()
        }
    }

    private fun showRenameDialog() {
        val view = LayoutInflater.from(this).inflate(R.layout.alert_dialog_edittext, null)
        val editText = view.findViewById<EditText>(R.id.edit_text)
        editText.setText(device.nickName)
        alertDialog?.dismiss()
        alertDialog = AlertDialog.Builder(this)
            .setTitle("修改设备名称")
            .setView(view)
            .setPositiveButton("确定") { dialog, which ->
                val nickname = editText.text.toString()
                // An empty name is ignored; a non-empty one is shown and saved under the pile's
                // MAC.
                if (nickname.isNotEmpty()) {
                    binding.titleTv.text = nickname
                    saveDeviceNickname(device.mac, nickname)
                }
            }
            .setNegativeButton("取消") { dialog, which ->

            }
            .create()
        alertDialog?.show()
    }

    private fun showBindPhoneDialog() {
        // Set before showing, so the next updateUI tick does not open a second dialog.
        isShowBindDialog = true;
        BindPhoneDialog(
            this,
            {
                // First action: if a phone is already saved, bind it on the pile and request bind
                // data 200 ms later; otherwise open phone entry.
                if (getBindPhone() != null) {
                    device.sendBindPhoneCmd()
                    //延时200ms获取绑定数据
                    Timer().schedule(object : TimerTask() {
                        override fun run() {
                            device.sendGetBindDataCmd()
                        }
                    }, 200)
                } else {
                    startActivity<BindPhoneActivity>()
                }
                // Re-enables the dialog after one second; updateUI shows it again if the pile
                // still reports isBind as false.
                delayResetShowBind()
            },
            {
                // The second action closes this screen.
                finish()

            },
            {
                startActivity<BindPhoneActivity>()
                delayResetShowBind()
            }
        ).show()
    }

    private fun delayResetShowBind() {
        Timer().schedule(object : TimerTask() {
            override fun run() {
                isShowBindDialog = false
            }
        }, 1000)
    }


    private fun pwdErr() {
        // Only the first Login_Failure shows a prompt; the flag also stops checkLogin from closing
        // the screen on its own.
        if (isReceivePwdErr) {
            return
        }
        isReceivePwdErr = true
        //显示提示框
        showAlert("您的密码错误，是否需要重新登录", null, {
            // Confirming goes to password entry; the negative action closes this screen.
            startActivity<InputPwdActivity>()
        }, { finish() })

    }

    private fun connected() {
        // The connection label changes only for V1 and plain Pile devices; other types use that
        // row for bind data.
        if (device.isPileV1 || device.deviceType == DeviceType.Pile) {
            binding.connectTv.text = "已连接"
        }
        //延时检查是否登录
        checkLogin()
    }

    private fun checkLogin() {
        checkLoginTimer = Timer()

        var restartCount = 0         //重发密码指令
        // The first check runs 3000 ms after connecting, then every 500 ms. If not logged in at
        // 3.0 s and 3.5 s, it resends the password. At 4.0 s, with the count at 2, it cancels,
        // finishes and toasts, unless a password error was received. In that case the timer keeps
        // ticking without action until login or onDestroy.
        checkLoginTimer?.schedule(object : TimerTask() {
            override fun run() {
                runOnUiThread {
                    if (device.isLogin) {
                        checkLoginTimer?.cancel()
                    } else {
                        if (restartCount < 2) {
                            device.sendPwdCmd()
                        } else if (!isReceivePwdErr) {
                            checkLoginTimer?.cancel()
                            finish()
                            toast("连接失败，请重试")
                        }
                        restartCount++
                    }

                }
            }
        }, 3000, 500)
    }

    private fun connectFailure() {
        //显示提示框
        showAlert("您的蓝牙设备连接失败，请重新连接", null, {
            finish()

        }, null)
    }

    override fun disconnected() {
        // Only V1 piles show the not-connected label; the alert then sends the user to the home
        // screen.
        if (device.isPileV1) {
            binding.connectTv.text = "未连接"
        }
        //显示提示框
        showAlert("您的蓝牙设备已断开连接，请重新连接", null, {
            //返回主页
            backToHome()
        }, null)
    }

    private fun startCharging() {
        // Cancels the repeating unlock prompt without clearing isUnlockSoundPlaying, so updateUI
        // starts no new prompt until the door and plug condition has cleared once.
        unlockPlayTimer?.cancel()
        soundPool.play(chargeSoundId, 1f, 1f, 2, 0, 1f)
    }

    private fun usedRecordUpdate() {
        recordDialog?.update()
    }

    private fun bleAlertPhaseERROR() {
        // Each fault alert closes this screen when confirmed.
        showAlert("警报", "电源缺相 有相电压为0", { finish() }, null)
    }

    private fun bleAlertPOWERSHORT() {
        showAlert("警报", "输出短路过载", { finish() }, null)
    }

    private fun bleAlertLOADOVER() {
        showAlert("警报", "超过设置范围电流 过载超过", { finish() }, null)
    }

    private fun bleAlertACVOLLOW() {
        showAlert("警报", "电压过低", { finish() }, null)
    }

    private fun bleAlertPEERROR() {
        showAlert("警报", "接地不良", { finish() }, null)
    }

    override fun onReceiveDeviceMsg(msg: String) {
        super.onReceiveDeviceMsg(msg)
        // Messages not listed here are left to the base handling in super.
        when (msg) {
            DeviceMsg.Connected -> {
                connected()
            }
            DeviceMsg.ConnectFail -> {
                connectFailure()
            }
            DeviceMsg.Disconnected -> {
                disconnected()
            }
            DeviceMsg.Start_Charging -> {
                startCharging()
            }
            DeviceMsg.Used_Record_Update -> {
                usedRecordUpdate()
            }
            DeviceMsg.Ble_Alert_PhaseERROR -> {
                bleAlertPhaseERROR()
            }
            DeviceMsg.Ble_Alert_POWER_SHORT -> {
                bleAlertPOWERSHORT()
            }
            DeviceMsg.Ble_Alert_LOAD_OVER -> {
                bleAlertLOADOVER()
            }
            DeviceMsg.Ble_Alert_ACVOLLOW -> {
                bleAlertACVOLLOW()
            }
            DeviceMsg.Ble_Alert_PE_ERROR -> {
                bleAlertPEERROR()
            }
            DeviceMsg.Login_Failure -> {
                pwdErr()
            }
        }
    }

    override fun onReceiveDeviceMsgInfo(msg: String, info: String) {
        super.onReceiveDeviceMsgInfo(msg, info)
        when (msg) {
            // Only BLe_Alert carries info used here; the info is passed to bleAlert.
            DeviceMsg.BLe_Alert -> {
                bleAlert(info)
            }
        }
    }

    private fun bleAlert(info: String) {
    }

}
