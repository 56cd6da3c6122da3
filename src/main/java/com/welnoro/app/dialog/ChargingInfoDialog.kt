/*
 * Shows a charging pile's per-phase voltages and currents, a PE reading and a cp value, fed from
 * two sources into the same views. When isNet is false, a Timer polls DeviceManager.device every
 * 500 ms and posts update() onto the UI thread. In both modes a local broadcast receiver for the
 * "chargeParameters" action fills the views from a dash-separated string. dismiss() unregisters
 * that receiver and cancels the timer, so it relies on onCreate having run first. In debug mode
 * the PE label is replaced by the raw reading and the cp value is shown.
 */
package com.welnoro.app.dialog

import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.welnoro.app.DeviceManager
import com.welnoro.app.bean.ChargingPile
import com.welnoro.app.databinding.DialogChargeInformationBinding
import java.util.Timer
import java.util.TimerTask

class ChargingInfoDialog(context: Context, val isNet: Boolean = false, val isDebug: Boolean = false) : Dialog(context) {
    private lateinit var binding: DialogChargeInformationBinding
    /**
     * Created only when isNet is false and stays null otherwise, so the cancel in dismiss() does
     * nothing in that mode.
     */
    private var timer: Timer? = null
    lateinit var receiver: BroadcastReceiver

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogChargeInformationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        if (!isNet) {
            timer = Timer()
            // The first run is immediate (delay 0), then it repeats every 500 ms on the Timer's
            // own background thread.
            timer?.schedule(object : TimerTask() {
                override fun run() {
                    // Views may only be touched on the UI thread
                    binding.root.post { update() }
                }
            }, 0, 500)
        }
        receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                // Format: voltage1-voltage2-voltage3-peVoltage-current1-current2-current3-cp
                val s = intent?.getStringExtra("chargeP")!!
                // Indices follow the order in the comment above; for example
                // "220-221-219-230-10-11-9-6" gives voltage1 220, current1 10 and PE 230.
                val fields = s.split("-")
                binding.voltage1Tv.text = fields[0]
                binding.current1Tv.text = fields[4]
                binding.voltage2Tv.text = fields[1]
                binding.current2Tv.text = fields[5]
                binding.voltage3Tv.text = fields[2]
                binding.current3Tv.text = fields[6]
                val f: Float = fields[3].toFloat()
                // A PE value above 150 picks the first label and 150 or less picks the second, so
                // 230 shows the first.
                binding.voltagePeTv.text = if (f > 150) "接地正常" else "接地异常"
                if (isDebug) {
                    binding.voltagePeTv.text = fields[3]
                    binding.cpTv.text = fields[7]
                }
            }
        }
        // Only broadcasts sent through LocalBroadcastManager inside this app's process reach this
        // receiver.
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, IntentFilter("chargeParameters"))
    }

    override fun dismiss() {
        super.dismiss()
        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver)
        // Cancelling stops any further posts of update().
        timer?.cancel()
    }

    private fun update() {
        // Requires the current device to be a ChargingPile; the cast throws otherwise.
        val device = DeviceManager.device as ChargingPile
        binding.voltage1Tv.text = device.voltage1
        binding.current1Tv.text = device.current1
        binding.voltage2Tv.text = device.voltage2
        binding.current2Tv.text = device.current2
        binding.voltage3Tv.text = device.voltage3
        binding.current3Tv.text = device.current3
        // Applies the same 150 rule as the broadcast path, so both sources produce the same label.
        val f: Float = device.peVoltage.toFloat()
        binding.voltagePeTv.text = if (f > 150) "接地正常" else "接地异常"
        if (isDebug) {
            binding.voltagePeTv.text = device.peVoltage
            binding.cpTv.text = device.cp
        }

    }
}
