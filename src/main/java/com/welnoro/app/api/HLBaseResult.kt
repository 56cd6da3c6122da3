/*
 * Generic response envelope that Gson fills with a numeric code, a message and a loosely typed
 * data map.
 */
package com.welnoro.app.api

data class HLBaseResult(
    val code: Int,
    val msg: String,
    val data: Map<String, Any>
)
