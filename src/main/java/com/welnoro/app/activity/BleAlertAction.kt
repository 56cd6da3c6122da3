/*
 * Singleton zero-argument callback whose invoke has an empty body and does nothing.
 */
package com.welnoro.app.activity

internal object BleAlertAction : () -> Unit {
    override fun invoke() {}
}
