/*
 * Exercises the pile and box pages against simulated devices looked up by MAC: login with a
 * rejected stored password, the password page's login, reset and network check, the box door
 * slide, the password-change page after a drop, and the record export. Each test builds a bean
 * from bleDevice and assigns it to DeviceManager.device before building the page, because the
 * pages take their device from there. Tests that leave a page running end with pause, stop and
 * destroy on its controller.
 */
package com.welnoro.app.activity

import android.bluetooth.BluetoothAdapter
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.clj.fastble.data.BleDevice
import com.welnoro.app.DeviceManager
import com.welnoro.app.R
import com.welnoro.app.bean.ChargeState
import com.welnoro.app.bean.ChargingPile
import com.welnoro.app.bean.HiPile
import com.welnoro.app.bean.ProtectBox
import com.welnoro.app.bean.UsedRecord
import com.welnoro.app.dialog.BindDataDialog
import com.welnoro.app.dialog.ChargeNetRecordDialog
import com.welnoro.app.dialog.ChargeTimeDialog
import com.welnoro.app.utils.getDevicePwd
import com.welnoro.app.utils.getDeviceType
import com.welnoro.app.utils.saveBindPhone
import com.welnoro.app.utils.saveDeviceNetSn
import com.welnoro.app.utils.saveDevicePwd
import com.welnoro.app.utils.sendDeviceMsgBroadcast
import androidx.fragment.app.FragmentFactory
import com.welnoro.stubs.device.SimulatedDevices
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import com.welnoro.start.Stands
import com.welnoro.start.Stands.until

@RunWith(RobolectricTestRunner::class)
class ChargingPileActivityTest {
    @Before
    fun standIns() {
        Stands.startAll()
    }

    /**
     * Builds a scanned device for a MAC with a fixed RSSI of -55 and that simulated device's scan
     * record; the !! fails at once if no simulated device has the MAC.
     */
    private fun bleDevice(mac: String) =
        BleDevice(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac), -55, SimulatedDevices.find(mac)!!.scanRecord)

    private fun text(page: android.app.Activity, id: Int) = page.findViewById<TextView>(id).text.toString()

    @Test
    fun wrongPasswordLeadsToInputPwdWhereTheRightOneLogsInAndChargingStarts() {
        val pile = ChargingPile(bleDevice("D0:57:4E:01:00:04")) // text protocol pile v03
        DeviceManager.device = pile
        // The stored password is one the pile rejects, so the page ends in its error dialog.
        saveDevicePwd(pile.id, "11111111")
        val controller = Robolectric.buildActivity(ChargingPileActivity::class.java).setup()
        val page = controller.get()
        until { page.alertDialog?.isShowing == true }
        val t = System.currentTimeMillis()
        until { System.currentTimeMillis() - t > 1000 } // the page's second try with the stored password is answered too
        // The positive button leads to InputPwdActivity; idling the main looper runs the posted
        // start so nextStartedActivity can see it.
        page.alertDialog!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(InputPwdActivity::class.java.name, shadowOf(page).nextStartedActivity.component!!.className)

        // The password page is built without an intent and works on DeviceManager.device; on
        // success it finishes, shows the login toast and saves the new password under the pile's
        // id.
        val input = Robolectric.buildActivity(InputPwdActivity::class.java).setup().get()
        input.findViewById<EditText>(R.id.pwd_et).setText("88888888")
        input.findViewById<View>(R.id.confirm_button).performClick()
        until { input.isFinishing }
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast())
        assertEquals("88888888", getDevicePwd(pile.id))

        // Charging is started only once the pile reports a plug, and the charge button must then
        // move chargeState to Charging.
        until { pile.isPlugIn }
        page.findViewById<View>(R.id.charge_btn).performClick()
        until { pile.chargeState == ChargeState.Charging }
        controller.pause().stop().destroy()
    }

    @Test
    fun boxOpensWhenItsPictureIsSlidLeft() {
        val box = ProtectBox(bleDevice("D0:57:4E:01:00:05"))
        DeviceManager.device = box
        val controller = Robolectric.buildActivity(ProtectBoxActivity::class.java).setup()
        val page = controller.get()
        // Logging in opens the door for a while; wait for it to close
        until { box.isLogin && !box.isOpen }
        // All events share downTime t; a move from x 300 to 210 is a 90-pixel slide to the left,
        // which the page must treat as an open gesture.
        val t = SystemClock.uptimeMillis()
        val boxIv = page.findViewById<View>(R.id.box_iv)
        boxIv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300f, 50f, 0))
        boxIv.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 210f, 50f, 0))
        boxIv.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 210f, 50f, 0))
        until { text(page, R.id.door_tv) == "箱门已开" }
        // A drag that a parent view takes over ends in a cancel, which lets go as an up does
        boxIv.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_DOWN, 300f, 50f, 0))
        boxIv.dispatchTouchEvent(MotionEvent.obtain(t, t + 250, MotionEvent.ACTION_MOVE, 210f, 50f, 0))
        boxIv.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_CANCEL, 210f, 50f, 0))
        // After the cancel, open_tv is hidden just as it would be after the finger lifts.
        assertEquals(View.INVISIBLE, page.findViewById<View>(R.id.open_tv).visibility)
        // The bottom sheets can be made again when a page is recreated
        listOf(BindDataDialog::class.java, ChargeTimeDialog::class.java).forEach { FragmentFactory().instantiate(javaClass.classLoader!!, it.name) }
        controller.pause().stop().destroy()
    }

    @Test
    fun passwordChangePageSavesNothingWhenThePileDropsBeforeAChange() {
        val pile = ChargingPile(bleDevice("D0:57:4E:01:00:04"))
        DeviceManager.device = pile
        Robolectric.buildActivity(ChangePasswordActivity::class.java).setup()
        // The disconnect broadcast arrives before any change is made, so after idling the looper
        // there must be no toast and no password saved for the pile.
        sendDeviceMsgBroadcast("Disconnected")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(null, ShadowToast.getTextOfLatestToast())
        assertEquals(null, getDevicePwd(pile.id))
    }

    @Test
    fun recordSheetWithoutAListExportsThePilesRecords() {
        // One UsedRecord is added so that the sheet, given no list of its own, must export the
        // pile's records: time and amount padded with spaces, one line each ending in a newline.
        DeviceManager.device = ChargingPile(bleDevice("D0:57:4E:01:00:04")).apply { usedRecord.add(UsedRecord("1时2分3秒", "1.00")) }
        var exported: String? = null
        // The sheet is shown on a plain Activity, and its callback keeps the exported text for the
        // assertion.
        val sheet = ChargeNetRecordDialog(Robolectric.buildActivity(android.app.Activity::class.java).setup().get()) { exported = it }
        sheet.show()
        sheet.findViewById<View>(R.id.export_ll).performClick()
        assertEquals("1时2分3秒      1.00\n", exported)
    }

    @Test
    fun passwordPageResetsABoxWhosePasswordIsUnknown() {
        val box = ProtectBox(bleDevice("D0:57:4E:01:00:05"))
        DeviceManager.device = box
        // A bound phone and a stored password the box rejects; the reset path must clear the saved
        // password rather than store a new one.
        saveBindPhone("13800138000")
        saveDevicePwd(box.id, "111111")
        val controller = Robolectric.buildActivity(ProtectBoxActivity::class.java).setup()
        val page = controller.get()
        until { page.alertDialog?.isShowing == true } // password error
        val input = Robolectric.buildActivity(InputPwdActivity::class.java).setup().get()
        input.findViewById<View>(R.id.reset_pwd_btn).performClick()
        // Confirming the reset prompt sends the reset, and success finishes the page with the
        // reset toast.
        input.alertDialog!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        until { input.isFinishing }
        assertEquals("重置成功", ShadowToast.getTextOfLatestToast())
        assertEquals(null, getDevicePwd(box.id))
        controller.pause().stop().destroy()
    }

    @Test
    fun passwordPageResetsAHiPileWhosePasswordChangedThenItLogsInAndIsRemembered() {
        val mac = "D0:57:4E:01:00:02" // Hi 2GV0 pile
        val pile = HiPile(bleDevice(mac))
        DeviceManager.device = pile
        saveBindPhone("13800138000")
        // Changing the simulated pile's password means the app's stored one no longer logs in.
        SimulatedDevices.devpwd(mac, "12345678") // set at the pile by another phone
        var controller = Robolectric.buildActivity(ChargingPileActivity::class.java).setup()
        until { controller.get().alertDialog?.isShowing == true } // password error
        val input = Robolectric.buildActivity(InputPwdActivity::class.java).setup().get()
        input.findViewById<View>(R.id.reset_pwd_btn).performClick()
        input.alertDialog!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        until { input.isFinishing }
        assertEquals("重置成功", ShadowToast.getTextOfLatestToast())
        controller.pause().stop().destroy()

        // Opened again it logs in with the default, and the start page's picture follows its type
        controller = Robolectric.buildActivity(ChargingPileActivity::class.java).setup()
        until { pile.isLogin && getDeviceType(mac) == "Hi-Welnoro-2GV0" }
        controller.pause().stop().destroy()
    }

    @Test
    fun networkPasswordPageRejectsAWrongPasswordAndSavesTheRightOne() {
        saveBindPhone("13800138000")
        // The network page checks the password for the saved serial: a wrong one gives the error
        // toast and keeps the page open, while the right one finishes it and is saved under the
        // device id.
        saveDeviceNetSn("vpile1", "860000000000001")
        val intent = Intent().putExtra("isNet", true).putExtra("deviceId", "vpile1")
        val page = Robolectric.buildActivity(InputPwdActivity::class.java, intent).setup().get()
        val pwd = page.findViewById<EditText>(R.id.pwd_et)
        pwd.setText("111111")
        page.findViewById<View>(R.id.confirm_button).performClick()
        until { ShadowToast.getTextOfLatestToast() == "密码错误" }
        pwd.setText("123456")
        page.findViewById<View>(R.id.confirm_button).performClick()
        until { page.isFinishing }
        assertEquals("123456", getDevicePwd("vpile1"))
    }
}
