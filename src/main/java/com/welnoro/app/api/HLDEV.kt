/*
 * Response envelope like HLBaseResult, but with data parsed into a single HLSP record.
 */
package com.welnoro.app.api

data class HLDEV(
    val code: Int,
    val msg: String,
    val data: HLSP
)
