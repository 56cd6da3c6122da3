package com.welnoro.app.bean

/**
 * Private, so only this file can create it.
 */
private data class StateData(
    val UID: String,
    val USERDATA : List<UserData>,
    val Passwrod: String,
    val Sys: String
)
private data class UserData(val PH:String,val Date:String)
