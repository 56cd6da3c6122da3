package com.welnoro.app.bean

/**
 * Parsed by Gson from the pile's UID, USERDATA, Passwrod and Sys messages.
 */
data class StateData(
    val UID: String,
    val USERDATA : List<UserData>,
    val Passwrod: String,
    val Sys: String
)
data class UserData(val PH:String,val Date:String)
