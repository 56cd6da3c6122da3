/*
 * Record that Gson fills from HLDEV's data; every field, including status, stays a String.
 */
package com.welnoro.app.api

data class HLSP (
    val id: String,
    val type: String,
    val is_self: String,
    val user: String,
    val name: String,
    val tel: String,
    val status: String
)
