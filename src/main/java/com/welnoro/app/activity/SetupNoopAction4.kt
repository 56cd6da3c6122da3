/*
 * Zero-argument singleton callback; its invoke returns immediately without doing anything.
 */
package com.welnoro.app.activity

internal object SetupNoopAction4 : () -> Unit {
    override fun invoke() {}
}
