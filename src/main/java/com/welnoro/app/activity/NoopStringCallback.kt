/*
 * A single-string callback object whose invocation ignores the string and returns Unit.
 */
package com.welnoro.app.activity

internal object NoopStringCallback : (String) -> Unit {
    override fun invoke(it: String) = Unit
}
