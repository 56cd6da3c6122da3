/*
 * Holds the status, code and message fields that Gson fills from API replies.
 */
package com.welnoro.app.api

data class BaseResult(
    val status: String,
    val code: Int,
    val message: String
)
