/*
 * Singleton zero-argument callback; its invoke body is empty, so it does nothing.
 */
package com.welnoro.app.activity

internal object OrderModeDoneAction : () -> Unit {
    override fun invoke() {}
}
