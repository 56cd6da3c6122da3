package com.welnoro.app.api

data class ServeProductr(
    val id: String,
    val name: String
)
