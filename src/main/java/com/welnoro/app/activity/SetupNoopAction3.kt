/*
 * Singleton callback with an empty invoke; calling it changes no state.
 */
package com.welnoro.app.activity

internal object SetupNoopAction3 : () -> Unit {
    override fun invoke() {}
}
