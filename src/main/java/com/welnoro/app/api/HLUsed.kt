/*
 * Immutable data class of eight string fields, with generated equals, hashCode and copy.
 */
package com.welnoro.app.api

data class HLUsed(
    val id: String,
    val code: String,
    val orderid: String,
    val stop_type: String,
    val money_left: String,
    val ctime: String,
    val power: String,
    val create_time: String
)
