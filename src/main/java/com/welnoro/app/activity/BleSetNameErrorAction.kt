/*
 * Stateless singleton callback; invoking it performs no action and returns Unit.
 */
package com.welnoro.app.activity

internal object BleSetNameErrorAction : () -> Unit {
    override fun invoke() {}
}
