/*
 * One serve product as the server lists it: id and name.
 */
package com.welnoro.app.api

data class ServeProduct(
    val id: String,
    val name: String
)
