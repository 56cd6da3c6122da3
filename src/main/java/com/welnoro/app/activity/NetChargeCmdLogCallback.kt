/*
 * Stateless result callback that prints a fixed tag line and then the message, ignoring the ok
 * flag and the data map.
 */
package com.welnoro.app.activity

internal object NetChargeCmdLogCallback : (Boolean, String, Map<String, *>) -> Unit {
    override fun invoke(ok: Boolean, msg: String, data: Map<String, *>) {
        println("Api.postControlAction")
        println(msg)
    }
}
