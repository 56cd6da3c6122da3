/*
 * Holds the product list answer: code, message and its products.
 */
package com.welnoro.app.api

data class HLServeProductResult(
    val code: Int,
    val msg: String,
    val data: List<ServeProduct>
)
