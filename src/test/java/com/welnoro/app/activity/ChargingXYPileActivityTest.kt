/*
 * Tests the XY pile page over Bluetooth and over the network, the switch from one to the other
 * when the link drops, and the light settings page. Bluetooth tests wrap a simulated device's scan
 * record in a BleDevice and set a HiPile as DeviceManager.device. Network tests instead save a
 * bound phone, serial and password for an id and pass isNet, deviceId and mac extras. The page's
 * binding, alertDialog, isNet and sn are read directly to check what it shows and which mode it is
 * in.
 */
package com.welnoro.app.activity

import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.content.DialogInterface
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.clj.fastble.BleManager
import com.clj.fastble.data.BleDevice
import com.welnoro.app.DeviceManager
import com.welnoro.app.bean.ChargeState
import com.welnoro.app.bean.HiPile
import com.welnoro.app.R
import com.welnoro.app.utils.getDeviceNetSn
import com.welnoro.app.utils.saveBindPhone
import com.welnoro.app.utils.saveDeviceNetSn
import com.welnoro.app.utils.saveDevicePwd
import com.welnoro.stubs.device.SimulatedDevices
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import com.welnoro.start.Stands
import com.welnoro.start.Stands.until

@RunWith(RobolectricTestRunner::class)
class ChargingXYPileActivityTest {
    @Before
    fun standIns() {
        Stands.startAll()
    }

    @Test
    fun bluetoothPileLogsInAndStartsChargingOnTap() {
        val mac = "D0:57:4E:01:00:01" // Hi JB pile
        val pile = HiPile(BleDevice(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac), -60, SimulatedDevices.find(mac)!!.scanRecord))
        DeviceManager.device = pile
        val controller = Robolectric.buildActivity(ChargingXYPileActivity::class.java).setup()
        val page = controller.get()
        until { pile.isLogin && pile.isPlugIn }
        // Plugged in but not charging, the state text must show the stopped label.
        assertEquals("充电停止", page.binding.chargeTv.text.toString())

        page.binding.chargeBtn.performClick()
        until { pile.chargeState == ChargeState.Charging && page.binding.timeTv.text.toString() != "--" }
        assertEquals("充电中", page.binding.chargeTv.text.toString())

        // The fault raised at the simulated pile must reach the page as an alert with the matching
        // message.
        SimulatedDevices.fault(mac, 3) // overload at the pile
        until { page.alertDialog?.findViewById<TextView>(android.R.id.message)?.text == "超过设置范围电流 过载超过" }
        controller.pause().stop().destroy()
    }

    @Test
    fun networkPileAnswersStartThroughTheServer() {
        saveBindPhone("13800138000")
        saveDeviceNetSn("net1", "860000000000002")
        saveDevicePwd("net1", "123456")
        // The extras put the page in network mode for the id whose serial and password were just
        // saved.
        val intent = Intent().putExtra("isNet", true).putExtra("deviceId", "net1").putExtra("mac", "AA:BB:CC:00:00:02")
        val controller = Robolectric.buildActivity(ChargingXYPileActivity::class.java, intent).setup()
        val page = controller.get()
        until { page.binding.modeTv.text.toString() == "防盗充 >" } // first status poll
        // Before charging starts the power text is still the -- placeholder.
        assertEquals("--", page.binding.powerTv.text.toString())

        page.binding.chargeBtn.performClick()
        // 7.04 kW polled back from the server, shown rounded up
        until { page.binding.powerTv.text.toString() == "8 kW" }
        assertEquals("充电中", page.binding.chargeTv.text.toString())

        // The Wi-Fi page follows the polls: the pile reports no data plan
        val wifi = Robolectric.buildActivity(SettingWifiActivity::class.java, intent).setup().get().findViewById<TextView>(R.id.flow_tv)
        until { wifi.isShown }
        assertEquals("当前流量不足，请注意使用", wifi.text.toString())
        controller.pause().stop().destroy()
    }

    @Test
    fun bluetoothDropFallsBackToTheNetworkWithTheSavedSerial() {
        saveBindPhone("13800138000")
        val mac = "D0:57:4E:01:00:01" // Hi JB pile, JB2401000001 on the server too
        val ble = BleDevice(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac), -60, SimulatedDevices.find(mac)!!.scanRecord)
        val pile = HiPile(ble)
        // The saved password lets the pile log in, after which it stores its serial and bind data.
        saveDevicePwd(pile.id, "888888")
        DeviceManager.device = pile
        val controller = Robolectric.buildActivity(ChargingXYPileActivity::class.java).setup()
        val page = controller.get()
        // "Ble_Sn", the bind data that network control needs, and the OTA prompt
        until { getDeviceNetSn(pile.id) == "JB2401000001" && pile.activationDate.isNotEmpty() && page.alertDialog?.isShowing == true }
        // The OTA prompt is dismissed so that the next wait can only match the disconnect dialog.
        page.alertDialog!!.dismiss()

        BleManager.getInstance().disconnect(ble)
        until { page.alertDialog?.isShowing == true }
        // Accepting the offer switches this same page to network mode, using the serial that the
        // Bluetooth login saved.
        page.alertDialog!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        until { page.isNet && page.sn == "JB2401000001" }
        controller.pause().stop().destroy()
    }

    @Test
    fun lightPageOpensOverBluetoothWithoutTheNetworkExtra() {
        val mac = "D0:57:4E:01:00:03" // Hi XJ pile
        val pile = HiPile(BleDevice(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac), -60, SimulatedDevices.find(mac)!!.scanRecord))
        DeviceManager.device = pile
        // The light page reads lightRecord from the connected pile, so login and a non-empty
        // record are awaited first; opened with no intent extras it must show one row.
        pile.connect()
        until { pile.isLogin && pile.lightRecord.isNotEmpty() }
        val page = Robolectric.buildActivity(SettingLightActivity::class.java).setup().get()
        assertEquals(1, page.findViewById<RecyclerView>(R.id.recycler_view).adapter!!.itemCount)
        // The pile was connected by hand, so it is disconnected here.
        pile.disconnect()
    }
}
