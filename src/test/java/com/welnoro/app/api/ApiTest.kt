/*
 * Calls Api directly against StubServer, which is started before each test, and checks the
 * answers. await turns a callback-style call into a plain value, and it fails if the callback runs
 * off the main thread or does not come within ten seconds. control wraps postControlAction for the
 * fixed device sn. The tests cover a start and stop cycle recorded in the order log, a wrong
 * device password, a repair order created then listed, the empty answer to a failed product fetch,
 * and an OTA manifest followed by its firmware.
 */
package com.welnoro.app.api

import android.app.Application
import android.os.Looper
import com.welnoro.stubs.server.StubServer
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ApiTest {
    private val sn = "860000000000001"

    @Before
    fun server() = StubServer.start()

    // Runs the call and idles the main looper until its callback has run there
    @Suppress("UNCHECKED_CAST")
    private fun <T> await(call: ((T) -> Unit) -> Unit): T {
        var result: Any? = null
        var done = false
        call {
            assertTrue(Looper.myLooper() == Looper.getMainLooper())
            result = it
            done = true
        }
        // In Robolectric's paused looper mode, main-looper posts run only when idled, so the loop
        // idles every 10 ms. Past ten seconds, done stays false and the assertion below fails
        // instead of hanging.
        val end = System.currentTimeMillis() + 10000
        while (!done && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue(done)
        return result as T
    }

    /**
     * Repacks the three callback values into one Triple. pwd defaults to 123456, which the start
     * and stop test relies on.
     */
    private fun control(type: String, pwd: String = "123456") = await<Triple<Boolean, String, Map<String, Any>>> { cb ->
        Api.postControlAction(deviceSn = sn, devicePwd = pwd, phone = "13800138000", type = type,
            callback = { ok, msg, data -> cb(Triple(ok, msg, data)) })
    }

    @Test
    fun netPileStartsAndStops() {
        // The log is counted first, so the final check expects exactly one new record for this
        // start and stop: 4 before gives 5 after.
        val records = (control("order_log").third["list"] as List<*>).size
        assertTrue(control("start").first)
        // status carries its details as a JSON string in content. ChargeStu 1 on the first port is
        // what the started pile reports here.
        val port = JSONObject(control("status").third["content"] as String).getJSONArray("port_list").getJSONObject(0)
        assertEquals(1, port.get("ChargeStu"))
        assertTrue(control("stop").first)
        assertEquals(records + 1, (control("order_log").third["list"] as List<*>).size)
    }

    @Test
    fun wrongPasswordFails() {
        assertEquals(Triple(false, "密码错误！", emptyMap<String, Any>()), control("status", "000000"))
    }

    @Test
    fun repairOrderCreatedThenListed() {
        val phone = "13900000001"
        assertTrue(await<Boolean> { cb ->
            Api.postServeEdit(phone, "0", "张三", "13900000002", "某路1号", "", "1", "家用充电桩", "不充电", "") { ok, _, _ -> cb(ok) }
        })
        val list = await<List<Serve>> { cb -> Api.getServeList(phone, cb) }
        assertEquals(listOf("0" to "不充电"), list.map { it.status to it.content })
        var products: List<ServeProduct>? = null // a product list that can't be fetched is answered empty
        // The failure path is invoked directly with an IOException, so no network error is needed.
        // The getProducts call only fills the call argument.
        ProductCallback { products = it }.onFailure(HLServeCreator.create<HLServeService>().getProducts(), java.io.IOException())
        assertEquals(emptyList<ServeProduct>(), products)
    }

    @Test
    fun otaManifestAndFirmware() {
        val msg = await<OtaMsg?> { cb -> Api.getOtaAll("XJ/XJ.json", cb) }!!
        val bin = await<ByteArray?> { cb -> Api.download(msg.download, cb) }!!
        assertEquals(1000, bin.size)
    }
}
