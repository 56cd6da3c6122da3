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
        // The task starts with no delay, so the first readings appear at once.
        timer = Timer()
        // Refresh the debug readings every 500 ms
        timer?.schedule(object : TimerTask() {
            override fun run() {
                update()
                num / 5
                num++
            }
        }, 0, 500)
    }

    override fun dismiss() {
        super.dismiss()
        // Cancelling stops the 500 ms task, so the timer thread no longer refreshes views of the
        // closed dialog.
        timer?.cancel()
    }

    private fun update() {
        // The cast throws if the current device is not a ChargingPile.
        val device: ChargingPile = DeviceManager.getDevice() as ChargingPile
        binding.cp.setText(device.getDebugCP())
        binding.cpStatus.setText(device.getDebugCPStatus())
        binding.l1Temp.setText(device.getDebugL1())
        binding.l2l3Temp.setText(device.getDebugL2L3())
        binding.devTime.setText(device.getDebugDevTime())
        binding.chargeTvs.setText(device.getDebugCharge())
        binding.threePhase.setText(device.getDebugThreePhase())
    }

    private fun postDebug() {
        val device: ChargingPile = DeviceManager.getDevice() as ChargingPile
        // Nothing is posted until a device time has been read, so empty readings are never sent.
        if (device.getDebugDevTime() == "") return
        Api.postDevDeg(
            "时间：" + device.getDebugDevTime() + "   CP电压：" + device.getDebugCP() + "       L1/N温度: " + device.getDebugL1() + "       L2/L3温度：" + device.getDebugL2L3() + "        L1：" + device.getVoltage1() + " " + device.getCurrent1() + "      L2: " + device.getVoltage2() + " " + device.getCurrent2() + "     L3: " + device.getVoltage3() + " " + device.getCurrent3() + "     PE: " + device.getPeVoltage(),
            {})
    }
}
