// Stands in for a Hi pile (binary protocol): frames 3D 3D 00 <id> 00 00 <len> <cmd> <content> <CRC-16 of cmd and
// content>, a reply on the request's cmd, and the status frame (AA) every second once logged in.
package com.welnoro.stubs.device

import org.json.JSONException
import org.json.JSONObject
import java.io.ByteArrayOutputStream

class HiDevice(
    name: String,
    mac: String,
    private val defaultPwd: String,
    private val sn: String,
    private val sim: String,
    private val threePhase: Boolean = false,
    paired: Boolean = false
) : SimulatedDevice(name, mac, -60, UUID_SERVICE, UUID_WRITE, UUID_SERVICE, UUID_NOTIFY, paired) {
    override var pwd = defaultPwd
    private var phone = "13800138000"
    private var bindDate = "20240101"
    private var login = false
    private var charging = false
    private var stopped = false
    private var chargeSec = 0
    private var used = 0.0 // kWh of the current or last charge
    private var unlockSec = 0 // an unlock opens lock and door and frees the plug for 8 s
    private var plugPlay = false
    private var order = false
    private var orderCyclic = false
    private var orderH = 0
    private var orderM = 0
    private var clock = 0 // seconds of the day, as the app last set it
    var fault = 0 // the alarm code the status frame reports (byte 14), 0 none
    private var carMode = false
    private var wifi = false
    private var carportAlert = false
    private var carportAlertType = 1
    private var courtesyLight = false
    private var smartCourtesyLight = false
    private var cable = 0 // 0 still, 1 retracting, 2 extending
    private var autoTest = false
    private var autoTestNum = 0
    private var light = 0
    private var nickname = ""
    private var fwv = "240101"
    private var otaSize = -1
    private var otaFwv = ""
    private var otaNext = 0
    private val ota = ByteArrayOutputStream()
    private val records = mutableListOf(5405 to 12.5, 3600 to 7.04) // charge seconds to kWh
    private val alarms = mutableListOf(intArrayOf(8, 30, 0, 3), intArrayOf(21, 5, 12, 1)) // h, m, s, alarm type
    private var rx = ByteArray(0)
    private var msgId = 0
    private val kw get() = if (threePhase) 21.12 else 7.04

    override fun disconnected() {
        super.disconnected()
        login = false
        rx = ByteArray(0)
    }

    override fun write(data: ByteArray) {
        rx += data
        while (rx.size >= 9) {
            if (rx[0] != 0x3D.toByte() || rx[1] != 0x3D.toByte()) {
                rx = rx.copyOfRange(1, rx.size)
                continue
            }
            val end = 9 + u(rx[6])
            if (rx.size < end) return
            val frame = rx.copyOfRange(0, end)
            rx = rx.copyOfRange(end, rx.size)
            val cmd = u(frame[7])
            // A firmware chunk (04) carries the CRC of the chunk bytes alone.
            val crcFrom = if (cmd == 0x04) 10 else 7
            if (crc(frame.copyOfRange(crcFrom, end - 2)).contentEquals(frame.copyOfRange(end - 2, end))) {
                handle(cmd, frame.copyOfRange(8, end - 2))
            }
        }
    }

    private fun handle(cmd: Int, c: ByteArray) {
        when {
            cmd == 0x10 -> {
                login = digits(c) == pwd
                reply(0x10, if (!login) 2 else if (phone.isEmpty()) 3 else 1)
            }
            // New password with no digits: reset to the default and unbind, allowed before login.
            cmd == 0x11 && c.isEmpty() -> {
                pwd = defaultPwd
                phone = ""
                bindDate = ""
                reply(0x11, 1)
            }
            !login -> return
            // A frame too short for its command, or OTA info that is no JSON, is dropped.
            else -> try {
                command(cmd, c)
            } catch (e: IndexOutOfBoundsException) {
                return
            } catch (e: JSONException) {
                return
            }
        }
        if (login) status()
    }

    private fun command(cmd: Int, c: ByteArray) {
        when (cmd) {
            0x02 -> reply(0x02, """{"HWV":"H1.0","FWV":"$fwv","ProdID":"${name.substringAfterLast('-')}"}""".toByteArray())
            0x03 -> {
                val json = JSONObject(String(c))
                otaSize = json.optInt("FileSize", -1)
                otaFwv = json.optString("FWV")
                otaNext = 0
                ota.reset()
                reply(0x03, if (otaSize > 0 && otaFwv.isNotEmpty()) 1 else 2)
            }
            0x04 -> {
                val index = u(c[0]) * 256 + u(c[1])
                if (index == otaNext && otaSize >= 0) {
                    ota.write(c, 2, c.size - 2)
                    otaNext++
                }
                if (index < otaNext) reply(0x04, u(c[0]), u(c[1]))
            }
            0x05 -> {
                val ok = otaSize >= 0 && ota.size() == otaSize
                if (ok) fwv = otaFwv
                otaSize = -1
                reply(0x05, if (ok) 1 else 2)
            }
            0x06 -> charge(on(c))
            0x07 -> {
                plugPlay = on(c)
                reply(0x07, u(c[0]))
            }
            0x08 -> {
                unlockSec = 8
                charge(false)
            }
            0x09 -> {
                order = on(c)
                if (order) {
                    orderH = u(c[1])
                    orderM = u(c[2])
                    clock = u(c[4]) * 3600 + u(c[5]) * 60 + u(c[6])
                }
            }
            0x0A -> reply(0x0A, records.flatMapIndexed { i, (sec, kwh) ->
                val h = (kwh * 100).toInt()
                listOf(i + 1, sec / 3600, sec % 3600 / 60, sec % 60, h / 100, h % 100)
            }.toBytes())
            0x0B -> clock = u(c[0]) * 3600 + u(c[1]) * 60 + u(c[2])
            0x11 -> {
                pwd = digits(c)
                reply(0x11, 1)
            }
            0x12 -> {
                val d = digits(c)
                phone = d.take(11)
                bindDate = d.drop(11)
                reply(0x12, 1)
            }
            0x13 -> reply(0x13, if (phone.isEmpty()) byteArrayOf(0) else byteArrayOf(1) + (phone + bindDate).map { it - '0' }.toBytes())
            0x14 -> reply(0x14, byteArrayOf(1) + sn.toByteArray())
            0x15 -> carMode = u(c[0]) == 2
            0x16 -> reply(0x16, byteArrayOf(1) + mac.split(':').map { it.toInt(16) }.toBytes())
            0x17 -> {
                nickname = String(c, Charsets.UTF_16BE)
                reply(0x17, 1)
            }
            0x18 -> reply(0x18, alarms.flatMapIndexed { i, a -> listOf(i + 1) + a.toList() }.toBytes())
            0x19 -> {
                light = u(c[0])
                reply(0x19, 1)
            }
            0x1A -> {
                wifi = on(c)
                reply(0x1A, 1)
            }
            0x1B -> orderCyclic = on(c)
            0x1C -> reply(0x1C, byteArrayOf(1) + sim.toByteArray())
            0x1D -> cable = 0
            0x1E -> cable = if (on(c)) 1 else 0
            0x1F -> cable = if (on(c)) 2 else 0
            0x20 -> {
                autoTest = on(c)
                if (autoTest) autoTestNum = 0
            }
            0x25 -> carportAlert = on(c)
            0x26 -> carportAlertType = u(c[0])
            0x27 -> courtesyLight = on(c)
            0x28 -> smartCourtesyLight = on(c)
            0xFA -> reply(0xFA, 1)
        }
    }

    private fun charge(on: Boolean) {
        if (on && !charging && unlockSec == 0) {
            charging = true
            stopped = false
            chargeSec = 0
            used = 0.0
        } else if (!on && charging) {
            charging = false
            stopped = true
            records += chargeSec to used
            if (records.size > 20) records.removeAt(0)
        }
    }

    override fun onTick() {
        clock = (clock + 1) % 86400
        if (charging) {
            chargeSec++
            used += kw / 3600
        }
        if (unlockSec > 0) unlockSec--
        if (order && !charging && clock == orderH * 3600 + orderM * 60) {
            charge(true)
            order = orderCyclic
        }
        if (autoTest) autoTestNum++
        if (login) status()
    }

    private fun status() {
        val p = if (charging) (kw * 100).toInt() else 0
        val w = (used * 100).toInt()
        val a = if (charging) 32 else 0
        val v = 220
        val s = listOf(
            p / 100, p % 100, w / 100, w % 100, if (charging) 1 else if (stopped) 2 else 0,
            a, 0, if (threePhase) a else 0, 0, if (threePhase) a else 0, 0,
            v / 256, v % 256, if (unlockSec > 0) 1 else 0, fault, if (unlockSec > 0) 0 else 1, if (charging) 1 else 0,
            if (plugPlay) 1 else 2, chargeSec / 3600, chargeSec % 3600 / 60, chargeSec % 60,
            orderH, orderM, if (order) 1 else 0, if (unlockSec > 0) 0 else 1,
            v / 256, v % 256, if (threePhase) v / 256 else 0, if (threePhase) v % 256 else 0,
            if (threePhase) v / 256 else 0, if (threePhase) v % 256 else 0, if (threePhase) 2 else 1,
            if (charging) 60 else 90, if (charging) 3 else if (unlockSec > 0) 1 else 2,
            if (charging) 1 else 0, if (charging && threePhase) 1 else 0,
            clock / 3600, clock % 3600 / 60, clock % 60, if (orderCyclic) 1 else 0, 0, cable,
            if (carportAlert) 1 else 0, if (courtesyLight) 1 else 0, if (smartCourtesyLight) 1 else 0,
            carportAlertType, if (wifi) 1 else 0, light, 0, 0, if (autoTest) 1 else 0,
            autoTestNum / 256 % 256, autoTestNum % 256, if (charging) 1 else 0, 1, 0, 25, 0, 120
        )
        reply(0xAA, s.toBytes())
    }

    private fun reply(cmd: Int, vararg content: Int) = reply(cmd, content.toList().toBytes())

    private fun reply(cmd: Int, content: ByteArray) {
        val body = byteArrayOf(cmd.toByte()) + content
        notify(byteArrayOf(0x3D, 0x3D, 0, (msgId++).toByte(), 0, 0, body.size.toByte()) + body + crc(body))
    }

    private fun on(c: ByteArray) = c.firstOrNull() == 1.toByte()

    private fun digits(c: ByteArray) = c.joinToString("") { it.toString() }

    private fun u(b: Byte) = b.toInt() and 0xFF

    private fun List<Int>.toBytes() = ByteArray(size) { this[it].toByte() }

    companion object {
        const val UUID_SERVICE = "15F1E600-A277-43FC-A484-DD39EF8A9100"
        const val UUID_WRITE = "15F1E602-A277-43FC-A484-DD39EF8A9100"
        const val UUID_NOTIFY = "15F1E601-A277-43FC-A484-DD39EF8A9100"

        /** CRC-16, poly 0x1021, init and xorout 0xFFFF, high byte first. */
        fun crc(data: ByteArray): ByteArray {
            var crc = 0xFFFF
            for (b in data) {
                crc = crc xor ((b.toInt() and 0xFF) shl 8)
                repeat(8) { crc = (if (crc and 0x8000 != 0) (crc shl 1) xor 0x1021 else crc shl 1) and 0xFFFF }
            }
            crc = crc xor 0xFFFF
            return byteArrayOf((crc shr 8).toByte(), crc.toByte())
        }
    }
}
