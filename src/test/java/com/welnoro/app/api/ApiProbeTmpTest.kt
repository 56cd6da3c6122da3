package com.welnoro.app.api

import android.app.Application
import android.os.Looper
import com.luck.picture.lib.entity.LocalMedia
import com.welnoro.stubs.server.StubServer
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.PrintStream
import java.net.URL

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ApiProbeTmpTest {
    @Suppress("UNCHECKED_CAST")
    private fun <T> await(call: ((T) -> Unit) -> Unit): T {
        var result: Any? = null; var done = false
        call { result = it; done = true }
        val end = System.currentTimeMillis() + 10000
        while (!done && System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        assertTrue(done); return result as T
    }
    private fun sms(block: () -> Unit): String {
        val old = System.out; val buf = ByteArrayOutputStream(); System.setOut(PrintStream(buf, true))
        try { block() } finally { System.setOut(old) }
        println("captured: $buf")
        return Regex("验证码 (\\d{6})").find(buf.toString())!!.groupValues[1]
    }
    @Test
    fun probe() {
        StubServer.start()
        val ad = await<Triple<Boolean, String, Map<String, Any>>> { cb -> Api.postAd { a, b, c -> cb(Triple(a, b, c)) } }
        println("ad $ad")
        val bg = await<List<BgImage>> { cb -> Api.getBgImageList(cb) }; println("bg $bg")
        val cars = await<List<CarBrand>> { cb -> Api.getCarBrandList(cb) }; println("cars $cars")
        val prods = await<List<ServeProductr>> { cb -> Api.getProductr(cb) }; println("prods $prods")
        println("act " + await<Pair<Boolean,String>> { cb -> Api.postDeviceActivate("AA:BB:CC:DD:EE:FF") { a, b -> cb(a to b) } })
        println("bad phone " + await<Pair<Boolean,String>> { cb -> Api.getVerifyCode("123") { a, b -> cb(a to b) } })
        var code = ""
        code = sms { println("send " + await<Pair<Boolean,String>> { cb -> Api.getVerifyCode("13800138000") { a, b -> cb(a to b) } }) }
        println("verify wrong " + await<Pair<Boolean,String>> { cb -> Api.sendVerifyCode("13800138000", "000000x") { a, b -> cb(a to b) } })
        println("verify " + await<Pair<Boolean,String>> { cb -> Api.sendVerifyCode("13800138000", code) { a, b -> cb(a to b) } })
        val sn = "SN123"
        println("share q0 " + await<Triple<Boolean, String, Map<String, Any>>> { cb -> Api.postDevShare(sn) { a, b, c -> cb(Triple(a, b, c)) } })
        code = sms { println("ssms " + await<Pair<Boolean,String>> { cb -> Api.getShareVerifyCode("13800138001") { a, b -> cb(a to b) } }) }
        println("sp " + await<Pair<Boolean,String>> { cb -> Api.postSp("13800138001", code, "pw", sn) { a, b -> cb(a to b) } })
        val q = await<Triple<Boolean, String, Map<String, Any>>> { cb -> Api.postDevShare(sn) { a, b, c -> cb(Triple(a, b, c)) } }
        println("share q1 $q")
        val qr = URL(q.third["qr"] as String).readBytes(); println("qr bytes ${qr.size}")
        println("wo bad " + await<Triple<Boolean, String, Map<String, Any>>> { cb -> Api.postDevShareWriteoff(sn, "13800138000") { a, b, c -> cb(Triple(a, b, c)) } })
        println("wo " + await<Triple<Boolean, String, Map<String, Any>>> { cb -> Api.postDevShareWriteoff(sn, "13800138001") { a, b, c -> cb(Triple(a, b, c)) } })
        val f = File.createTempFile("pic", ".png"); f.writeBytes(URL("https://mobile.vendor.example/uploads/car/11.png").readBytes())
        val media = LocalMedia(); media.realPath = f.path; media.mimeType = "image/png"
        val up = await<Triple<Boolean, String, Map<String, Any>>> { cb -> Api.uploadServePicture(media) { a, b, c -> cb(Triple(a, b, c)) } }
        println("up $up")
        val back = URL("http://images.example" + up.third["url"]).readBytes()
        println("roundtrip " + back.contentEquals(f.readBytes()) + " " + back.size)
        println("ad pic " + URL(ad.third["list"].let { (it as List<Map<String, Any>>)[0]["pic"] as String }).readBytes().size)
        println("qrsvc " + URL("http://qr.service.example/qrcode/build?text=http://card.service.example/index/fcard/cardinfo?cardnum=1").readBytes().size)
        println("card " + URL("http://card.service.example/uploads/hp.jpg").readBytes().size)
        println("deg " + await<Boolean> { cb -> Api.postDevDeg("时间：1") { cb(it) } })
        println("test msg " + await<OtaMsg?> { cb -> Api.getTestMsg("beta", cb) })
        println("unknown host " + await<Pair<Boolean,String>> { cb -> Api.postSp("1","2","3","4") { a, b -> cb(a to b) } })
        for (t in listOf("device_status", "ver_status", "ota", "ver_status", "book", "wifi")) {
            println("$t " + await<Triple<Boolean, String, Map<String, Any>>> { cb -> Api.postControlAction("860000000000001", "123456", "1", t, statu = "1", book_hh = "7", book_mm = "30") { a, b, c -> cb(Triple(a, b, c)) } })
        }
        println("status " + await<Triple<Boolean, String, Map<String, Any>>> { cb -> Api.postControlAction("860000000000001", "123456", "1", "status") { a, b, c -> cb(Triple(a, b, c)) } })
        println("offline " + await<Triple<Boolean, String, Map<String, Any>>> { cb -> Api.postControlAction("860000000000003", "123456", "1", "device_status") { a, b, c -> cb(Triple(a, b, c)) } })
    }
}
