/*
 * Drives MainActivity and several other pages through the first-start ad, the device list and its
 * row clicks, removal of a saved device, the bind page's activation and the scan page's broadcast.
 * Each test first calls Stands.startAll(), then seeds saved values through the utils save
 * functions before building an activity, because the pages read them during setup. Scans, ads and
 * server answers arrive asynchronously, so the tests wait with until on a condition rather than
 * asserting at once. started() pops the next activity the application launched, so each check on
 * it uses up one start.
 */
package com.welnoro.app

import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import com.clj.fastble.BleManager
import com.clj.fastble.data.BleScanState
import com.welnoro.app.activity.BindPhoneActivity
import com.welnoro.app.activity.ChargingPileActivity
import com.welnoro.app.activity.ChargingXJPileActivity
import com.welnoro.app.activity.ChargingXYPileActivity
import com.welnoro.app.activity.ProtectBoxActivity
import com.welnoro.app.activity.ScanSnActivity
import com.welnoro.app.dialog.AdDialog
import com.welnoro.app.utils.*
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import com.welnoro.start.Stands
import com.welnoro.stubs.server.Media
import com.welnoro.app.adapter.DeviceListAdapter
import com.welnoro.app.bean.BaseDevice
import com.welnoro.app.bean.NetDevice
import android.widget.FrameLayout
import com.welnoro.start.Stands.until

@RunWith(RobolectricTestRunner::class)
class MainPageTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun standIns() {
        Stands.startAll()
    }

    /**
     * Clicks the positive button of the most recent dialog; the cast throws if that dialog is not
     * an AlertDialog, so call it only right after a confirmation prompt has appeared.
     */
    private fun confirm() = (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

    /**
     * Returns and removes the oldest unread started-activity intent, or null when none is left,
     * which is why the test can later assert that the removal opened no page.
     */
    private fun started() = shadowOf(app).nextStartedActivity

    @Test
    fun adShowsOnceThenTheListOpensEachDevicePage() {
        // Consent is saved so the privacy dialog stays away, and the ad time is cleared so this
        // first start shows the ad dialog.
        saveAgreePrivacy()
        saveADTime(null)
        Robolectric.buildActivity(MainActivity::class.java).setup()
        until { (ShadowDialog.getLatestDialog() as? AdDialog)?.findViewById<View>(R.id.gif_iv)?.isShown == true }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.gif_iv).performClick()
        // Clicking the ad picture starts an activity whose data is the shop link.
        assertEquals("http://shop.vendor.example", started().dataString)

        // Second start: no ad within 7 days; it scans and opens the remembered XJ once
        val xj = "D0:57:4E:01:00:03"
        saveFirstBle(xj)
        saveDeviceType(xj, "Hi-Welnoro-XJ")
        removeAllDeviceNetSn() // other tests' saved devices can outlive them
        saveDeviceNetSn("n3", "860000000000003")
        saveDeviceMac("n3", "D0:57:4E:01:00:09")
        saveDeviceName("n3", "Hi-Welnoro-XJ")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val list = main.findViewById<RecyclerView>(R.id.recycler_view)
        // Both the six rows and an idle scan are awaited, because the rows and the automatic
        // opening of the remembered device both follow the scan.
        until { list.adapter!!.itemCount == 6 && BleManager.getInstance().scanSate == BleScanState.STATE_IDLE }
        // One AdDialog over both starts shows the second start did not offer the ad again.
        assertEquals(1, ShadowDialog.getShownDialogs().count { it is AdDialog })
        assertEquals(R.drawable.icon_xj, shadowOf(main.findViewById<ImageView>(R.id.gif_iv).drawable).createdFromResId)
        // The remembered XJ is opened on its own once, with isFirstBle set to true.
        started().let { assertEquals(ChargingXJPileActivity::class.java.name, it.component!!.className); assertTrue(it.getBooleanExtra("isFirstBle", false)) }

        // Each row index is paired with the page its device type must open, and every click has to
        // start exactly that page.
        val pages = listOf(0 to ChargingXJPileActivity::class, 2 to ChargingXYPileActivity::class,
            3 to ChargingPileActivity::class, 5 to ProtectBoxActivity::class)
        for ((row, page) in pages) {
            list.findViewHolderForAdapterPosition(row)!!.itemView.performClick()
            assertEquals(page.java.name, started().component!!.className)
        }
        // A long press asks for confirmation; confirming removes that row's saved network device,
        // so the list drops to five rows, no net serials remain and no page is started.
        list.findViewHolderForAdapterPosition(0)!!.itemView.performLongClick()
        confirm()
        until { list.adapter!!.itemCount == 5 }
        assertTrue(getAllDeviceNetSn().isEmpty())
        assertEquals(null, started())

        // A start whose ad list is empty scans at once
        until { BleManager.getInstance().scanSate == BleScanState.STATE_IDLE } // the scan after the removal
        // Media.hasAd is restored in finally so a failed wait cannot leave later tests without an
        // ad.
        Media.hasAd = false
        try {
            val next = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            until { next.findViewById<RecyclerView>(R.id.recycler_view).adapter!!.itemCount == 5 }
        } finally {
            Media.hasAd = true
        }
    }

    @Test
    fun aRowThatShowedANetworkDeviceTakesNoLongPressForABluetoothOne() {
        // One holder is bound first to a NetDevice and then to a BaseDevice, as when a row is
        // recycled; the long press must then reach no listener, so pressed stays -1.
        val adapter = DeviceListAdapter(listOf(NetDevice(), BaseDevice(null)))
        var pressed = -1
        adapter.onItemLongClick = { pressed = it }
        val list = FrameLayout(app)
        val row = adapter.onCreateViewHolder(list, 0).also { list.addView(it.itemView) }
        adapter.onBindViewHolder(row, 0)
        adapter.onBindViewHolder(row, 1) // recycled
        row.itemView.performLongClick()
        assertEquals(-1, pressed)
    }

    @Test
    fun bindPageActivatesADeviceLeftUnactivated() {
        // The device saved with an unactivated state counts as done only once its stored value
        // reads activate after the prompt is confirmed.
        saveActivateDev("a1", "D0574E010009")
        Robolectric.buildActivity(BindPhoneActivity::class.java).setup().get().findViewById<View>(R.id.activate_tv).performClick()
        confirm()
        until { getActivateDev("a1") == "activate" }
    }

    @Test
    fun scanSnBroadcastsTheCodeInThePicture() {
        // The welnoro.qr.image property is set before the page is built; the serial is expected to
        // arrive as the scansn extra of a local scanCode broadcast, after which the page finishes.
        System.setProperty("welnoro.qr.image", "stubs/qr-sn.png")
        var sn: String? = null
        LocalBroadcastManager.getInstance(app).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(c: Context?, i: Intent?) { sn = i?.getStringExtra("scansn") }
        }, IntentFilter("scanCode"))
        val page = Robolectric.buildActivity(ScanSnActivity::class.java).setup().get()
        until { sn != null }
        assertEquals("860000000000002", sn)
        assertTrue(page.isFinishing)
    }
}
