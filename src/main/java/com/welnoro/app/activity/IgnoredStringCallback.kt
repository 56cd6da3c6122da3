/*
 * A single-string callback that accepts its argument and does nothing with it.
 */
package com.welnoro.app.activity

internal object IgnoredStringCallback : (String) -> Unit {
    override fun invoke(it: String) = Unit
}
