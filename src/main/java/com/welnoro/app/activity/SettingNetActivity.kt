/*
 * Shows the settings screen for one charging device, chosen by the extras passed to it, and routes
 * each settings row to a sub-screen or a control command. onCreate reads the device identifiers,
 * then setupView wires the rows and hides those that do not apply to the device's type, version or
 * user role. A local broadcast listener then keeps the courtesy-light switch and lightRecord0 in
 * step with parameters reported elsewhere. The light switch calls netChargeCmd, which shows a
 * timed waiting dialog while posting the command through Api.
 */
package com.welnoro.app.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.welnoro.app.api.Api
import com.welnoro.app.bean.DeviceType
import com.welnoro.app.databinding.ActivityNetSettingBinding
import com.welnoro.app.utils.getBindPhone
import com.welnoro.app.utils.getCutModeAppointmentTime
import com.welnoro.app.utils.context
import com.welnoro.app.utils.getDeviceName
import com.welnoro.app.utils.getDeviceNetSim
import com.welnoro.app.utils.getDeviceNetSn
import com.welnoro.app.utils.getDevicePwd
import com.welnoro.app.utils.deviceType
import com.welnoro.app.utils.saveCutModeAppointmentTime
import com.welnoro.app.utils.verOta
import com.xiasuhuei321.loadingdialog.view.LoadingDialog
import java.util.Timer
import java.util.TimerTask
import org.jetbrains.anko.startActivity

class SettingNetActivity: BaseActivity() {
    private lateinit var binding: ActivityNetSettingBinding

    /**
     * Forwarded unchanged to the OTA, light, Wi-Fi and carport-alert screens.
     */
    private var isNet = false
    private var deviceId = ""
    private var mac = ""
    private var sn = ""
    private var softwareVersion = ""
    private var isShareUser = false
    private var name: String? = null
    private var isCutModeAppointmentTime = false
    /**
     * Set only by the broadcast receiver; stays empty until a chargeSetParameters broadcast
     * arrives.
     */
    private var lightRecord0 = ""
    var ctrlWaitDialog: LoadingDialog? = null
    lateinit var receiver: BroadcastReceiver

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityNetSettingBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Defaults to true when the extra is missing.
        isNet = intent.getBooleanExtra("isNet", true)
        // Calling toString on a nullable String turns a missing extra into the text "null", not an
        // empty string; the same holds for mac, sn and softwareVersion.
        deviceId = (intent.getStringExtra("deviceId") as String?).toString()
        mac = (intent.getStringExtra("mac") as String?).toString()
        getDeviceNetSn(deviceId).let {
            sn = it.toString()
        }
        softwareVersion = (intent.getStringExtra("softwareVersion") as String?).toString()
        isShareUser = intent.getBooleanExtra("isShareUser", false)

        setupView()

        receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                // The payload must be present and hold at least six dash-separated fields. For
                // example, "a-b-c-d-1-x" selects the light mode and stores "x".
                val content = intent?.getStringExtra("chargeSet")!!
                val datas = content.split("-")
                binding.smartCourtesyLightMode.isSelected = datas[4] == "1"
                lightRecord0 = datas[5]
            }
        }
        // Registered for the activity's whole lifetime and removed in onDestroy.
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, IntentFilter("chargeSetParameters"))
        initBroadcast(true, true)
    }

    private fun setupView() {
        binding.backBtn.setOnClickListener { finish() }
        binding.manualBtn.setOnClickListener { startActivity<OperationManualActivity>("isNew" to true) }
        binding.personalBtn.setOnClickListener { startActivity<PersonalActivity>() }
        binding.otaBtn.setOnClickListener { startActivity<HiPileOtaActivity>("isNet" to isNet, "deviceId" to deviceId, "mac" to mac, "softwareVersion" to softwareVersion) }
        System.out.println("softwareVersion:" + softwareVersion)
        // Hides the OTA row when the version starts with "H" or verOta rejects it.
        if (softwareVersion == null || softwareVersion.toString().startsWith("H") || !verOta(softwareVersion)) binding.otaBtn.visibility = View.GONE

        // The cut mode is stored per deviceId, so the label reflects the last saved choice for
        // this device.
        isCutModeAppointmentTime = getCutModeAppointmentTime(deviceId)
        binding.cutMode.text = if (isCutModeAppointmentTime) "国标" else "特斯拉"
        binding.cutModeBtn.setOnClickListener {
            isCutModeAppointmentTime = !isCutModeAppointmentTime
            binding.cutMode.text = if (isCutModeAppointmentTime) "国标" else "特斯拉"
            saveCutModeAppointmentTime(deviceId, isCutModeAppointmentTime)
        }
        // The row is hidden after being wired, so its toggle cannot be reached from the screen.
        binding.cutModeBtn.visibility = View.GONE
        binding.privateShareBtn.setOnClickListener { startActivity<ShareActivity>("sn" to "$sn") }
        binding.privateShareBtn.visibility = if (isShareUser) View.VISIBLE else View.GONE

        binding.imeiTv.text = "IMEI: ${sn}"
        binding.simTv.text = "SIM: ${getDeviceNetSim(deviceId)}"

        name = getDeviceName(deviceId)
        // A null name makes the let expression null, which never equals HiPileXJ, so the five
        // device-specific rows are hidden. Only HiPileXJ devices keep them and lose the personal
        // row instead.
        if (name?.let { it.deviceType() } != DeviceType.HiPileXJ) {
            binding.lightsBtn.visibility = View.GONE
            binding.wifiBtn.visibility = View.GONE
            binding.carportAlertBtn.visibility = View.GONE
            binding.smartCourtesyLightBtn.visibility = View.GONE
            binding.rechargeBtn.visibility = View.GONE
        }
        else binding.personalBtn.visibility = View.GONE

        // lightRecord0 is read at click time, so it carries the latest value received by the
        // broadcast.
        binding.lightsBtn.setOnClickListener { startActivity<SettingLightActivity>("deviceId" to deviceId, "mac" to mac, "sn" to sn, "isNet" to isNet, "lightRecord0" to lightRecord0) }
        binding.wifiBtn.setOnClickListener { startActivity<SettingWifiActivity>("deviceId" to deviceId, "mac" to mac, "sn" to sn, "isNet" to isNet) }
        binding.carportAlertBtn.setOnClickListener { startActivity<SettingCarportAlertActivity>("deviceId" to deviceId, "mac" to mac, "sn" to sn, "isNet" to isNet) }
        binding.smartCourtesyLightMode.setOnClickListener {
            // Sends the opposite of the current selection ("0" when selected). The selection
            // itself is not flipped here; it changes only when the next broadcast reports the new
            // state.
            netChargeCmd("led_mode", if (!binding.smartCourtesyLightMode.isSelected) "1" else "0")
        }
        binding.rechargeBtn.setOnClickListener { startActivity<SettingRechargeActivity>("sn" to sn) }
    }

    override fun onReceiveDeviceMsg(msg: String) {
        super.onReceiveDeviceMsg(msg)
    }

    override fun onDestroy() {
        super.onDestroy()
        ctrlWaitDialog?.close()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver)
    }

    /**
     * Every parameter except type has a default, so callers pass only what a command needs. car
     * defaults to "1"; the others default to empty strings.
     */
    private fun netChargeCmd(type: String, statu: String = "", currt_hh: String = "", currt_mm: String = "", currt_ss: String = "", book_hh: String = "", book_mm: String = "", begin_t: String = "", end_t: String = "", car: String = "1") {
        System.out.println("netChargeCmd")
        System.out.println(this.sn)
        val sn = this.sn
        // Replaces any earlier dialog reference without closing it.
        ctrlWaitDialog = LoadingDialog(this)
            .setLoadingText("正在执行...")
        ctrlWaitDialog?.show()
        // The waiting dialog closes itself after 1.5 s, regardless of the server reply
        Timer().schedule(object : TimerTask() {
            override fun run() {
                runOnUiThread {
                    // Clearing the field lets onDestroy skip a dialog the timer has already
                    // closed.
                    if (ctrlWaitDialog != null) ctrlWaitDialog?.close()
                    ctrlWaitDialog = null
                }
            }
        }, 1500)
        // The callback only logs the result, so the screen changes only through later broadcasts.
        Api.postControlAction(sn, getDevicePwd(deviceId).toString(), getBindPhone().toString(), type, statu, currt_hh, currt_mm, currt_ss, book_hh, book_mm, begin_t, end_t, car) { bool, msg, body ->
            System.out.println("Api.postControlAction")
            System.out.println(msg)
        }
    }
}
