package com.welnoro.app.api

data class HLServeProductrResult(
    val code: Int,
    val msg: String,
    val data: List<ServeProductr>
)
