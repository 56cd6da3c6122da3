/*
 * Holds a single IMEI string for a device.
 */
package com.welnoro.app.bean

data class DevSNData(
    val IMEI: String
)
