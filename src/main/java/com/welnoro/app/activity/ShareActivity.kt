/*
 * Shows the sharing screen for the device whose sn arrives in the launching intent, and lets the
 * user turn sharing on or revoke it. onCreate hides both panels, then shareOpen asks
 * Api.postDevShare for the current state. A response carrying "sp" reveals linearLayout2 with the
 * QR image from "qr"; any other response reveals linearLayout1 with the sign-up form. In the form,
 * getCode requests an SMS code and starts a 60-second countdown that blocks repeat requests.
 * sendCode submits phone, code, password and sn through Api.postSp and calls shareOpen again on
 * success to refresh the panels.
 */
package com.welnoro.app.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import com.bumptech.glide.Glide
import com.welnoro.app.api.Api
import com.welnoro.app.databinding.ActivityShareBinding
import com.welnoro.app.utils.NetWorkUtils
import com.welnoro.app.utils.SaveNetPhotoUtils
import com.welnoro.app.utils.getBindPhone
import com.xiasuhuei321.loadingdialog.view.LoadingDialog
import java.util.Timer
import java.util.TimerTask
import org.jetbrains.anko.startActivity

/**
 * 共享私桩
 */
class ShareActivity : BaseActivity() {
    private lateinit var binding: ActivityShareBinding
    private var isAgree = false
    /**
     * Seconds left before another code may be requested; codeBtn refuses clicks while it is above
     * zero, and the timer task counts it down.
     */
    private var countdown = 0
    private var timer: Timer? = null

    /**
     * Set to true only in shareOpen's callback and never cleared here, so once sharing is seen
     * open, later refreshes keep linearLayout2 shown.
     */
    private var isShareOpen = false
    private var loadingDialog: LoadingDialog? = null

    private var sn = ""
    /**
     * Holds the "qr" value from the share response; it stays empty until sharing is found open,
     * and the long-press save uses it.
     */
    private var qrCode = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityShareBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // A missing extra makes the cast yield null, and calling toString() on a null String? in
        // Kotlin gives the text "null", so sn is never a Kotlin null.
        sn = (intent.getStringExtra("sn") as String?).toString()

        // Both panels stay hidden until shareOpen's response decides which one to show.
        binding.linearLayout1.visibility = View.GONE
        binding.linearLayout2.visibility = View.GONE

        binding.agreeV.visibility = View.GONE

        shareOpen()

        setupView()
    }

    fun shareOpen() {
        // Without a connection no request is made; the alert's confirm action closes the screen.
        if (!NetWorkUtils.isConnected(this)) {
            loadingDialog?.close()
            showAlert("当前网络不可用", "",
                    {
                        finish()
                    }, null)
            return
        }

        Api.postDevShare(sn) { success, message, map ->
            loadingDialog?.close()

            // The value of "sp" is only tested for presence; when it is present, "qr" must be a
            // String or the cast throws.
            val sp = map["sp"]
            if (sp != null) {
                isShareOpen = true
                qrCode = map["qr"] as String
                Glide.with(this).load(map["qr"]).into(binding.gifIv)
            }

            // Hiding both panels first means exactly one panel is visible after each response,
            // even when shareOpen runs again after sendCode.
            binding.linearLayout1.visibility = View.GONE
            binding.linearLayout2.visibility = View.GONE

            if (isShareOpen) {
                binding.linearLayout2.visibility = View.VISIBLE
            } else {
                binding.linearLayout1.visibility = View.VISIBLE
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    private fun setupView() {
        binding.backBtn.setOnClickListener {
            finish()
        }

        binding.phoneEt.setText(getBindPhone())

        binding.codeBtn.setOnClickListener {
            // countdown is only changed on the UI thread, so this check sees the value the timer
            // task last wrote.
            if (countdown > 0) {
                toast("请稍后重试")
                return@setOnClickListener
            }
            getCode(binding.phoneEt.text.toString())
        }

        binding.eyeBtn.setOnClickListener {
            binding.eyeBtn.isSelected = !binding.eyeBtn.isSelected
            if (binding.eyeBtn.isSelected) {
                binding.pwdEt.transformationMethod =
                        HideReturnsTransformationMethod.getInstance(); //显示密码
            } else {
                binding.pwdEt.transformationMethod =
                        PasswordTransformationMethod.getInstance(); //隐藏密码
            }
            // Swapping the transformation method can move the cursor, so it is put back at the end
            // of the text.
            binding.pwdEt.setSelection(binding.pwdEt.text.length);
        }

        binding.agreeBtn.setOnClickListener {
            binding.agreeBtn.isSelected = !binding.agreeBtn.isSelected
            isAgree = binding.agreeBtn.isSelected
        }

        binding.directionTv.setOnClickListener {
            startActivity<WebActivity>("url" to "http://vendor.example/?pages_42/")
        }

        binding.privacyTv.setOnClickListener {
            startActivity<WebActivity>("url" to "http://vendor.example/?pages_41/")
        }

        // Only the code and the password are checked for emptiness; the phone text is sent as
        // typed.
        binding.confirmButton.setOnClickListener {
            val phoneText = binding.phoneEt.text.toString()
            val codeText = binding.codeEt.text.toString()
            val pwdText = binding.pwdEt.text.toString()

            if (codeText.isEmpty()) {
                toast("请输入验证码")
                return@setOnClickListener
            }

            if (pwdText.isEmpty()) {
                toast("请输入密码")
                return@setOnClickListener
            }

            sendCode(phoneText, codeText, pwdText, sn)
        }

        binding.goToAdmin.setOnClickListener {
            val intent = Intent()
            intent.action = Intent.ACTION_VIEW
            val url = "http://portal.vendor.example/index/sp/login.html?notwx=1"
            val content_url = Uri.parse(url)
            intent.data = content_url
            startActivity(intent)
        }

        // Saves whatever qrCode holds under a name made of the current time in milliseconds plus
        // ".jpeg"; returning true consumes the long press.
        binding.gifIv.setOnLongClickListener {
            showAlert("确定保存图片吗？", null, {
                SaveNetPhotoUtils.savePhoto(
                        this,
                        qrCode,
                        System.currentTimeMillis().toString() + ".jpeg"
                )
            }, {

            })
            return@setOnLongClickListener true
        }

        binding.unbindTv.setOnClickListener {
            showAlert("确定注销私桩共享吗？", "", {
                // Revoking uses the stored bound phone rather than the phoneEt text, and the
                // screen closes only when the server reports success.
                val phone = getBindPhone().toString()
                Api.postDevShareWriteoff(sn, phone) { success, message, map ->
                    toast(message)
                    if (success) {
                        finish()
                    }
                }
            }, {

            })
        }
    }

    private fun getCode(phone: String) {
        // Any earlier dialog is closed before the field is replaced, so no dialog that is still
        // showing loses its reference.
        loadingDialog?.close()
        loadingDialog = LoadingDialog(this)
        loadingDialog!!.show()

        Api.getShareVerifyCode(phone) { success, message ->
            loadingDialog?.close()
            if (!success) {
                toast(message)
            } else {
                toast("短信验证码已发送，请查收")
                binding.codeEt.requestFocus()
                // Trace: the first tick fires at once, shows "60s后重试" and drops countdown to 59.
                // After 60 ticks countdown reaches 0, and the 61st tick, about 60 seconds in,
                // restores the label and cancels the timer.
                countdown = 60
                timer = Timer()
                timer?.schedule(object : TimerTask() {
                    override fun run() {

                        // A TimerTask runs on the Timer's background thread, so the view updates
                        // and the countdown change are posted to the UI thread.
                        runOnUiThread {
                            if (countdown == 0) {
                                binding.codeBtn.text = "获取验证码"
                                timer?.cancel()
                            } else {
                                binding.codeBtn.text = countdown.toString()
                                binding.codeBtn.text = "${countdown}s后重试"
                                countdown -= 1
                            }
                        }

                    }
                }, 0, 1000)
            }
        }
    }

    private fun sendCode(phone: String, code: String, pass: String, sn: String) {
        loadingDialog?.close()
        loadingDialog = LoadingDialog(this)
        loadingDialog!!.show()

        // The server message is shown whatever the outcome; only on success does confirming the
        // alert reload the share state through shareOpen.
        Api.postSp(account = phone, code = code, pwd = pass, sn = sn) { success, message ->
            loadingDialog?.close()
            showAlert(message, null, {
                if (success) {
                    shareOpen()
                }
            }, null)
        }
    }

    private fun privacyDialog() {
    }
}
