// Stand-in for the maker's file and media hosts: OTA manifests and firmware files from
// data/ota, the ad list (its window computed around today) and picture, the background and car
// image lists from data/bg.json and data/cars.json with generated pictures, QR code pictures,
// and the debug line sink (t.php).
package com.welnoro.stubs.server

import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.welnoro.stubs.server.StubServer.hl
import okhttp3.mockwebserver.MockResponse
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.Calendar
import javax.imageio.ImageIO

object Media {
    val debugLines = mutableListOf<String>()

    /** <CODE>/<CODE>.json and the firmware files beside it */
    fun otaFile(path: String): MockResponse {
        val root = File(StubServer.data, "ota").canonicalFile
        val file = File(root, path).canonicalFile
        if (!file.isFile || !file.path.startsWith(root.path + File.separator)) return StubServer.notFound()
        return StubServer.bytes(file.readBytes(), if (file.name.endsWith(".json")) "application/json" else "application/octet-stream")
    }

    /** The factory test channel: data/ota/test/<name>.json when there is one */
    fun testManifest(body: Map<String, String>): MockResponse = otaFile("test/${body["name"]}.json")

    /** Whether the ad service has an ad to give; a test may take it away */
    @Volatile var hasAd = true

    /** One ad, shown from the start of today for 7 days, or none */
    fun ad(): MockResponse {
        val day = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
        }.timeInMillis / 1000
        val ad = mapOf("id" to "1", "title" to "新品上市", "pic" to "http://vendor.example/uploads/ad/ad1.png",
            "url" to "http://shop.vendor.example", "time_begin" to "$day", "time_end" to "${day + 7 * 86400}")
        return hl(1, "获取成功", mapOf("list" to if (hasAd) listOf(ad) else emptyList()))
    }

    fun bgList(): MockResponse = StubServer.json(StubServer.gson.fromJson(File(StubServer.data, "bg.json").readText(), List::class.java))

    fun carList(): MockResponse = StubServer.json(StubServer.gson.fromJson(File(StubServer.data, "cars.json").readText(), Map::class.java))

    /** /uploads/{ad,bg,car}/<id>[_s].png: a picture coloured by its name */
    fun image(path: String): MockResponse {
        val m = Regex("/uploads/(ad|bg|car)/([A-Za-z0-9]+?)(_s)?\\.png").matchEntire(path) ?: return StubServer.notFound()
        val small = m.groupValues[3].isNotEmpty()
        val hue = (path.removeSuffix("_s.png").removeSuffix(".png").hashCode() and 0xff) / 255f
        val image = BufferedImage(if (small) 60 else 240, if (small) 40 else 160, BufferedImage.TYPE_INT_RGB)
        for (x in 0 until image.width) for (y in 0 until image.height) {
            image.setRGB(x, y, java.awt.Color.HSBtoRGB(hue, 0.6f, 0.4f + 0.6f * y / image.height))
        }
        return StubServer.bytes(encode(image, "png"), "image/png")
    }

    fun qr(text: String): MockResponse =
        if (text.isEmpty()) StubServer.notFound() else StubServer.bytes(qrPng(text), "image/png")

    /** The service account's QR code picture */
    fun cardQr(): MockResponse = StubServer.bytes(encode(qrImage("http://card.service.example/"), "jpg"), "image/jpeg")

    @Synchronized
    fun debugLine(body: String): MockResponse {
        debugLines.add(StubServer.gson.fromJson(body, String::class.java))
        return hl(1, "ok")
    }

    fun qrPng(text: String): ByteArray = encode(qrImage(text), "png")

    private fun qrImage(text: String): BufferedImage {
        val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200)
        val image = BufferedImage(matrix.width, matrix.height, BufferedImage.TYPE_INT_RGB)
        for (x in 0 until matrix.width) for (y in 0 until matrix.height) image.setRGB(x, y, if (matrix[x, y]) 0 else 0xffffff)
        return image
    }

    private fun encode(image: BufferedImage, format: String): ByteArray =
        ByteArrayOutputStream().also { ImageIO.write(image, format, it) }.toByteArray()
}
