/*
 * Response envelope whose data is a list of Serve items, as getServeList returns.
 */
package com.welnoro.app.api

data class HLServeResult(
    val code: Int,
    val msg: String,
    val data: List<Serve>
)
