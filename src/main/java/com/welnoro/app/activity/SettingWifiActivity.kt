/*
 * Shows and toggles the Wi-Fi switch and the no-flow notice of a charging pile, either through the
 * network control API or over a direct local device link. For network devices the view changes
 * only when the chargeSetParameters local broadcast arrives. For local devices a Timer also reads
 * the shared HiPile every 500 ms. The tap handler does not set the switch itself: it sends a
 * command, and the broadcast or the next poll shows the result. onDestroy cancels the poll, closes
 * any open dialog and unregisters the receiver.
 */
package com.welnoro.app.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.welnoro.app.DeviceManager
import com.welnoro.app.api.Api
import com.welnoro.app.bean.HiPile
import com.welnoro.app.databinding.ActivitySettingWifiBinding
import com.welnoro.app.utils.getBindPhone
import com.welnoro.app.utils.context
import com.welnoro.app.utils.getDeviceNetSn
import com.welnoro.app.utils.getDevicePwd
import com.xiasuhuei321.loadingdialog.view.LoadingDialog
import java.util.Timer
import java.util.TimerTask

class SettingWifiActivity : BaseActivity() {
    // 界面视图绑定实例
    private lateinit var binding: ActivitySettingWifiBinding

    // 充电设置参数广播接收器
    private lateinit var receiver: BroadcastReceiver

    // 设备状态轮询定时器
    private var getStatusTimer: Timer? = null

    // 标识是否为网络设备
    private var isNet: Boolean = false

    // 设备ID
    private var deviceId: String = ""

    // 设备MAC地址
    private var mac: String = ""

    // 设备序列号
    private var sn: String = ""

    // 充电桩设备对象
    private lateinit var device: HiPile

    // 控制操作等待对话框
    var ctrlWaitDialog: LoadingDialog? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 初始化视图绑定
        binding = ActivitySettingWifiBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // 获取设备信息参数
        isNet = intent.getBooleanExtra("isNet", false)
        deviceId = (intent.getStringExtra("deviceId") as String?).toString()
        mac = (intent.getStringExtra("mac") as String?).toString()
        // sn comes from the stored net serial for deviceId, not from the intent, and it is the
        // value netChargeCmd sends to the API.
        sn = getDeviceNetSn(deviceId).toString()

        // 设置WiFi提示文本
        binding.wifiNoticeTv.text = "注：需要连接\"星舰WI-FI\"才能进行\"Wi-Fi设置\""

        // 初始状态隐藏流量提示
        binding.flowTv.visibility = View.INVISIBLE

        // 注册充电设置参数广播接收器
        receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                // The broadcast must carry a chargeSet extra that splits on dashes into at least
                // seven fields, or the !! or the index 6 read throws. For example, "1-0-0-0-0-0-1"
                // selects the switch and shows the flow notice.
                val chargeSet = intent?.getStringExtra("chargeSet")!!
                val statusList = chargeSet.split("-")
                binding.wifiSwicthBtn.isSelected = statusList[0] == "1"
                binding.flowTv.visibility = if (statusList[6] == "1") View.VISIBLE else View.INVISIBLE
            }
        }
        // 注册本地广播
        LocalBroadcastManager.getInstance(context)
            .registerReceiver(
                receiver, IntentFilter("chargeSetParameters")
            )

        // 如果不是网络设备，启动状态轮询
        if (!isNet) {
            // device is assigned only on this branch, and only non-network paths read it (the poll
            // and the local sendWifi click). Reading it while isNet is true would throw
            // UninitializedPropertyAccessException.
            device = DeviceManager.device as HiPile

            binding.wifiSwicthBtn.isSelected = device.isWifi
            binding.flowTv.visibility = if (device.isNoFlow) View.VISIBLE else View.INVISIBLE
            getStatusTimerClick()
        }

        // 设置UI事件监听
        setupView()

        // 初始化广播
        initBroadcast(true, true)
    }

    /**
     * 启动设备状态轮询定时器
     * 每0.5秒查询一次设备状态
     */
    private fun getStatusTimerClick() {
        // Cancelling any earlier timer first keeps a single poll running if this is called again.
        getStatusTimer?.cancel()
        getStatusTimer = Timer()
        getStatusTimer!!.schedule(object : TimerTask() {
            override fun run() {
                // TimerTask runs on a background thread, so the view update is posted to the main
                // thread. With delay 0 and period 500, the first refresh happens at once and then
                // twice a second.
                runOnUiThread { getStatus() }
            }
        }, 0, 500)
    }

    /**
     * 获取并更新设备状态UI
     */
    private fun getStatus() {
        // 设置WiFi开关状态
        binding.wifiSwicthBtn.isSelected = device.isWifi

        // 显示流量提示
        binding.flowTv.visibility = if (device.isNoFlow) {
            View.VISIBLE
        } else {
            View.INVISIBLE
        }
    }

    /**
     * 设置UI事件监听
     */
    private fun setupView() {
        // 返回按钮点击事件
        binding.backBtn.setOnClickListener {
            finish()
        }

        // WiFi开关按钮点击事件
        binding.wifiSwicthBtn.setOnClickListener {
            if (isNet) {
                // 网络设备通过接口控制
                netChargeCmd("wifi", if (binding.wifiSwicthBtn.isSelected) "0" else "1")
            } else {
                // 本地设备直接发送WiFi控制指令
                device.sendWifi(!binding.wifiSwicthBtn.isSelected)
            }
        }

        // WiFi设置按钮点击事件，打开本地IP页面
        binding.wifiSetBtn.setOnClickListener {
            val uri = Uri.parse("http://192.168.8.1")
            startActivity(Intent(Intent.ACTION_VIEW, uri))
        }
    }

    /**
     * 页面销毁时释放资源
     */
    override fun onDestroy() {
        super.onDestroy()
        // 关闭加载对话框
        if (ctrlWaitDialog != null) {
            ctrlWaitDialog?.close()
        }
        // 取消状态轮询定时器
        if (getStatusTimer != null) {
            // Stops the poll from posting getStatus after the views are gone.
            getStatusTimer!!.cancel()
        }
        // 注销广播接收器
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver)
    }

    /**
     * 发送网络设备控制指令
     * @param type 控制类型(wifi)
     * @param statu 目标状态(1=开,0=关)
     */
    private fun netChargeCmd(
        type: String,
        statu: String = "",
        currt_hh: String = "",
        currt_mm: String = "",
        currt_ss: String = "",
        book_hh: String = "",
        book_mm: String = "",
        begin_t: String = "",
        end_t: String = "",
        car: String = "1"
    ) {
        println("netChargeCmd")
        println(sn)

        // 显示加载对话框
        ctrlWaitDialog = LoadingDialog(this)
            .setLoadingText("正在执行...")
        // The dialog stays for a fixed 1.5 seconds: the timer below closes it whether or not the
        // API has replied, and the reply callback only logs.
        ctrlWaitDialog?.show()

        // 1.5秒后自动关闭对话框
        Timer().schedule(object : TimerTask() {
            override fun run() {
                runOnUiThread {
                    // The null check and reset let onDestroy skip a dialog that this timer has
                    // already closed.
                    if (ctrlWaitDialog != null) {
                        ctrlWaitDialog?.close()
                        ctrlWaitDialog = null
                    }
                }
            }
        }, 1500)

        // 调用API发送控制指令
        Api.postControlAction(
            sn,
            getDevicePwd(deviceId).toString(),
            getBindPhone().toString(),
            type,
            statu,
            currt_hh,
            currt_mm,
            currt_ss,
            book_hh,
            book_mm,
            begin_t,
            end_t,
            car
        ) { success, msg, data ->
            println("Api.postControlAction")
            println(msg)
        }
    }
}
