/*
 * Callback that finishes whichever Activity it was constructed with when invoked.
 */
package com.welnoro.app.activity

import android.app.Activity

internal class FinishActivityAction(private val activity: Activity) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
