/*
 * Drives the screen for a Bluetooth protect box held by DeviceManager: onCreate connects to it
 * behind a loading dialog. A one-second timer runs only between onResume and onPause. It redraws
 * the door and charging state and drops the dialog once the device reports login. Connection
 * messages arrive through onReceiveDeviceMsg, and on Connected a login watchdog starts: it resends
 * the password command and closes the screen if login never comes. Dragging the box image left
 * past a threshold sends the open command once per gesture, and the image snaps back on release.
 */
package com.welnoro.app.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.github.gzuliyujiang.wheelpicker.OptionPicker
import com.welnoro.app.DeviceManager
import com.welnoro.app.R
import com.welnoro.app.bean.ProtectBox
import com.welnoro.app.databinding.ActivityProtectBoxBinding
import com.welnoro.app.dialog.BindDataDialog
import com.welnoro.app.dialog.BindPhoneDialog
import com.welnoro.app.dialog.BoxDescriptionDialog
import com.welnoro.app.utils.DeviceMsg
import com.welnoro.app.utils.getBindPhone
import com.welnoro.app.utils.isToFactory
import com.welnoro.app.utils.saveDeviceNickname
import com.xiasuhuei321.loadingdialog.view.LoadingDialog
import java.util.Timer
import java.util.TimerTask
import org.jetbrains.anko.startActivity

/**
 * 保护箱页面
 */
class ProtectBoxActivity : BaseActivity() {
    private val TAG = ProtectBoxActivity::class.java.simpleName
    private lateinit var binding: ActivityProtectBoxBinding
    /**
     * Set in onCreate by casting DeviceManager.device; the cast throws if the current device is
     * not a ProtectBox, and every handler here reads this one instance.
     */
    private lateinit var device: ProtectBox
    private var updateTimer: Timer? = null // 刷新界面定时器
    private var checkLoginTimer: Timer? = null // 检测是否登录定时器
    /**
     * Non-null only until updateUI first sees the device logged in; it is then closed and cleared,
     * so that check acts once.
     */
    private var loadingDialog: LoadingDialog? = null
    /**
     * Screen x of the previous touch event, updated after each move, so dx is the step since the
     * last event rather than since the press.
     */
    private var lastX: Int = 0
    /**
     * These four hold the image's bounds at ACTION_DOWN; the drag range is measured from
     * startLeft, and release restores all four.
     */
    private var startLeft: Int = 0
    private var startTop: Int = 0
    private var startRight: Int = 0
    private var startBottom: Int = 0
    /**
     * Set while a bind prompt is up so the one-second refresh does not stack prompts; cleared in
     * onResume and one second after a prompt callback leads elsewhere.
     */
    private var isShowBindDialog: Boolean = false
    /**
     * Never cleared once set, so the password-error alert appears at most once and the login
     * watchdog no longer finishes the screen by itself.
     */
    private var isReceivePwdErr: Boolean = false
    /**
     * True from the first move past the open threshold until the finger lifts, so one drag sends
     * sendPwdCmd only once.
     */
    private var isSendOpen: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityProtectBoxBinding.inflate(layoutInflater)
        setContentView(binding.root)

        loadingDialog = LoadingDialog(this)
            .setLoadingText("连接中...")
        loadingDialog?.show()

        device = DeviceManager.device as ProtectBox
        // Paired with disconnect in onDestroy, so the link lasts as long as this activity; the
        // outcome is handled in onReceiveDeviceMsg.
        device.connect()

        setupView()

        initBroadcast(true, true)
    }

    override fun onDestroy() {
        super.onDestroy()

        // updateTimer was already stopped in onPause; only the login watchdog may still be running
        // here.
        checkLoginTimer?.cancel()
        loadingDialog?.close()
        device.disconnect()
    }

    override fun onResume() {
        super.onResume()
        binding.titleTv.text = device.nickName
        // Resetting here lets updateUI prompt again after returning, for example from
        // BindPhoneActivity.
        isShowBindDialog = false

        startTimer()
    }

    override fun onPause() {
        super.onPause()
        stopTimer()
    }

    private fun startTimer() {
        // The null check keeps repeated calls, from onResume and from the end of a drag, from
        // starting a second timer.
        if (updateTimer == null) {
            updateTimer = Timer()
            // First run is immediate, then every 1000 ms.
            updateTimer?.schedule(object : TimerTask() {
                override fun run() {
                    // TimerTask runs on the timer's own thread, so the view changes are posted to
                    // the UI thread.
                    runOnUiThread {
                        updateUI()
                    }
                }
            }, 0, 1000)
        }
    }

    private fun stopTimer() {
        updateTimer?.cancel()
        // A cancelled java.util.Timer cannot schedule again, so nulling it lets startTimer build a
        // fresh one.
        updateTimer = null
    }

    private fun setupView() {
        binding.backBtn.setOnClickListener {
            finish()
        }

        binding.titleTv.setOnClickListener {
            showRenameDialog()
        }

        binding.settingBtn.setOnClickListener {
            // Tells the settings screen whether the phone bound to the box equals the phone saved
            // in this app.
            val isUser = device.phone == getBindPhone()
            startActivity<SettingActivity>(
                "isUser" to isUser,
                "isBox" to true
            )
        }

        binding.showBtn.setOnClickListener {
            val picker = OptionPicker(this)
            picker.setData(
                "炫丽多彩", "玫瑰红", "薄荷绿", "海洋蓝",
                "炫彩蓝", "炫彩绿", "炫彩橙", "炫彩粉",
                "多彩橙", "多彩红", "多彩粉", "多彩黄", "多彩蓝"
            )
            // position is the zero-based index in the list above and is sent as the LED mode, so
            // the fourth entry sends 3.
            picker.setOnOptionPickedListener { position, item ->
                device.sendLedModeCmd(position)
            }
            picker.show()
        }

        binding.bindBtn.setOnClickListener {
            val phone = device.phone
            val bindDate = device.activationDate
            BindDataDialog(phone, bindDate).show(supportFragmentManager, "BindDataDialog")
        }

        binding.descriptionBtn.setOnClickListener {
            BoxDescriptionDialog().show(supportFragmentManager, null)
        }

        binding.boxIv.setOnTouchListener { v, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    // The one-second refresh is paused for the drag and resumed on ACTION_UP or
                    // ACTION_CANCEL.
                    stopTimer()
                    lastX = event.rawX.toInt()
                    startLeft = v.left
                    startTop = v.top
                    startBottom = v.bottom
                    startRight = v.right
                }

                MotionEvent.ACTION_MOVE -> {
                    val dx = event.rawX - lastX
                    // Example: with startLeft 200 and l 150, l lies inside (100, 200), so the
                    // image moves; 150 is not below 120, so no open command is sent yet.
                    val l = v.left + dx
                    // 只允许向左拖动至多 100 像素
                    if (l > startLeft - 100 && l < startLeft) {
                        val r = l + v.width
                        // 对View重新布局
                        v.layout(l.toInt(), startTop, r.toInt(), startBottom)
                        // 通知系统刷新该View
                        v.postInvalidate()
                    }
                    // 拖过 80 像素时发送开箱指令
                    if (l < startLeft - 80 && !isSendOpen) {
                        isSendOpen = true
                        binding.openTv.visibility = View.VISIBLE
                        device.sendPwdCmd()
                    }
                    lastX = event.rawX.toInt()
                }

                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    startTimer()

                    // Restores the bounds saved at ACTION_DOWN, undoing the drag whether or not
                    // the command was sent.
                    v.layout(startLeft, startTop, startRight, startBottom)
                    v.postInvalidate() // 通知系统刷新该View
                    isSendOpen = false
                    binding.openTv.visibility = View.INVISIBLE
                }

                else -> {}
            }
            // Consuming the gesture keeps MOVE and UP events arriving at this listener.
            true
        }
    }

    private fun updateUI() {
        if (device.isLogin && loadingDialog != null) {
            loadingDialog?.close()
            loadingDialog = null
        }

        if (device.isOpen) {
            binding.doorIv.setImageResource(R.drawable.open)
            binding.doorTv.text = "箱门已开"
        } else {
            binding.doorIv.setImageResource(R.drawable.close)
            binding.doorTv.text = "箱门已关"
        }

        if (device.isCharging) {
            binding.chargeIv.setImageResource(R.drawable.charge_green)
            binding.chargeTv.text = "充电中"
        } else {
            binding.chargeIv.setImageResource(R.drawable.charge_gray)
            binding.chargeTv.text = "充电停止"
        }

        // When isToFactory() is true, the bind prompt is skipped entirely.
        if (!isToFactory()) {
            // 设备未绑定手机号时, 弹窗提示绑定手机号
            if (device.isBind == false && !isShowBindDialog) {
                showBindPhoneDialog()
            }
        }
    }

    private fun showBindPhoneDialog() {
        isShowBindDialog = true
        // Three callbacks: the first sends the bind commands if a phone is saved, otherwise it
        // opens BindPhoneActivity; the second closes this screen; the third opens
        // BindPhoneActivity.
        BindPhoneDialog(this, {
            if (getBindPhone() != null) {
                device.sendBindPhoneCmd()
                val timer = Timer()
                // The bind-date command goes 200 ms after the bind-phone command, so the two are
                // not sent together.
                timer.schedule(object : TimerTask() {
                    override fun run() {
                        device.sendBindDateCmd()
                    }
                }, 200)
            } else {
                startActivity<BindPhoneActivity>()
            }
            delayResetShowBind()
        }, {
            finish()
        }, {
            startActivity<BindPhoneActivity>()
            delayResetShowBind()
        }).show()
    }

    private fun delayResetShowBind() {
        val timer = Timer()
        // The flag stays set across the next refresh tick, so the prompt cannot reappear in the
        // moment before the screen changes.
        timer.schedule(object : TimerTask() {
            override fun run() {
                isShowBindDialog = false
            }
        }, 1000)
    }

    private fun showRenameDialog() {
        val builder = AlertDialog.Builder(this)
        val inflater = LayoutInflater.from(this)
        val renameView = inflater.inflate(R.layout.alert_dialog_edittext, null)
        val editText = renameView.findViewById<EditText>(R.id.edit_text)
        editText.setText(device.nickName)
        builder.setTitle("修改设备名称")
            .setView(renameView)
            .setPositiveButton("确定") { _, _ ->
                val nickName = editText.text.toString()
                // An empty name is ignored; otherwise the title changes at once and the name is
                // stored under the device's mac.
                if (nickName.isNotEmpty()) {
                    binding.titleTv.text = nickName
                    saveDeviceNickname(device.mac, nickName)
                }
            }
            .setNegativeButton("取消") { _, _ ->
            }

        // Any dialog already held in alertDialog is dismissed before this one replaces it.
        this.alertDialog?.dismiss()
        this.alertDialog = builder.create()
        this.alertDialog?.show()
    }

    private fun pwdErr() {
        if (isReceivePwdErr) return
        isReceivePwdErr = true
        showAlert("您的密码错误，是否需要重新登录", null, {
            startActivity<InputPwdActivity>()
        }, {
            finish()
        })
    }

    private fun connected() {
        binding.connectTv.text = "已连接"
        checkLogin()
    }

    private fun checkLogin() {
        // Polls every 500 ms after a 3000 ms wait. While not logged in, the first two ticks resend
        // the password, and from the third tick on it finishes the screen unless a password error
        // arrived. Example: ticks at 3.0 s and 3.5 s send, and the tick at 4.0 s gives up.
        checkLoginTimer = Timer()
        var i = 0
        checkLoginTimer?.schedule(object : TimerTask() {
            override fun run() {
                runOnUiThread {
                    if (device.isLogin) {
                        checkLoginTimer?.cancel()
                    } else {
                        if (i < 2) {
                            device.sendPwdCmd()
                        } else if (!isReceivePwdErr){
                            checkLoginTimer?.cancel()
                            finish()
                            toast("连接失败，请重试")
                        }
                        i++
                    }
                }
            }
        }, 3000, 500)
    }

    private fun connectFailure() {
        showAlert("您的蓝牙设备连接失败，请重新连接", null, {
            finish()
        }, null)
    }

    /**
     * Overrides the base handler and is also called from onReceiveDeviceMsg on Disconnected.
     */
    override fun disconnected() {
        binding.connectTv.text = "未连接"
        showAlert("您的蓝牙设备已断开连接，请重新连接", null, {
            backToHome()
        }, null)
    }

    override fun onReceiveDeviceMsg(msg: String) {
        // The base handler sees each message first; only the four values below are acted on here,
        // and any other message is ignored.
        super.onReceiveDeviceMsg(msg)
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
            DeviceMsg.Login_Failure -> {
                pwdErr()
            }
        }
    }
}
