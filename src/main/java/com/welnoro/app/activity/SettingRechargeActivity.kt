/*
 * Shows a recharge QR code for the device serial passed in the launching intent, and lets the user
 * save either the official-account image or the recharge code by long-pressing it. onCreate reads
 * the serial, setupView wires the listeners, and createData builds the QR address and loads it
 * with Glide. The gifIv listener reads qrCode at press time, so it saves whatever address
 * createData last set.
 */
package com.welnoro.app.activity

import android.os.Bundle
import com.bumptech.glide.Glide
import com.welnoro.app.databinding.ActivitySettingRechargeBinding
import com.welnoro.app.utils.SaveNetPhotoUtils

class SettingRechargeActivity : BaseActivity() {
    // 界面视图绑定实例
    private lateinit var binding: ActivitySettingRechargeBinding
    // 设备SN号
    var sn: String = ""
    // 二维码URL

    var qrCode: String = ""


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 初始化视图绑定
        binding = ActivitySettingRechargeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // 获取传入的设备SN号
        sn = (intent.getStringExtra("sn") as String?).toString()

        // 设置UI事件和数据
        setupView()
        createData()
    }

    /**
     * 设置UI事件监听
     */
    private fun setupView() {
        // 返回按钮点击事件
        binding.backBtn.setOnClickListener {
            finish()
        }

        // 通知文本设置
        binding.noticeTv.text = "注：请前往微信，扫描公众号二维码，\n关注\"示例充电\"，再扫描充值二维码进行充值"

        // 公众号二维码长按事件
        binding.ercode.setOnLongClickListener {
            showAlert("确定保存图片吗？", null, {
                SaveNetPhotoUtils.savePhoto(
                    this,
                    "http://card.service.example/uploads/hp.jpg",
                    "示例充电.jpeg"
                )
            }, {})
            // Returning true consumes the long press, so no ordinary click is also delivered.
            true
        }

        // 充值二维码长按事件
        binding.gifIv.setOnLongClickListener {
            showAlert("确定保存图片吗？", null, {
                SaveNetPhotoUtils.savePhoto(this, qrCode, "$sn.jpeg")
            }, {})
            true
        }
    }

    /**
     * 创建充值二维码数据
     */
    private fun createData() {
        // 生成二维码URL
        qrCode = "http://qr.service.example/qrcode/build?text=http://card.service.example/index/fcard/cardinfo?cardnum=${sn}"

        // 加载并显示二维码
        Glide.with(this)
            .load(qrCode)
            .into(binding.gifIv)
    }
}
