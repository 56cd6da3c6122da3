/*
 * Runs the XJ pile page and its OTA page against the simulated XJ at a fixed MAC. The @Before
 * builds a new HiXjPile and sets it as DeviceManager.device, which both pages read. The first test
 * follows Bluetooth control of the courtesy light and the cable, then a dropped link, the switch
 * to network control through the password page, and charging through the server. The second test
 * sends a firmware update and reads back the new version.
 */
package com.welnoro.app.activity

import android.bluetooth.BluetoothAdapter
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.clj.fastble.BleManager
import com.clj.fastble.data.BleDevice
import com.welnoro.app.DeviceManager
import com.welnoro.app.R
import com.welnoro.app.bean.HiXjPile
import com.welnoro.app.utils.getDeviceNetSn
import com.welnoro.app.utils.saveBindPhone
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import com.welnoro.start.Stands
import com.welnoro.start.Stands.until

@RunWith(RobolectricTestRunner::class)
class ChargingXJPileActivityTest {
    private val mac = "D0:57:4E:01:00:03" // the paired XJ pile
    private lateinit var ble: BleDevice
    private lateinit var pile: HiXjPile

    @Before
    fun standIns() {
        Stands.startAll()
        // A new pile for each test keeps login, cable and light state from carrying over between
        // tests.
        ble = BleDevice(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac), 0, null)
        pile = HiXjPile(ble)
        DeviceManager.device = pile
    }

    private fun text(page: android.app.Activity, id: Int) = page.findViewById<TextView>(id).text.toString()

    @Test
    fun bluetoothXjDrivesCableAndLightThenFallsBackToNetworkControl() {
        saveBindPhone("13800138000")
        val controller = Robolectric.buildActivity(ChargingXJPileActivity::class.java).setup()
        val page = controller.get()
        // Ble_Sn saves the network credentials of the logged-in pile
        until { pile.isLogin && getDeviceNetSn(pile.id) == "XJ2401000003" }
        page.findViewById<View>(R.id.courtesyBtn).performClick()
        page.findViewById<View>(R.id.intoCableBtn).performClick()
        // the OTA prompt: the server offers 240612 for 240101
        until { pile.isCourtesyLight && pile.cableState == 1 && page.alertDialog?.isShowing == true }
        val otaPrompt = page.alertDialog!!
        // Later waits compare page.alertDialog by reference with the dialog just handled, so each
        // step needs a new dialog, not the old one still showing.
        otaPrompt.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()

        // Dropping the Bluetooth link must make the page offer network control.
        BleManager.getInstance().disconnect(ble)
        until { page.alertDialog !== otaPrompt && page.alertDialog?.isShowing == true }
        val disconnected = page.alertDialog!!
        disconnected.getButton(DialogInterface.BUTTON_POSITIVE).performClick() // 请尝试用网络控制
        // No password saved for the network: 密码错误！ leads to the password page; back on the page it logs in again
        until { page.alertDialog !== disconnected && page.alertDialog?.isShowing == true }
        val pwdError = page.alertDialog!!
        pwdError.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The password page is built from the intent the page started, so it gets the extras the
        // page put in that intent.
        val input = Robolectric.buildActivity(InputPwdActivity::class.java, shadowOf(page).nextStartedActivity).setup().get()
        input.findViewById<EditText>(R.id.pwd_et).setText("888888")
        input.findViewById<View>(R.id.confirm_button).performClick()
        until { input.isFinishing }
        // Pausing and resuming the page makes it log in again over the network with the password
        // just saved.
        controller.pause().resume()
        // once under network control the cable buttons answer 远程状态下，不支持收线
        until { page.findViewById<View>(R.id.intoCableBtn).performClick(); page.alertDialog !== pwdError }
        page.findViewById<View>(R.id.chargeBtn).performClick()
        // 7.04 kW polled back from the server, shown rounded up
        until { text(page, R.id.power_tv) == "8 kW" }
        // A second tap stops charging, and the power text goes back to --.
        page.findViewById<View>(R.id.chargeBtn).performClick()
        until { text(page, R.id.power_tv) == "--" }
        controller.pause().stop().destroy()
    }

    @Test
    fun firmwareUpdateSendsTheFileAndTheDeviceReportsTheNewVersion() {
        // The pile is connected directly, without its page, and must be logged in and reporting
        // 240101 before the OTA page opens.
        pile.connect()
        until { pile.isLogin && pile.softwareVersion == "240101" }
        val controller = Robolectric.buildActivity(HiPileOtaActivity::class.java).setup()
        val page = controller.get()
        until { text(page, R.id.version_tv) == "版本号：240101" }
        page.findViewById<View>(R.id.ota_btn).performClick()
        until { page.alertDialog?.isShowing == true } // 确定升级吗？ 240612
        page.alertDialog!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        until { text(page, R.id.ota_state_tv) == "OTA成功，重启中..." }
        // version_btn asks the pile for its version again, and after the restart it must report
        // 240612.
        page.findViewById<View>(R.id.version_btn).performClick()
        until { text(page, R.id.version_tv) == "版本号：240612" }
        controller.pause().stop().destroy()
        // The pile was connected by hand here, so it is disconnected by hand too.
        pile.disconnect()
    }
}
