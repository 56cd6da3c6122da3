// Stand-in for the maker's servers (device API, OTA file storage, repair service, image hosts,
// ad service): mockwebserver dispatchers with real state. No pile, phone network or shop is
// behind it; the host names in stubs/server/hosts point here.
package com.welnoro.stubs.server

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import okhttp3.HttpUrl
import okhttp3.Protocol
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
import java.io.File
import java.io.FileInputStream
import java.net.InetAddress
import java.security.KeyStore
import java.util.logging.Level
import java.util.logging.Logger
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext

object StubServer {
    private const val STARTED = "welnoro.stubserver.started"
    private const val PASSWORD = "welnoro"

    /** stubs/server; Maven runs the tests and the start in the project's folder */
    val dir = File("stubs/server")
    val data = File(dir, "data")
    val gson = Gson()
    // MockWebServer logs every request at INFO
    private val log = Logger.getLogger(MockWebServer::class.java.name).apply { level = Level.WARNING }

    /**
     * Listens on 127.0.0.1:80 (http hosts) and 127.0.0.1:443 (https hosts) and makes the JVM trust
     * the stand-in's certificate. Call before the app creates its first HTTP client; idempotent
     * across Robolectric sandboxes.
     */
    @Synchronized
    fun start() {
        System.setProperty("javax.net.ssl.trustStore", File(dir, "tls/trust.p12").path)
        System.setProperty("javax.net.ssl.trustStorePassword", PASSWORD)
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12")
        if (System.getProperty(STARTED) != null) return
        // Where the hosts file points the app's host names: 127.0.0.1, or another loopback address for a second run
        val loopback = InetAddress.getByName("vendor.example")
        server(false).start(loopback, 80)
        server(true).start(loopback, 443)
        System.setProperty(STARTED, "80,443")
    }

    private fun server(tls: Boolean) = MockWebServer().apply {
        setProtocols(listOf(Protocol.HTTP_1_1))
        if (tls) useHttps(serverContext().socketFactory, false)
        setDispatcher(Router)
    }

    private fun serverContext(): SSLContext {
        val keyStore = KeyStore.getInstance("PKCS12")
        FileInputStream(File(dir, "tls/server.p12")).use { keyStore.load(it, PASSWORD.toCharArray()) }
        val kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm())
        kmf.init(keyStore, PASSWORD.toCharArray())
        return SSLContext.getInstance("TLS").apply { init(kmf.keyManagers, null, null) }
    }

    private object Router : Dispatcher() {
        override fun dispatch(request: RecordedRequest): MockResponse = try {
            val host = request.getHeader("Host").orEmpty().substringBefore(':')
            val url = HttpUrl.get("http://$host${request.path}")
            val path = url.encodedPath()
            val post = request.method == "POST"
            when (host) {
                "ota.vendor.example" -> when {
                    post && path == "/moapi/control/action" -> NetPiles.action(form(request))
                    post && path == "/moapi/index/device_activate" -> NetPiles.activate(form(request))
                    post && path == "/moapi/index/sms" -> Accounts.shareSms(form(request))
                    post && path == "/moapi/index/geturl" -> Media.testManifest(form(request))
                    post && path == "/index/sp/api_reg" -> Accounts.shareRegister(form(request))
                    post && path == "/index/spuse/api_device_user" -> Accounts.shareQuery(form(request))
                    post && path == "/index/spuse/api_cancel_owner" -> Accounts.shareCancel(form(request))
                    path.startsWith("/uploads/qr/") -> Accounts.shareQr(path.removePrefix("/uploads/qr/").removeSuffix(".png"))
                    else -> notFound()
                }
                "api.vendor.example" -> when {
                    post && path == "/wxapi/v1/user/send_code" -> Accounts.bindSms(form(request))
                    post && path == "/wxapi/v1/user/code_verify" -> Accounts.bindVerify(form(request))
                    else -> notFound()
                }
                "aide.vendor.example" -> when {
                    path == "/addons/farepair/api.product/lists" -> Repairs.products()
                    post && path == "/addons/farepair/api.temperror/lists" -> Repairs.list(form(request))
                    post && path == "/addons/farepair/api.temperror/edit" -> Repairs.edit(form(request))
                    post && path == "/addons/farepair/api.temperror/upload" -> Repairs.upload(request)
                    else -> notFound()
                }
                "images.example" -> Repairs.picture(path)
                "test.vendor.example" -> if (post && path == "/t.php") Media.debugLine(request.body.readUtf8()) else notFound()
                "vendor.example" -> when {
                    path == "/api.php/Welnoro/ad" -> Media.ad()
                    path.startsWith("/uploads/ad/") -> Media.image(path)
                    else -> notFound()
                }
                "ota-files.storage.example" -> Media.otaFile(path)
                "service.example" -> when (path) {
                    "/Api/Base/selectbg" -> Media.bgList()
                    "/Api/Base/selectcar" -> Media.carList()
                    else -> notFound()
                }
                "mobile.vendor.example", "mobile.imagehost.example" -> Media.image(path)
                "qr.service.example" -> if (path == "/qrcode/build") Media.qr(url.queryParameter("text").orEmpty()) else notFound()
                "card.service.example" -> if (path == "/uploads/hp.jpg") Media.cardQr() else notFound()
                else -> notFound()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            MockResponse().setResponseCode(500)
        }
    }

    /** A JSON object body as strings; the app posts Map<String, String> */
    fun form(request: RecordedRequest): Map<String, String> =
        gson.fromJson<Map<String, String>>(request.body.readUtf8(), object : TypeToken<Map<String, String>>() {}.type)
            ?: emptyMap()

    fun json(body: Any): MockResponse =
        MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(gson.toJson(body))

    /** The device and repair services' answer: code 1 is success */
    fun hl(code: Int, msg: String, data: Any = emptyMap<String, Any>()): MockResponse =
        json(mapOf("code" to code, "msg" to msg, "time" to (System.currentTimeMillis() / 1000).toString(), "data" to data))

    fun bytes(body: ByteArray, type: String): MockResponse =
        MockResponse().setHeader("Content-Type", type).setBody(Buffer().write(body))

    fun notFound(): MockResponse = MockResponse().setResponseCode(404)
}
