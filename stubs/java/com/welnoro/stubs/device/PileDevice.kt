// Stands in for a Welnoro text-protocol pile with firmware v03: the PRWKEY/PRCODE challenge, text requests
// (PW:, ST:, time:, OpenPower, ...) and JSON replies, with the Astr and Bstr status every second once logged in.
package com.welnoro.stubs.device

import java.util.Locale
import kotlin.random.Random

class PileDevice(name: String, mac: String, private val defaultPwd: String) :
    SimulatedDevice(name, mac, -55, UUID_SERVICE, UUID_WRITE, UUID_SERVICE, UUID_NOTIFY) {
    override var pwd = defaultPwd
    private var login = false
    private var key = ""
    private var phone = "13800138000"
    private var bindDate = "20240101"
    private val uid = "A1B2C3D4E5F60718293A4B5C"
    private var charging = false
    private var chargeSec = 0
    private var used = 0.0
    private var total = 120.0
    private var unlockSec = 0 // an unlock opens lock and door and frees the plug for 8 s
    private var plugPlay = false
    private var order = false
    private var orderH = 0
    private var orderM = 0
    private var clock = 0
    private val records = mutableListOf(5405 to 12.5, 3600 to 7.04) // charge seconds to kWh

    override fun onSubscribe() {
        key = (1..8).joinToString("") { Random.nextInt(10).toString() }
        notify("PRWKEY:\"$key\"")
    }

    override fun disconnected() {
        super.disconnected()
        login = false
    }

    override fun write(data: ByteArray) {
        val s = String(data)
        when {
            s.startsWith("PRCODE:") -> if (s.substringAfter('"').take(8) == code(key)) notify("CODEEND:\"OK\"")
            s.startsWith("PW:") -> {
                login = s.substring(3) == pwd
                if (!login) notify("""{"Sys":"Locked"}""")
            }
            s == "Get_UID" -> notify("""{"UID":"$uid"}""")
            // The reset needs the uid, not the password.
            s.startsWith("PWBRST:") -> {
                pwd = defaultPwd
                phone = ""
                bindDate = ""
                notify("FACTRST:\"OK\"")
            }
            !login -> return
            s.startsWith("ST:") -> {
                pwd = s.substring(3)
                notify("""{"Passwrod":"OK"}""")
            }
            s.startsWith("time:") -> TIME.find(s)?.groupValues?.map { it.toIntOrNull() ?: -1 }?.let {
                clock = it[1] * 3600 + it[2] * 60 + it[3]
                if (it[4] >= 0) {
                    orderH = it[4]
                    orderM = it[5]
                }
            }
            s == "Get_UPE" -> userData()
            s.startsWith("SETPH:") -> {
                val v = s.substringAfter('"').substringBefore('"').split(",")
                phone = v[0]
                bindDate = v.getOrElse(1) { "" }
                userData()
            }
            s == "Lock-in" -> unlockSec = 0
            s == "Relieve" -> {
                unlockSec = 8
                charge(false)
            }
            s == "OpenPower" || s == "ClosePower" -> charge(s == "OpenPower")
            s == "Appoint-ON" || s == "Appoint-OFF" -> order = s == "Appoint-ON"
            s == "plug_play" || s == "plug_play_no" -> plugPlay = s == "plug_play"
            s == "ReadUserData" -> records.forEachIndexed { i, (sec, kwh) ->
                notify("""{"[CF${i + 1}]":[{"H":${sec / 3600},"M":${sec % 3600 / 60},"S":${sec % 60},"F":${f(kwh)}}]}""")
            }
        }
        if (login) status()
    }

    private fun charge(on: Boolean) {
        if (on && !charging && unlockSec == 0) {
            charging = true
            chargeSec = 0
            used = 0.0
        } else if (!on && charging) {
            charging = false
            records += chargeSec to used
            if (records.size > 20) records.removeAt(0)
        }
    }

    override fun onTick() {
        clock = (clock + 1) % 86400
        if (charging) {
            chargeSec++
            used += 7.04 / 3600
            total += 7.04 / 3600
        }
        if (unlockSec > 0) unlockSec--
        if (order && !charging && clock == orderH * 3600 + orderM * 60) {
            charge(true)
            order = false
        }
        if (login) status()
    }

    private fun status() {
        val open = if (unlockSec > 0) 1 else 0
        notify(
            """{"Astr":${if (phone.isEmpty()) 1 else 0},"Md":0,"Kf":$open,"Cg":${if (charging) 1 else 0},""" +
                """"Ps":${1 - open},"Dr":${1 - open},"Cs":0,"Pl":${if (plugPlay) 1 else 0},"PP":${if (order) 1 else 0},"AL":0,""" +
                """"St":[{"H":$orderH,"M":$orderM,"S":0}],"PR":${if (charging) 7.04 else 0.0},"Wt":${f(used)},"ZW":${f(total)}}"""
        )
        notify(
            """{"Bstr":0,"Ct":[${hms(chargeSec)}],"ACV":[{"A":"220","B":"0","C":"0","PE":"220"}],""" +
                """"CUR":[{"A":"${if (charging) 32 else 0}","B":"0","C":"0"}],"RTC":[${hms(clock)}]}"""
        )
    }

    private fun userData() =
        notify("""{"USERDATA":[${if (phone.isEmpty()) "" else """{"PH":"$phone","Date":"$bindDate"}"""}]}""")

    private fun hms(sec: Int) = """{"H":${sec / 3600},"M":${sec % 3600 / 60},"S":${sec % 60}}"""

    private fun f(v: Double) = String.format(Locale.US, "%.2f", v)

    // The answer the device expects to its PRWKEY challenge.
    private fun code(key: String) = key.mapIndexed { i, ch ->
        ((ch.digitToInt() + ADD[i]) % 10 * MUL[i] % 10 + OFF[i]) % 10
    }.joinToString("")

    companion object {
        const val UUID_SERVICE = "55535343-FE7D-4AE5-8FA9-9FAFD205E455"
        const val UUID_WRITE = "49535343-8841-43F4-A8D4-ECBE34729BB3"
        const val UUID_NOTIFY = "49535343-1E4D-4BD9-BA61-23C647249616"
        private val ADD = intArrayOf(1, 3, 2, 5, 4, 8, 9, 3)
        private val MUL = intArrayOf(7, 8, 9, 4, 5, 6, 1, 2)
        private val OFF = intArrayOf(3, 5, 7, 1, 5, 9, 8, 5)
        private val TIME = Regex("""time:(\d+):(\d+):(\d+)(?:stime:(\d+):(\d+))?""")
    }
}
