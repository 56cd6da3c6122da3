/*
 * Collects a device password, checks that it is exactly pwdLength characters, then verifies it in
 * one of two ways. With the isNet extra it calls Api.postControlAction and handles the result in
 * its callback. Otherwise it sends the password to DeviceManager.device, and the device's reply
 * comes back through onReceiveDeviceMsg, which routes it to loginResult. isSendPwd links a sent
 * command to the next login reply. Reset replies go to resetPwdSuccess, which clears the stored
 * password for that device id.
 */
package com.welnoro.app.activity

import android.os.Bundle
import android.text.InputFilter
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import com.welnoro.app.DeviceManager
import com.welnoro.app.api.Api
import com.welnoro.app.bean.ChargingPile
import com.welnoro.app.bean.DeviceType
import com.welnoro.app.databinding.ActivityInputPwdBinding
import com.welnoro.app.utils.DeviceMsg
import com.welnoro.app.utils.getBindPhone
import com.welnoro.app.utils.getDeviceNetSn
import com.welnoro.app.utils.resetDevicePwd
import com.welnoro.app.utils.saveDevicePwd
import org.jetbrains.anko.startActivity

class InputPwdActivity : BaseActivity() {
    private lateinit var binding: ActivityInputPwdBinding
    private var isSendPwd = false
    private var isNet = false
    private var pwd: String? = null
    var pwdLength = 8
    private var deviceId: String = ""
    private var sn: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityInputPwdBinding.inflate(layoutInflater)
        setContentView(binding.root)

        isNet = intent.getBooleanExtra("isNet", false)
        // If the extra is absent, the nullable String turns into the text "null" through toString,
        // so deviceId is never null.
        deviceId = (intent.getStringExtra("deviceId") as String?).toString()
        sn = getDeviceNetSn(deviceId).toString()
        // Network logins always use 6 digits. Local devices use 6 for the listed types and 8 for
        // every other type.
        if (isNet) {
            pwdLength = 6
        } else {
            val device = DeviceManager.device
            pwdLength = when (device.deviceType) {
                DeviceType.Box,
                DeviceType.HiPile7H, DeviceType.HiPile8H, DeviceType.HiPileXY4G,
                DeviceType.HiPileYT, DeviceType.HiPileWX, DeviceType.HiPileTG, DeviceType.HiPileWY,
                DeviceType.HiPileWG, DeviceType.HiPileJX, DeviceType.HiPileWP, DeviceType.HiPileXJ,
                DeviceType.HiPileJA, DeviceType.HiPileJB, DeviceType.HiPile4W, DeviceType.HiPile8W -> 6

                else -> 8
            }
        }

        // setupView reads pwdLength for the input filter, so the length must be settled before
        // this call.
        setupView()
        initBroadcast(true, true)
    }

    /**
     * 初始化View
     */
    private fun setupView() {
        binding.backBtn.setOnClickListener {
            finish()
            backToHome()
        }

        binding.pwdEt.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(pwdLength))
        binding.pwdEyeBtn.setOnClickListener {
            binding.pwdEyeBtn.isSelected = !binding.pwdEyeBtn.isSelected
            val pwdEt = binding.pwdEt
            if (binding.pwdEyeBtn.isSelected) {
                //设置EditText文本为可见的
                pwdEt.transformationMethod = HideReturnsTransformationMethod.getInstance()
            } else {
                pwdEt.transformationMethod = PasswordTransformationMethod.getInstance()
            }
            //重置光标
            pwdEt.setSelection(pwdEt.text!!.length)
        }
        binding.confirmButton.setOnClickListener {
            val str = binding.pwdEt.text.toString()
            if (str.isEmpty()) {
                toast("请输入密码")
                return@setOnClickListener
            } else if (str.length != pwdLength) {
                toast("密码长度必须为" + pwdLength + "位")
                return@setOnClickListener
            }
            pwd = str;
            if (isNet) {
                Api.postControlAction(sn, pwd.toString(), getBindPhone().toString(), "status") { isSuccess, msg, data ->
                    println(isSuccess)
                    println(msg)
                    println(data)
                    if (!isSuccess) {
                        // Only this exact server message clears pwd and shows a toast. Any other
                        // failure is silent.
                        if (msg == "密码错误！") {
                            toast("密码错误")
                            pwd = null
                        }
                    } else {
                        toast("登录成功")
                        if (pwd != null) {
                            saveDevicePwd(deviceId, pwd!!)
                        }
                        finish()
                    }
                }
            } else {
                DeviceManager.device.sendPwdCmd(str)
                // Without this flag, loginResult would ignore the device's Login_Success or
                // Login_Failure reply.
                isSendPwd = true
            }

        }

        if (isNet) binding.resetPwdBtn.visibility = View.INVISIBLE
        else {
            val device = DeviceManager.device
            // A Pile below version 3 gets a hidden button, but the click listener below is still
            // attached.
            if (device.deviceType == DeviceType.Pile && device.version < 3) {
                binding.resetPwdBtn.visibility = View.INVISIBLE
            } else {
                binding.resetPwdBtn.visibility = View.VISIBLE
            }
            binding.resetPwdBtn.setOnClickListener {
                if (device.deviceType == DeviceType.Pile) {
                    val pile = device as ChargingPile
                    // An empty uid triggers a request for it, but the reset flow goes on without
                    // waiting for the reply.
                    if (pile.uid.isEmpty()) {
                        pile.sendGetUidCmd()
                    }
                }

                //判断是否绑定手机号
                if (getBindPhone() == null) {
                    startActivity<BindPhoneActivity>()
                } else {
                    // A reset is offered only when the device has no phone stored or that phone
                    // matches the bound one.
                    if (device.phone.isEmpty()
                        || getBindPhone() == device.phone
                    ) {
                        showAlert("密码恢复" + device.defaultPwd + "，清除绑定号码", null, { device.sendResetPwdCmd() }, {})
                    } else {
                        showAlert("绑定手机号错误", null, {}, null)
                    }
                }
            }
        }
    }

    /**
     * 登录结果
     */
    private fun loginResult(isSuccess: Boolean) {
        // Drops login replies this screen did not trigger. Clearing the flag means a repeated
        // reply has no effect.
        if (!isSendPwd) return
        isSendPwd = false

        if (isSuccess) {
            toast("登录成功")
            if (pwd != null) {
                val id = DeviceManager.device.id
                saveDevicePwd(id, pwd!!)
            }
            finish()
        } else {
            toast("密码错误")
            pwd = null
        }
    }

    /**
     * 重置密码结果
     */
    private fun resetPwdSuccess() {
        toast("重置成功")
        val id = DeviceManager.device.id
        resetDevicePwd(id)
        finish()
    }

    override fun onReceiveDeviceMsg(msg: String) {
        super.onReceiveDeviceMsg(msg)
        when (msg) {
            DeviceMsg.Login_Success -> loginResult(true)
            DeviceMsg.Login_Failure -> loginResult(false)
            // Both reset and password-set confirmations are handled the same way: a toast, the
            // stored password cleared, and the screen closed.
            DeviceMsg.PW_Reset_OK, DeviceMsg.PWSET_OK -> resetPwdSuccess()
        }
    }
}
