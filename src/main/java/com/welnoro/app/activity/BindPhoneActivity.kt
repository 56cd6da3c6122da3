/*
 * Screen for binding a phone number through an SMS code, removing the stored binding, and
 * activating a pending device. onCreate inflates the layout and calls setupView, which wires every
 * click handler once. getCode requests a code and starts a one-second countdown in the shared
 * countdown field, which blocks further code requests while it is above zero. sendCode submits
 * phone and code, stores the phone on success and closes the screen shortly after. Both network
 * calls share loadingDialog, and onDestroy cancels the countdown timer and closes the dialog.
 */
package com.welnoro.app.activity

import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import com.welnoro.app.api.Api
import com.welnoro.app.databinding.ActivityBindPhoneBinding
import com.welnoro.app.utils.NetWorkUtils
import com.welnoro.app.utils.getALLActivateDev
import com.welnoro.app.utils.getBindPhone
import com.welnoro.app.utils.isToFactory
import com.welnoro.app.utils.removeBindPhone
import com.welnoro.app.utils.saveActivateDev
import com.welnoro.app.utils.saveBindPhone
import com.xiasuhuei321.loadingdialog.view.LoadingDialog
import java.util.Timer
import java.util.TimerTask
import org.jetbrains.anko.startActivity

class BindPhoneActivity : BaseActivity() {

    lateinit var binding: ActivityBindPhoneBinding

    /**
     * Only one dialog is kept; each request closes the previous one before creating a new one.
     */
    private var loadingDialog: LoadingDialog? = null

    var timer: Timer? = null
    /**
     * Seconds left before another code may be requested; set to 60 by getCode and decremented by
     * the timer task.
     */
    var countdown = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBindPhoneBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)
        setupView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the countdown task so it no longer posts label updates after the screen is gone.
        timer?.cancel()
        loadingDialog?.close()
    }

    private fun setupView() {
        // 返回
        binding.backBtn.setOnClickListener {
            finish()
        }

        // Prefills the stored number, or leaves the field blank when none is bound.
        binding.phoneEt.setText(getBindPhone() ?: "")

        binding.phoneEt.requestFocus()

        binding.codeBtn.setOnClickListener {


            if (countdown > 0) {
                toast("请稍后重试")
                return@setOnClickListener
            }

            val phone = binding.phoneEt.text.toString()

            // Rejects requesting a code for the number that is already bound; the comparison only
            // runs when a binding exists.
            if (getBindPhone() != null && getBindPhone() == phone) {
                toast("已绑定此手机号")
                return@setOnClickListener
            }

            if (phone.isEmpty()) {
                toast("请输入手机号")
                return@setOnClickListener
            }

            // The length must be exactly 11 characters, so a 10-character entry is rejected here.
            if (phone.length != 11) {
                toast("手机号格式错误")
                return@setOnClickListener
            }

            getCode(phone)
        }

        // Repeats the phone checks but not the countdown or already-bound checks; the code only
        // has to be non-empty.
        binding.confirmButton.setOnClickListener {

            val phone = binding.phoneEt.text.toString()

            if (phone.isEmpty()) {
                toast("请输入手机号")
                return@setOnClickListener
            }

            if (phone.length != 11) {
                toast("手机号格式错误")
                return@setOnClickListener
            }

            val code = binding.codeEt.text.toString()

            if (code.isEmpty()) {
                toast("请输入验证码")
                return@setOnClickListener
            }

            sendCode(phone , code)
        }

        binding.unbindTv.setOnClickListener {


            if (getBindPhone() == null) {
                toast("没有绑定手机号")
                return@setOnClickListener
            }

            // The first lambda runs on confirm and clears the stored phone; the second does
            // nothing on cancel.
            this.showAlert("确定注销账号吗？" ,"", {
                removeBindPhone()
                toast("注销成功")
                this.finish()
            }, {})
        }

        // The logout button is hidden, though its handler is still attached.
        binding.loginoutButton.visibility = View.GONE
        binding.loginoutButton.setOnClickListener {

            if (getBindPhone() == null) {
                toast("没有登录手机号")
                return@setOnClickListener
            }

            this.showAlert("确定退出账号吗？" ,"", {
                removeBindPhone()
                toast("退出成功")
                this.finish()
            }, {})
        }

        // 显示激活按钮
        val dic = getALLActivateDev()
        println("dic:$dic")
        var dataDicKey = ""
        var dataDicValue = ""
        var shouldShow = false
        // Keeps the last entry whose value is non-null and not "activate". For example, {A:
        // "activate", B: "x1"} gives key B, value x1, and shows the button.
        for ((key, _) in dic) {
            if (dic[key] != null && dic[key] != "activate") {
                shouldShow = true
                dataDicKey = key
                dataDicValue = dic[key] as String
            }
        }
        binding.activateTv.visibility = if (shouldShow) View.VISIBLE else View.GONE

        // 设备激活
        binding.activateTv.setOnClickListener {
            // Activation is refused before any confirmation when there is no network.
            if (!NetWorkUtils.isConnected(this)) {
                this.showAlert("当前网络不可用,请到有网络的地方激活设备。", null, {}, null)
                return@setOnClickListener
            }

            // The key is shown as the alert message and the value is sent to the server. On
            // success the key is marked "activate", so the button stays hidden next time. Either
            // outcome closes the screen after its alert.
            this.showAlert("确定激活设备？",dataDicKey , {
                Api.postDeviceActivate(dataDicValue) { success, error ->
                    if (success) {
                        saveActivateDev(dataDicKey , "activate")
                        this.showAlert("设备激活成功", null, { this.finish() }, null)
                    }else {
                        this.showAlert(error, null, { this.finish() }, null)
                    }
                }
            }, null)
        }

        binding.privacyTv.setOnClickListener {
            startActivity<WebActivity>("url" to "http://vendor.example/xieyi/support2.html")
        }

        binding.userTv.setOnClickListener {
            startActivity<WebActivity>("url" to "http://vendor.example/xieyi/support1.html")
        }

        // A versionName of 1.2.0 in factory mode is shown with the suffix, as v1.2.0_factory.
        var version = "版本号：v" + getVersionName()

        if (isToFactory()) {
            version += "_factory"
        }

        binding.versionTv.text = version

    }

    // 获取验证码
    private fun getCode(phone: String) {
        loadingDialog?.close()
        loadingDialog = LoadingDialog(this)
        loadingDialog?.show()
        Api.getVerifyCode(phone) { success, error ->
            loadingDialog?.close()
            println("Api.getVerifyCode:${error}")
            if (!success) {
                toast(error)
                return@getVerifyCode
            }
            toast("短信验证码已发送，请查收")
            binding.codeEt.requestFocus()
            // 启动定时器
            countdown = 60
            // The task runs at once and then every 1000 ms, hopping to the UI thread to touch
            // views. It shows 60s down to 1s, and on the 61st tick resets the label and cancels
            // itself.
            timer = Timer()
            timer?.schedule(object : TimerTask(){
                override fun run() {
                    runOnUiThread {
                        if (countdown == 0) {
                            binding.codeBtn.text = "获取验证码"
                            timer?.cancel()
                        }else {
                            binding.codeBtn.text = "$countdown"
                            binding.codeBtn.text = "${countdown}s后重试"
                            countdown -= 1
                        }
                    }
                }
            }, 0, 1000)

        }
    }

    // 提交验证码
    private fun sendCode(phone: String, code: String) {
        loadingDialog?.close()
        loadingDialog = LoadingDialog(this)
        loadingDialog?.show()
        Api.sendVerifyCode(phone, code) { success, error ->
            loadingDialog?.close()
            if (!success) {
                toast(error)
                return@sendVerifyCode
            }
            toast("绑定成功")
            saveBindPhone(phone)
            // Finishes on the UI thread 500 ms after success, once the toast has been shown.
            Timer().schedule(object : TimerTask() {
                override fun run() {
                    runOnUiThread {
                        finish()
                    }
                }
            }, 500)

        }
    }


    /**
     * Falls back to an empty version label when the package lookup throws NameNotFoundException.
     */
    private fun getVersionName(): String {
        return try {
            val packInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_CONFIGURATIONS)
            return packInfo.versionName
        } catch (e: PackageManager.NameNotFoundException) {
            ""
        }
    }
}
