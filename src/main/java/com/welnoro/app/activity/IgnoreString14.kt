/*
 * String callback that discards the message it receives and does nothing.
 */
package com.welnoro.app.activity

object IgnoreString14 : (String) -> Unit {
    override fun invoke(msg: String) {
        // ignored
    }
}
