/*
 * A shared no-argument action that performs nothing when invoked and returns Unit.
 */
package com.welnoro.app.activity

internal object NoopUiUpdateAction : () -> Unit {
    override fun invoke() = Unit
}
