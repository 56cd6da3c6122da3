/*
 * Holds the current device globally; callers check deviceIsInitialized before reading it.
 */
package com.welnoro.app

import com.welnoro.app.bean.BaseDevice

object DeviceManager {
    lateinit var device: BaseDevice

    fun deviceIsInitialized() = ::device.isInitialized

    fun load() {
    }
}
