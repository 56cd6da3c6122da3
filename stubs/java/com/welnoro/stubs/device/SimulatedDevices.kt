// Stands in for the devices around the phone: the five simulated devices the FastBle stand-in finds, and, under
// Robolectric, the paired and connected XJ pile as android.bluetooth reports it.
package com.welnoro.stubs.device

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import com.clj.fastble.BleManager
import com.clj.fastble.data.BleDevice

object SimulatedDevices {
    @JvmStatic
    var devices: List<SimulatedDevice> = emptyList()
        private set

    @JvmStatic
    fun find(mac: String?): SimulatedDevice? = devices.firstOrNull { it.mac == mac }

    /** Puts the five devices in range with their defaults (again on every call) and pairs the XJ pile. */
    @JvmStatic
    fun install() {
        devices.forEach { it.disconnected() }
        devices = listOf(
            HiDevice("Hi-Welnoro-JB", "D0:57:4E:01:00:01", "888888", "JB2401000001", "89860012345678900001"),
            HiDevice("Hi-Welnoro-2GV0", "D0:57:4E:01:00:02", "88888888", "GV2401000002", ""),
            HiDevice("Hi-Welnoro-XJ", "D0:57:4E:01:00:03", "888888", "XJ2401000003", "89860012345678900003", true, true),
            PileDevice("Welnoro-v03-Hi", "D0:57:4E:01:00:04", "88888888"),
            BoxDevice("Welnoro-Box1-Hi", "D0:57:4E:01:00:05", "888888")
        )
        pair()
    }

    /** The device leaves the phone's range: no scan finds it, it is no longer paired, and a link to it drops. */
    @JvmStatic
    fun away(mac: String) {
        val device = find(mac) ?: return
        devices = devices - device
        BleManager.getInstance().disconnect(BleDevice(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac), 0, null))
        pair()
    }

    /** Another phone changes the device's password at the device. */
    @JvmStatic
    fun devpwd(mac: String, pwd: String) {
        find(mac)?.pwd = pwd
    }

    /** A fault at a Hi pile: its status frame reports the alarm code; 0 clears it. */
    @JvmStatic
    fun fault(mac: String, code: Int) {
        (find(mac) as? HiDevice)?.fault = code
    }

    // Robolectric is on the test class path only, so its bluetooth shadows are reached by reflection. Outside
    // Robolectric nothing is paired.
    private fun pair() {
        val extract = try {
            Class.forName("org.robolectric.shadow.api.Shadow").getMethod("extract", Any::class.java)
        } catch (e: ClassNotFoundException) {
            return
        }
        fun call(target: Any, method: String, type: Class<*>, arg: Any?) =
            extract.invoke(null, target).let { it.javaClass.getMethod(method, type).invoke(it, arg) }
        val adapter = BluetoothAdapter.getDefaultAdapter() ?: return
        val bonded = devices.filter { it.paired }.map { d ->
            adapter.getRemoteDevice(d.mac).also {
                call(it, "setName", String::class.java, d.name)
                call(it, "setBondState", Int::class.javaPrimitiveType!!, BluetoothDevice.BOND_BONDED)
                call(it, "setConnected", Boolean::class.javaPrimitiveType!!, true)
            }
        }
        call(adapter, "setBondedDevices", Set::class.java, bonded.toMutableSet())
    }
}
