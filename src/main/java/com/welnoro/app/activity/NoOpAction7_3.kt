/*
 * Callback with no arguments that does nothing when it is invoked.
 */
package com.welnoro.app.activity

object NoOpAction7_3 : () -> Unit {
    override fun invoke() {
        // ignored
    }
}
