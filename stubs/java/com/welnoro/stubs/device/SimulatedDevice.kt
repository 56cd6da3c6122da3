// Stands in for the BLE devices (piles and boxes) this host lacks: what every simulated device shares, its
// advertising record and characteristics as the FastBle stand-in matches them, notifications to the app on the
// main looper, and a one-second clock while the app is subscribed.
package com.welnoro.stubs.device

import android.os.Handler
import android.os.Looper
import com.clj.fastble.callback.BleNotifyCallback

abstract class SimulatedDevice(
    val name: String,
    val mac: String,
    val rssi: Int,
    val serviceUuid: String,
    val writeUuid: String,
    val notifyServiceUuid: String,
    val notifyUuid: String,
    val paired: Boolean = false,
    val maxMtu: Int = 247
) {
    private val handler = Handler(Looper.getMainLooper())

    /** The password the device takes, which another phone may change at the device. */
    abstract var pwd: String
    private var subscriber: BleNotifyCallback? = null
    private val tick = object : Runnable {
        override fun run() {
            onTick()
            handler.postDelayed(this, 1000)
        }
    }

    /** Advertising data: one complete-local-name field. */
    val scanRecord: ByteArray
        get() = name.toByteArray().let { byteArrayOf((it.size + 1).toByte(), 0x09) + it }

    fun startNotify(callback: BleNotifyCallback) {
        subscriber = callback
        handler.removeCallbacks(tick)
        handler.postDelayed(tick, 1000)
        onSubscribe()
    }

    fun stopNotify() {
        subscriber = null
        handler.removeCallbacks(tick)
    }

    /** The link dropped: the session (login) ends. */
    open fun disconnected() {
        stopNotify()
    }

    /** One packet written to the write characteristic. */
    abstract fun write(data: ByteArray)

    protected open fun onSubscribe() {}

    protected abstract fun onTick()

    protected fun notify(data: ByteArray) {
        val callback = subscriber ?: return
        handler.post { callback.onCharacteristicChanged(data) }
    }

    protected fun notify(text: String) = notify(text.toByteArray())
}
