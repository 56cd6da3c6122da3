// Stand-in for the maker's repair service (addons/farepair): the product list from
// data/products.json, repair orders per owner phone with create and edit, and fault pictures
// uploaded, kept and served from images.example.
package com.welnoro.stubs.server

import com.welnoro.stubs.server.StubServer.hl
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import java.io.File

object Repairs {
    private val orders = mutableListOf<MutableMap<String, String>>()
    private val pictures = HashMap<String, Pair<ByteArray, String>>()
    private val fields = listOf("username", "mobile", "address", "pallet_order_num", "product_id", "product_name", "content", "error_image")

    fun products(): MockResponse =
        hl(1, "获取成功", StubServer.gson.fromJson(File(StubServer.data, "products.json").readText(), List::class.java))

    /** The phone's orders, newest first */
    @Synchronized
    fun list(body: Map<String, String>): MockResponse =
        hl(1, "获取成功", orders.filter { it["phone"] == body["phone"] }.reversed())

    /** id "0" creates an order (create_time in Unix seconds); another id edits the phone's order while it is still a new report (status 0) */
    @Synchronized
    fun edit(body: Map<String, String>): MockResponse {
        val phone = body["phone"].orEmpty()
        val id = body["id"].orEmpty()
        if (body["username"].isNullOrEmpty() || body["mobile"].isNullOrEmpty() || body["address"].isNullOrEmpty()) return hl(0, "请填写完整信息")
        val order = if (id == "0") {
            mutableMapOf("id" to "${orders.size + 1}", "phone" to phone, "status" to "0",
                "create_time" to "${System.currentTimeMillis() / 1000}").also { orders.add(it) }
        } else {
            val found = orders.find { it["id"] == id && it["phone"] == phone } ?: return hl(0, "工单不存在")
            if (found["status"] != "0") return hl(0, "工单已受理，不能修改")
            found
        }
        fields.forEach { order[it] = body[it].orEmpty() }
        return hl(1, if (id == "0") "提交成功" else "修改成功", mapOf("id" to order.getValue("id")))
    }

    /** Keeps the multipart "file" part; answers the path images.example serves it under */
    @Synchronized
    fun upload(request: RecordedRequest): MockResponse {
        val boundary = request.getHeader("Content-Type").orEmpty().substringAfter("boundary=", "")
        if (boundary.isEmpty()) return hl(0, "请选择图片")
        val raw = String(request.body.readByteArray(), Charsets.ISO_8859_1)
        val part = raw.split("--$boundary").find { it.contains("name=\"file\"") } ?: return hl(0, "请选择图片")
        val headers = part.substringBefore("\r\n\r\n")
        val content = part.substringAfter("\r\n\r\n").removeSuffix("\r\n").toByteArray(Charsets.ISO_8859_1)
        if (content.isEmpty()) return hl(0, "图片为空")
        val type = Regex("(?i)Content-Type: *([^\r\n]+)").find(headers)?.groupValues?.get(1) ?: "image/jpeg"
        val ext = Regex("filename=\"[^\"]*\\.([A-Za-z0-9]+)\"").find(headers)?.groupValues?.get(1) ?: "jpg"
        val path = "/uploads/farepair/${pictures.size + 1}.$ext"
        pictures[path] = content to type
        return hl(1, "上传成功", mapOf("url" to path))
    }

    @Synchronized
    fun picture(path: String): MockResponse =
        pictures[path]?.let { StubServer.bytes(it.first, it.second) } ?: StubServer.notFound()
}
