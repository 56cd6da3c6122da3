/*
 * Callback that first sets the activity's isNetPwdErr flag, then opens InputPwdActivity with
 * extras isNet set to true and deviceId set to the activity's deviceId.
 */
package com.welnoro.app.activity

import org.jetbrains.anko.startActivity

internal class StartInputPwdAction(private val activity: ChargingXJPileActivity) : () -> Unit {
    override fun invoke() {
        activity.isNetPwdErr = true
        activity.startActivity<InputPwdActivity>("isNet" to true, "deviceId" to activity.deviceId)
    }
}
