/*
 * Tests the device beans under Robolectric against simulated devices looked up by MAC.
 * HiPile.parse is fed hand-built status frames, a full one and a short one. HiPile, ChargingPile
 * and ProtectBox each connect and log in, and the two piles also switch charging on and off.
 */
package com.welnoro.app.bean

import android.bluetooth.BluetoothAdapter
import com.clj.fastble.data.BleDevice
import com.welnoro.app.utils.crc16
import com.welnoro.app.utils.verShare
import com.welnoro.stubs.device.SimulatedDevices
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import com.welnoro.start.Stands
import com.welnoro.start.Stands.until

@RunWith(RobolectricTestRunner::class)
class BleDeviceTest {
    @Before
    fun devices() = Stands.startAll()

    /**
     * Wraps a simulated device's advertising record at rssi -60. A MAC with no simulated device
     * fails here with a NullPointerException.
     */
    private fun ble(mac: String) =
        BleDevice(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac), -60, SimulatedDevices.find(mac)!!.scanRecord)

    @Test
    fun hiStatusFrameFillsThePile() {
        val pile = HiPile(ble("D0:57:4E:01:00:01"))
        val content = ByteArray(59)
        mapOf(0 to 7, 1 to 4, 4 to 1, 13 to 1, 15 to 1, 17 to 1, 18 to 1, 19 to 2, 20 to 3, 21 to 7, 22 to 30, 23 to 1, 24 to 1, 32 to 60)
            .forEach { (i, v) -> content[i] = v.toByte() }
        // The frame is 0x3D 0x3D, four zero bytes and length 60, which counts the 0xAA byte plus
        // the 59 content bytes. The 0xAA-led block, passed through crc16, follows.
        pile.parse(byteArrayOf(0x3D, 0x3D, 0, 0, 0, 0, 60) + (byteArrayOf(0xAA.toByte()) + content).crc16())
        assertEquals("7.04", pile.power)
        assertEquals(ChargeState.Charging, pile.chargeState)
        assertFalse(pile.isLock || pile.isDoorOpen)
        assertEquals(PileChargeMode.PlugIn, pile.chargeMode)
        assertEquals("01:02:03" to "07:30", pile.chargeTime to pile.orderTime)
        assertTrue(pile.isOrder && pile.isPlugIn)
        assertEquals("6.0" to "6.0", pile.cp to pile.debugCP) // live and debug info read CP alike
    }

    @Test
    fun shortInputIsReadWithoutFailing() {
        val pile = HiPile(ble("D0:57:4E:01:00:01"))
        val content = ByteArray(38).apply { this[0] = 7; this[1] = 4 } // no device time at index 38
        // Same layout with 38 content bytes, so the length byte is 39. Power still reads 7.04 with
        // only content bytes 0 and 1 set.
        pile.parse(byteArrayOf(0x3D, 0x3D, 0, 0, 0, 0, 39) + (byteArrayOf(0xAA.toByte()) + content).crc16())
        assertEquals("7.04", pile.power)
        assertEquals("经典款充电桩", BaseDevice(null).nickName) // no Bluetooth device and no saved nickname
        assertFalse(verShare(""))
    }

    @Test
    fun logsInOverEachProtocol() {
        listOf(HiPile(ble("D0:57:4E:01:00:01")), ChargingPile(ble("D0:57:4E:01:00:04")), ProtectBox(ble("D0:57:4E:01:00:05"))).forEach {
            it.connect()
            // forEach runs sequentially, so each object logs in and disconnects before the next
            // one connects.
            until { it.isLogin }
            it.disconnect()
        }
    }

    @Test
    fun chargeCommandsChangeTheState() {
        listOf(HiPile(ble("D0:57:4E:01:00:02")), ChargingPile(ble("D0:57:4E:01:00:04"))).forEach {
            it.connect()
            until { it.isLogin }
            it.sendChargeCmd(true)
            until { it.chargeState == ChargeState.Charging }
            it.sendChargeCmd(false)
            // After stop, only leaving Charging is required, not one particular state.
            until { it.chargeState != ChargeState.Charging }
            it.disconnect()
        }
    }
}
