/*
 * Immutable data class of twelve string fields, status included, with generated equals, hashCode
 * and copy.
 */
package com.welnoro.app.api

data class Serve(
    val id: String,
    val username: String,
    val phone: String,
    val mobile: String,
    val create_time: String,
    val address: String,
    val content: String,
    val product_id: String,
    val product_name: String,
    val error_image: String,
    val pallet_order_num: String,
    val status: String
)
