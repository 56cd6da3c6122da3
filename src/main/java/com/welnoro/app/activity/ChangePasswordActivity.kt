/*
 * Screen for setting a new device password. It checks two matching entries of a length chosen by
 * device type, sends the command through the current device, and waits for the device's reply over
 * the device-message broadcast. The isReceiveResult flag gates changeFinish so that only the first
 * reply after a submission is handled. On success the password is saved under the device id. For
 * reconnecting device types the screen then finishes and broadcasts back-to-home.
 */
package com.welnoro.app.activity

import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import com.welnoro.app.DeviceManager
import com.welnoro.app.MyApplication
import com.welnoro.app.bean.DeviceType
import com.welnoro.app.databinding.ActivityChangePasswordBinding
import com.welnoro.app.utils.BroadcastAction
import com.welnoro.app.utils.DeviceMsg
import com.welnoro.app.utils.saveDevicePwd
import com.xiasuhuei321.loadingdialog.view.LoadingDialog
import java.util.Timer
import java.util.TimerTask

class ChangePasswordActivity : BaseActivity() {

    private lateinit var binding: ActivityChangePasswordBinding
    /**
     * Default only; onCreate replaces it from the device type before initView uses it.
     */
    private var pwdLength = 8
    private var isTips = false
    private var isReconnect = false
    /**
     * True means no change is pending. A submission sets it false, and the first handled reply
     * sets it true again.
     */
    private var isReceiveResult = true
    /**
     * Kept so that changeFinish can save the submitted password once the device confirms.
     */
    private var newPwd = ""
    private var loadingDialog: LoadingDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityChangePasswordBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Reads DeviceManager.device, so it must be assigned before this screen opens, or the
        // lateinit access throws. The listed types use 6 characters and all others use 8.
        pwdLength = when (DeviceManager.device.deviceType) {
            DeviceType.Box,
            DeviceType.HiPileXY4G,
            DeviceType.HiPile7H,
            DeviceType.HiPile8H,
            DeviceType.HiPile4W,
            DeviceType.HiPile8W,
            DeviceType.HiPileJA,
            DeviceType.HiPileJB,
            DeviceType.HiPileJX,
            DeviceType.HiPileYT,
            DeviceType.HiPileTG,
            DeviceType.HiPileXJ,
            DeviceType.HiPileWP,
            DeviceType.HiPileWX,
            DeviceType.HiPileWY,
            DeviceType.HiPileWG -> 6
            else -> 8
        }

        // Only these types show the extra tip view.
        isTips = when (DeviceManager.device.deviceType) {
            DeviceType.HiPileXJ,
            DeviceType.HiPileWP,
            DeviceType.HiPileWX,
            DeviceType.HiPileWY,
            DeviceType.HiPileWG -> true
            else -> false
        }

        // Only Box asks for confirmation before sending and returns home after a successful
        // change.
        isReconnect = when (DeviceManager.device.deviceType) {
            DeviceType.Box -> true
            else -> false
        }

        initView()

        // Listens for device messages only, not Back_To_Home; changeFinish finishes this screen
        // itself.
        initBroadcast(true)
    }

    private fun initView() {
        binding.tipsTv.text = "温馨提示：密码只能${pwdLength}位数字组成。"
        binding.tipssTv.visibility = if (isTips) View.VISIBLE else View.GONE

        binding.backBtn.setOnClickListener {
            finish()
        }

        // One filter instance caps both fields at pwdLength characters, so the length check below
        // can only fail for shorter input.
        val filter = InputFilter.LengthFilter(pwdLength)
        binding.newPwdEt.filters = arrayOf(filter)
        binding.confirmPwdEt.filters = arrayOf(filter)

        binding.pwdEyeBtn.setOnClickListener {
            binding.pwdEyeBtn.isSelected = !binding.pwdEyeBtn.isSelected
            binding.newPwdEt.apply {
                // Toggles between plain and masked display, then puts the cursor back at the end
                // of the text.
                if (binding.pwdEyeBtn.isSelected) transformationMethod = HideReturnsTransformationMethod.getInstance()
                else transformationMethod = PasswordTransformationMethod.getInstance()
                setSelection(text.length)
            }
        }

        binding.confirmEyeBtn.setOnClickListener {
            binding.confirmEyeBtn.isSelected = !binding.confirmEyeBtn.isSelected
            binding.confirmPwdEt.apply {
                if (binding.confirmEyeBtn.isSelected) transformationMethod = HideReturnsTransformationMethod.getInstance()
                else transformationMethod = PasswordTransformationMethod.getInstance()
                setSelection(text.length)
            }
        }

        binding.confirmButton.setOnClickListener {
            val pwd = binding.newPwdEt.text.toString()
            if (pwd.isEmpty()) {
                toast("请输入新密码")
                return@setOnClickListener
            }
            if (pwd.length != pwdLength) {
                toast("密码长度必须为${pwdLength}位")
                return@setOnClickListener
            }
            val pwdConfirm = binding.confirmPwdEt.text.toString()
            if (pwdConfirm.isEmpty()) {
                toast("请输入确认密码")
                return@setOnClickListener
            }
            if (pwd != pwdConfirm) {
                toast("两次输入的密码不一致")
                return@setOnClickListener
            }

            // Cleared before sending so that the next PWSET reply is accepted by changeFinish.
            isReceiveResult = false
            newPwd = pwd
            if (isReconnect) {
                // The cancel callback does nothing, but passing it still adds the cancel button.
                showAlert("修改密码将重新连接", "", { changePwd(pwd) }, { })
            } else {
                changePwd(pwd)
            }
        }
    }


    // region 发送修改密码，并处理设备反馈

    internal fun changePwd(pwd: String) {
        loadingDialog = LoadingDialog(this).setLoadingText("修改密码中...")
        loadingDialog?.show()

        val device = DeviceManager.device
        when (device.deviceType) {
            DeviceType.Pile -> {
                // For Pile devices the task runs at once and then every 400 ms on the timer
                // thread. Runs at 0, 400 and 800 ms see count 3, 2 and 1 and send sendNewPwdCmd.
                // The run at 1200 ms sees 0, cancels the timer and sends sendPwdCmd instead.
                var count = 3
                val timer = Timer()
                timer.schedule(object : TimerTask() {
                    override fun run() {
                        if (count == 0) {
                            timer.cancel()
                            device.sendPwdCmd(pwd)
                        } else {
                            device.sendNewPwdCmd(pwd)
                        }
                        count --
                    }
                }, 0, 400)
            }
            else -> {
                device.sendNewPwdCmd(pwd)
            }
        }
    }

    private fun changeFinish(isOk: Boolean) {
        // Replies that arrive with no pending change, or after the first one, are ignored.
        if (isReceiveResult) { return }
        isReceiveResult = true

        toast(if (isOk) "修改成功" else "修改失败")
        if (isOk) {
            saveDevicePwd(DeviceManager.device.id, newPwd)

            if (isReconnect) {
                // The broadcast goes through the application context after finish, so every other
                // screen registered for Back_To_Home also closes.
                finish()
                val intent = Intent(BroadcastAction.Back_To_Home)
                intent.setPackage(MyApplication.context.packageName)
                MyApplication.context.sendBroadcast(intent)
            }
        }
        // Runs for both outcomes, so the loading dialog never outlives a handled reply.
        loadingDialog?.close()
    }

    override fun onReceiveDeviceMsg(msg: String) {
        super.onReceiveDeviceMsg(msg)
        when (msg) {
            DeviceMsg.PWSET_OK -> changeFinish(true)
            DeviceMsg.PWSET_ERROR -> changeFinish(false)
            // A disconnect while a change is pending counts as success, so the new password is
            // saved.
            DeviceMsg.Disconnected -> changeFinish(true)
        }
    }

    // endregion
}
