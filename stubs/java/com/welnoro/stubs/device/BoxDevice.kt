// Stands in for a Welnoro protection box (text protocol): the right PW: opens the door for 5 s, and the status
// "As:<0 bound>,C:<charging>,L:<door open>" comes every second once logged in.
package com.welnoro.stubs.device

class BoxDevice(name: String, mac: String, private val defaultPwd: String) :
    SimulatedDevice(name, mac, -65, UUID_SERVICE, UUID_WRITE, UUID_SERVICE, UUID_NOTIFY) {
    override var pwd = defaultPwd
    private var login = false
    private var phone = "13800138000"
    private var bindDate = "20240101"
    private var openSec = 0
    private var ledMode = 0

    override fun disconnected() {
        super.disconnected()
        login = false
    }

    override fun write(data: ByteArray) {
        val s = String(data)
        when {
            s.startsWith("PW:") -> {
                login = s.substring(3) == pwd
                if (login) openSec = 5
                notify(if (login) "PW=OK" else "PW=ERROR")
            }
            // The reset is what a user without the password asks for.
            s == "PWBRST" -> {
                pwd = defaultPwd
                phone = ""
                bindDate = ""
                notify("PWBRST=OK")
            }
            !login -> return
            s.startsWith("ST:") -> {
                pwd = s.substring(3)
                notify("ST=OK")
            }
            s == "Get_Date" -> notify("""{"Date":"$bindDate"}""")
            s == "Get_Phone" -> notify("""{"PH":"$phone"}""")
            s.startsWith("PH:") -> phone = s.substring(3)
            s.startsWith("Date:") -> {
                bindDate = s.substring(5)
                notify("ACT=OK")
            }
            s.startsWith("LEDMode:") -> ledMode = s.substringAfter('"').substringBefore('"').toIntOrNull() ?: ledMode
        }
        if (login) status()
    }

    override fun onTick() {
        if (openSec > 0) openSec--
        if (login) status()
    }

    // The socket is cut while the door is open.
    private fun status() =
        notify("As:${if (phone.isEmpty()) 1 else 0},C:${if (openSec > 0) 0 else 1},L:${if (openSec > 0) 1 else 0}")

    companion object {
        const val UUID_SERVICE = "0000FF04-0000-1000-8000-00805F9B34FB"
        const val UUID_WRITE = "0000FF05-0000-1000-8000-00805F9B34FB"
        const val UUID_NOTIFY = "0000FF06-0000-1000-8000-00805F9B34FB"
    }
}
