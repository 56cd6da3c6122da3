/*
 * Shows a debug panel of a charging pile's live readings, taken from one of two sources chosen by
 * isNet. Locally, a Timer polls DeviceManager.device as a ChargingPile every 500 ms and posts
 * update() to the UI thread. In net mode, rows are filled from local broadcasts whose "chargeD"
 * extra is a dash-separated record. The receiver is registered in onCreate in both modes. Both are
 * torn down in dismiss, where the receiver is unregistered and any timer is cancelled.
 */
package com.welnoro.app.dialog

import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.welnoro.app.DeviceManager
import com.welnoro.app.bean.ChargingPile
import com.welnoro.app.databinding.DialogChargeDebugaBinding
import com.welnoro.app.utils.getDeviceName
import com.welnoro.app.utils.getDeviceNetSim
import java.util.Timer
import java.util.TimerTask

/**
 * isNet selects the data source, deviceId is passed to the name and SIM lookups, and isXJ decides
 * whether the radar row stays visible.
 */
class ChargeDebugaDialog(
    context: Context, val isNet: Boolean = false, val deviceId: String = ""
    , val isXJ: Boolean = false
) : Dialog(context) {
    private lateinit var binding: DialogChargeDebugaBinding
    /**
     * Model tag derived once from the device name and prefixed to the OTA version by both the poll
     * and broadcast paths.
     */
    private var typeName: String = ""
    /**
     * Created only when isNet is false, so it stays null in net mode and dismiss checks it before
     * cancelling.
     */
    private var timer: Timer? = null
    private var num: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogChargeDebugaBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val name: String = if (!isNet) {
            (DeviceManager.device as ChargingPile).name
        } else {
            getDeviceName(deviceId).toString()
        }
        if (!isNet)
            timer = Timer()
        if (!isNet)
            // Delay 0 and period 500 give a first tick at once and then about two per second. run
            // executes on the timer thread, so update is posted to the root view to touch views on
            // the main thread.
            timer?.schedule(object : TimerTask() {
                override fun run() {
                    binding.root.post { update() }
                    num / 5
                    num++
                }
            }, 0, 500) //立即执行，然后每隔500毫秒执行一次

        if (!isXJ)
            binding.raderV.visibility=View.GONE

        // The first match wins, so order matters: a name containing both "2GV1" and "XJ" yields
        // "2GV1", and one with "JA" and "XJ" yields "JA". Names matching none get the fallback
        // label.
        if (name.contains("2GV0")) typeName = "2GV0"
        else if (name.contains("2GV1")) typeName = "2GV1"
        else if (name.contains("2GUY")) typeName = "2GUY"
        else if (name.contains("2HLV")) typeName = "2HLV"
        else if (name.contains("2JDV")) typeName = "2JDV"
        else if (name.contains("JA")) typeName = "JA"
        else if (name.contains("JB")) typeName = "JB"
        else if (name.contains("JX")) typeName = "JX"
        else if (name.contains("YT")) typeName = "YT"
        else if (name.contains("TG")) typeName = "TG"
        else if (name.contains("4H")) typeName = "4H"
        else if (name.contains("7H")) typeName = "7H"
        else if (name.contains("8H")) typeName = "8H"
        else if (name.contains("4W")) typeName = "4W"
        else if (name.contains("8W")) typeName = "8W"
        else if (name.contains("XJ")) typeName = "XJ"
        else if (name.contains("WP")) typeName = "WP"
        else if (name.contains("WX")) typeName = "WX"
        else if (name.contains("WY")) typeName = "WY"
        else if (name.contains("WG")) typeName = "WG"
        else typeName = "未知"
        // Looked up once here and shown unchanged on every broadcast, since the record itself
        // carries no SIM field.
        val sim = getDeviceNetSim(deviceId).toString()
        receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                val d = intent?.getStringExtra("chargeD")
                // Indices 0 to 19 are read, so a record needs at least 20 fields. Fields 13, 14
                // and 15 are joined with spaces into the order row.
                val list = d!!.split("-")
                binding.typeOta.text = "$typeName(" + list[0] + ")"
                // Only the exact text "1" shows ON; any other value shows OFF.
                binding.let4g.text = if (list[1] == "1") "ON" else "OFF"
                binding.csq.text = list[2]
                binding.cp.text = list[3]
                binding.cpStatus.text = list[4]
                binding.rel.text = if (list[5] == "1") "ON" else "OFF"
                binding.chargeStu.text = list[6]
                binding.vmin.text = if (list[7] == "1") "ON" else "OFF"
                binding.share.text = list[8]
                binding.l1Temp.text = list[9]
                binding.l2l3Temp.text = list[10]
                binding.doorStu.text = list[11]
                binding.portStu.text = list[12]
                binding.orderTime.text = list[13] + " " + list[14] + " " + list[15]
                binding.rtcTime.text = list[16]
                binding.imei.text = list[17]
                binding.sim.text = sim
                // The comparison is strict, so "150.5" shows ON and "150" shows OFF; the field
                // must parse as a float.
                binding.pe.text = if (list[18].toFloat() > 150) "ON" else "OFF"
                binding.radar.text = list[19]
            }
        }
        LocalBroadcastManager.getInstance(context).registerReceiver(
            receiver, IntentFilter("chargeDebug")
        )
    }

    lateinit var receiver: BroadcastReceiver

    /**
     * Undoes both registrations made in onCreate; the timer exists only in local mode.
     */
    override fun dismiss() {
        super.dismiss()
        LocalBroadcastManager.getInstance(context).unregisterReceiver(
            receiver
        )
        if (null != timer)
            timer!!.cancel()
    }

    /**
     * Reads the current pile on each tick. Unlike the broadcast path, share, door and plug state
     * arrive as booleans and are rendered ON or OFF here.
     */
    private fun update() {
        val cp = DeviceManager.device as ChargingPile
        binding.typeOta.text = typeName + "(" + cp.otaVer + ")"
        binding.let4g.text = if (cp.isLet4g) "ON" else "OFF"
        binding.csq.text = cp.csq.toString()+""
        binding.cp.text = cp.debugCP
        binding.cpStatus.text = cp.debugCPStatus
        binding.rel.text = if (cp.isRel) "ON" else "OFF"
        binding.chargeStu.text = cp.debugCharge
        binding.vmin.text = if (cp.vmin) "ON" else "OFF"
        binding.share.text = if (cp.isShare) "ON" else "OFF"
        binding.l1Temp.text = cp.debugL1
        binding.l2l3Temp.text = cp.debugL2L3
        binding.doorStu.text = if (cp.isDoorOpen) "ON" else "OFF"
        binding.portStu.text = if (cp.isPlugIn) "ON" else "OFF"
        // Joins order flag, time and mode, for example "ON 22:00 Many".
        binding.orderTime.text =
            "${if (cp.isOrder) "ON" else "OFF"} ${cp.orderTime} ${if (cp.orderMode) "Many" else "Once"}"
        binding.rtcTime.text = cp.debugDevTime
        binding.imei.text = cp.sn
        binding.sim.text = cp.sim
        binding.pe.text = if (cp.peVoltage.toFloat() > 150) "ON" else "OFF"
        binding.radar.text=cp.radar

    }
}
