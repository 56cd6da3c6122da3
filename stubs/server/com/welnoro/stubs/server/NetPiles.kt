// Stand-in for the server that commands the 4G/Wi-Fi piles (moapi control/action, device
// activation). No pile is behind it: each pile listed in data/piles.json is a record whose
// status follows the control actions sent to it.
package com.welnoro.stubs.server

import com.google.gson.reflect.TypeToken
import com.welnoro.stubs.server.StubServer.gson
import com.welnoro.stubs.server.StubServer.hl
import okhttp3.mockwebserver.MockResponse
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class NetPile(val sn: String, val password: String, val phone: String, val code: String, var soft_version: String, val online: Boolean) {
    var chargeStart = 0L // 0 while not charging
    var unlockUntil = 0L
    var book = 0
    var bookHh = 0
    var bookMm = 0
    var bookMode = 0 // 1 cyclic, 0 once
    var chargeMode = 2 // 1 plug-in, 2 anti-theft
    var courtesyLight = 0
    var smartLight = 0
    var lightMode = 0
    var wifi = 1
    var carportAlert = 0
    var carportAlertType = 1
    var otaAt = 0L
    var otaVersion = ""
    val records = mutableListOf<Map<String, String>>()
}

object NetPiles {
    private const val POWER_KW = 7.04
    private val piles: Map<String, NetPile> by lazy {
        gson.fromJson<List<Map<String, Any>>>(File(StubServer.data, "piles.json").readText(), object : TypeToken<List<Map<String, Any>>>() {}.type)
            .map { NetPile("${it["sn"]}", "${it["password"]}", "${it["phone"]}", "${it["code"]}", "${it["soft_version"]}", it["online"] == true) }
            .associateBy { it.sn }
    }
    private val activated = mutableSetOf<String>()
    private fun time(ms: Long) = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(Date(ms))
    private fun num(v: Double) = String.format(Locale.US, "%.2f", v)

    /** The owner phone a pile is registered to */
    fun phone(sn: String): String? = piles[sn]?.phone

    @Synchronized
    fun activate(body: Map<String, String>): MockResponse {
        val mac = body["mac"].orEmpty()
        if (mac.isBlank()) return hl(0, "设备信息错误")
        return if (activated.add(mac)) hl(1, "激活成功") else hl(1, "设备已激活")
    }

    @Synchronized
    fun action(body: Map<String, String>): MockResponse {
        val pile = piles[body["deviceSn"]] ?: return hl(0, "设备不存在")
        if (body["devicePwd"] != pile.password) return hl(0, "密码错误！")
        val now = System.currentTimeMillis()
        if (pile.otaAt in 1..now) {
            pile.soft_version = pile.otaVersion
            pile.otaAt = 0
        }
        val type = body["type"]
        if (type == "device_status") return hl(1, "获取成功", mapOf("status" to if (pile.online) 1 else 0, "phone" to pile.phone))
        if (!pile.online) return hl(0, "设备不在线")
        val statu = body["statu"]?.toIntOrNull()
        return when (type) {
            "status" -> hl(1, "获取成功", mapOf("content" to gson.toJson(mapOf("port_list" to listOf(port(pile, now))))))
            "ver_status" -> hl(1, "获取成功", mapOf("soft_version" to pile.soft_version))
            "order_log" -> {
                val begin = body["begin_t"].orEmpty()
                val end = body["end_t"].orEmpty()
                hl(1, "获取成功", mapOf("list" to pile.records.filter {
                    val day = it.getValue("create_time").take(10)
                    (begin.isEmpty() || day >= begin) && (end.isEmpty() || day <= end)
                }))
            }
            "start" -> {
                if (pile.chargeStart != 0L) return hl(0, "设备正在充电")
                pile.chargeStart = now
                hl(1, "启动成功")
            }
            "stop" -> {
                if (pile.chargeStart == 0L) return hl(0, "设备未在充电")
                val secs = (now - pile.chargeStart) / 1000
                pile.records.add(0, mapOf(
                    "id" to "${pile.records.size + 1}", "code" to pile.code, "orderid" to "${pile.sn}${pile.chargeStart / 1000}",
                    "stop_type" to "1", "money_left" to "0", "ctime" to "$secs", "power" to num(POWER_KW * secs / 3600),
                    "begin_time" to time(pile.chargeStart), "create_time" to time(now)
                ))
                pile.chargeStart = 0
                hl(1, "停止成功")
            }
            "ota" -> {
                val manifest = File(StubServer.data, "ota/${pile.code}/${pile.code}.json")
                val version = if (manifest.isFile) gson.fromJson(manifest.readText(), Map::class.java)["softwareVersion"].toString() else ""
                if (version.isEmpty() || version.toInt() <= pile.soft_version.toInt()) return hl(0, "当前已是最新版本")
                // The pile reports the new version once the update has run
                pile.otaVersion = version
                pile.otaAt = now + 15000
                hl(1, "升级指令已下发")
            }
            else -> {
                if (statu == null) return hl(0, "参数错误")
                when (type) {
                    "lock" -> pile.unlockUntil = now + 3000
                    "book" -> {
                        if (statu == 1) {
                            val hh = body["book_hh"]?.toIntOrNull()
                            val mm = body["book_mm"]?.toIntOrNull()
                            if (hh == null || mm == null || hh !in 0..23 || mm !in 0..59) return hl(0, "参数错误")
                            pile.bookHh = hh
                            pile.bookMm = mm
                        }
                        pile.book = if (statu == 1) 1 else 0
                    }
                    "bmode" -> pile.bookMode = statu
                    "mode" -> pile.chargeMode = statu
                    "led_on" -> pile.courtesyLight = statu
                    "led_mode" -> pile.smartLight = statu
                    "rgb_mode" -> pile.lightMode = statu
                    "wifi" -> pile.wifi = statu
                    "car_on" -> pile.carportAlert = statu
                    "sound_mode" -> pile.carportAlertType = statu
                    else -> return hl(0, "不支持的操作")
                }
                hl(1, "操作成功")
            }
        }
    }

    // One port's status, in the long key names where the app reads two spellings
    private fun port(pile: NetPile, now: Long): Map<String, Any> {
        val charging = pile.chargeStart != 0L
        val secs = if (charging) (now - pile.chargeStart) / 1000 else 0
        val clock = Calendar.getInstance()
        return mapOf(
            "port" to 1, "ChargeStu" to if (charging) 1 else 0, "lock" to if (now < pile.unlockUntil) 1 else 0, "head" to 1,
            "p" to num(if (charging) POWER_KW else 0.0), "k" to num(POWER_KW * secs / 3600),
            "time_hh" to secs / 3600, "time_mm" to secs % 3600 / 60, "chargmode" to pile.chargeMode,
            "bookstat" to pile.book, "hh" to pile.bookHh, "mm" to pile.bookMm, "bmode" to pile.bookMode,
            "door" to "0", "alarm" to 0, "er" to 0, "xz" to 0,
            "ar" to pile.carportAlert, "sm" to pile.carportAlertType, "le" to pile.courtesyLight, "lm" to pile.smartLight,
            "gm" to pile.lightMode, "wi" to pile.wifi, "fl" to 1,
            "v1" to "220.0", "v2" to "0.0", "v3" to "0.0", "pe" to "220.0",
            "i1" to if (charging) "32.0" else "0.0", "i2" to "0.0", "i3" to "0.0",
            "pv" to if (charging) "6.0" else "9.0", "CP_Stu" to if (charging) "3" else "2", "rel" to if (charging) "1" else "0",
            "lt" to "0", "Lt" to "1", "vl" to "198", "CSQ" to "25", "f" to "0", "t1" to "30", "t2" to "30", "lg" to "0",
            "RH" to clock.get(Calendar.HOUR_OF_DAY), "RM" to clock.get(Calendar.MINUTE), "RS" to clock.get(Calendar.SECOND)
        )
    }
}
