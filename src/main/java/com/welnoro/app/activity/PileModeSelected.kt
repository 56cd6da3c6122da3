/*
 * Sends a chosen charge mode as a network "mode" command or straight to the device, depending on
 * isNet.
 */
package com.welnoro.app.activity

import com.welnoro.app.bean.PileChargeMode

class PileModeSelected(private val activity: ChargingXYPileActivity) : (PileChargeMode) -> Unit {
    override fun invoke(mode: PileChargeMode) {
        if (activity.isNet) {
            // PlugIn maps to "1" and AntiTheft to "2".
            activity.netChargeCmd("mode", when (mode) {
                PileChargeMode.PlugIn -> "1"
                PileChargeMode.AntiTheft -> "2"
            })
        } else {
            activity.device.sendModeCmd(mode)
        }
    }
}
