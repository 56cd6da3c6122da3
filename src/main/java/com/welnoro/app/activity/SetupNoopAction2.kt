/*
 * Stateless singleton function object whose invoke does nothing when called.
 */
package com.welnoro.app.activity

internal object SetupNoopAction2 : () -> Unit {
    override fun invoke() {}
}
