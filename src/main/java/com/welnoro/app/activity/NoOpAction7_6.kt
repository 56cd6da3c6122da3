/*
 * Callback with no arguments that does nothing when it is invoked.
 */
package com.welnoro.app.activity

object NoOpAction7_6 : () -> Unit {
    override fun invoke() {
        // ignored
    }
}
