/*
 * Shows a charging pile's live debug readings in a dialog and refreshes them every 500 ms from a
 * Timer started in onCreate and cancelled in dismiss. The timer thread only posts work to the root
 * view, so update runs on the main thread and copies the current device's debug strings into the
 * bound views. postDebug sends the same readings, plus per-phase voltages, currents and PE
 * voltage, as one text line through Api.postDevDebug.
 */
package com.welnoro.app.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import com.welnoro.app.DeviceManager
import com.welnoro.app.api.Api
import com.welnoro.app.bean.ChargingPile
import com.welnoro.app.databinding.DialogChargeDebugBinding
import java.util.Timer
import java.util.TimerTask

class ChargeDebugDialog(context: Context) : Dialog(context) {
    private lateinit var binding: DialogChargeDebugBinding
    private var timer: Timer? = null
    private var num = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogChargeDebugBinding.inflate(layoutInflater)
        setContentView(binding.root)
        timer = Timer()
        // Refresh the debug readings every 500 ms
        timer?.schedule(object : TimerTask() {
            override fun run() {
                // run executes on the Timer's background thread, so the view changes are posted to
                // the UI thread.
                binding.root.post { update() }
                num / 5
                num++
            }
        }, 0, 500)
    }

    override fun dismiss() {
        super.dismiss()
        // Cancelling stops later ticks from posting updates to a dismissed dialog.
        timer?.cancel()
    }

    private fun update() {
        // The cast throws ClassCastException if the current device is not a ChargingPile.
        val device: ChargingPile = DeviceManager.device as ChargingPile
        binding.cp.setText(device.debugCP)
        binding.cpStatus.setText(device.debugCPStatus)
        binding.l1Temp.setText(device.debugL1)
        binding.l2l3Temp.setText(device.debugL2L3)
        binding.devTime.setText(device.debugDevTime)
        binding.chargeTvs.setText(device.debugCharge)
        binding.threePhase.setText(device.debugThreePhase)
    }

    private fun postDebug() {
        val device: ChargingPile = DeviceManager.device as ChargingPile
        // Nothing is sent while the device time reading is an empty string.
        if (device.debugDevTime == "") return
        Api.postDevDebug(
            "时间：" + device.debugDevTime + "   CP电压：" + device.debugCP + "       L1/N温度: " + device.debugL1 + "       L2/L3温度：" + device.debugL2L3 + "        L1：" + device.voltage1 + " " + device.current1 + "      L2: " + device.voltage2 + " " + device.current2 + "     L3: " + device.voltage3 + " " + device.current3 + "     PE: " + device.peVoltage,
            {})
    }
}
