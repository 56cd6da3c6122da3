/*
 * Describes a Gson model for one car entry. addtime and uptime are left as raw strings.
 */
package com.welnoro.app.api

data class CarList(
    val id: String,
    val classid: String,
    val name: String,
    val imgsmall: String,
    val imgurl: String,
    val sort :Int,
    val status:Int,
    val  addtime:String,
    val uptime:String
)
