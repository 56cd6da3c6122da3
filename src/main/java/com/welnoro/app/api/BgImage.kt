/*
 * Describes a Gson-parsed image record with an id and two image strings, imgsmall and imgurl.
 */
package com.welnoro.app.api

data class BgImage(
    val id: String,
    val imgsmall: String,
    val imgurl: String
)
