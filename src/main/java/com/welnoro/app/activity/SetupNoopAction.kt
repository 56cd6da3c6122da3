/*
 * Singleton zero-argument callback; invoking it has no effect and returns Unit.
 */
package com.welnoro.app.activity

internal object SetupNoopAction : () -> Unit {
    override fun invoke() {}
}
