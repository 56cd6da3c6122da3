/*
 * Immutable message holding version strings, a download string and one boolean flag.
 */
package com.welnoro.app.api

data class OtaMsg (
    val softwareVersion:String,
    val hardwareVersion:String,
    val prod:String,
    val download:String,
    val isPrvice:Boolean
)
