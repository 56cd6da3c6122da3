// Stand-in for the maker's account services: SMS verify codes for binding an owner phone
// (wxapi) and for private pile sharing (moapi/index/sms), and the share register per SN. No SMS
// is sent: an issued code is printed to standard output instead.
package com.welnoro.stubs.server

import com.welnoro.stubs.server.StubServer.hl
import com.welnoro.stubs.server.StubServer.json
import okhttp3.mockwebserver.MockResponse
import java.util.Random

class VerifyCodes(private val service: String) {
    private val codes = HashMap<String, Pair<String, Long>>()
    private val random = Random()

    /** A new 6-digit code for a mainland mobile number, valid 5 minutes; null for a bad number */
    @Synchronized
    fun issue(phone: String): String? {
        if (!phone.matches(Regex("1\\d{10}"))) return null
        val code = String.format("%06d", random.nextInt(1000000))
        codes[phone] = code to System.currentTimeMillis() + 300000
        println("[短信 $service] $phone 验证码 $code")
        return code
    }

    /** A code checks once */
    @Synchronized
    fun check(phone: String, code: String): Boolean {
        val issued = codes[phone] ?: return false
        if (issued.first != code || issued.second < System.currentTimeMillis()) return false
        codes.remove(phone)
        return true
    }
}

object Accounts {
    private class Share(val id: Int, val account: String)

    private val bindCodes = VerifyCodes("绑定")
    private val shareCodes = VerifyCodes("共享")
    private val shares = HashMap<String, Share>()

    private fun base(ok: Boolean, message: String) =
        json(mapOf("status" to if (ok) "success" else "error", "code" to if (ok) 200 else 400, "message" to message))

    fun bindSms(body: Map<String, String>): MockResponse =
        if (bindCodes.issue(body["phone"].orEmpty()) != null) base(true, "发送成功") else base(false, "请输入正确的手机号")

    fun bindVerify(body: Map<String, String>): MockResponse =
        if (bindCodes.check(body["phone"].orEmpty(), body["code"].orEmpty())) base(true, "验证成功") else base(false, "验证码错误")

    fun shareSms(body: Map<String, String>): MockResponse =
        if (shareCodes.issue(body["phone"].orEmpty()) != null) hl(1, "发送成功") else hl(0, "请输入正确的手机号")

    @Synchronized
    fun shareRegister(body: Map<String, String>): MockResponse {
        val sn = body["sn"].orEmpty()
        val account = body["account"].orEmpty()
        if (sn.isEmpty()) return hl(0, "设备编号错误")
        if (shares.containsKey(sn)) return hl(0, "该设备已开通共享")
        if (body["pwd"].isNullOrEmpty()) return hl(0, "请输入密码")
        if (!shareCodes.check(account, body["code"].orEmpty())) return hl(0, "验证码错误")
        shares[sn] = Share(shares.size + 1, account)
        return hl(1, "注册成功")
    }

    @Synchronized
    fun shareQuery(body: Map<String, String>): MockResponse {
        val sn = body["sn"].orEmpty()
        // "phone" is the pile's owner, told whether or not sharing is open
        val owner = NetPiles.phone(sn)
        val share = shares[sn] ?: return if (owner != null) hl(1, "该设备未开通共享", mapOf("phone" to owner)) else hl(0, "该设备未开通共享")
        val sp = mapOf("id" to "${share.id}", "type" to "1", "is_self" to "1", "user" to share.account,
            "name" to share.account, "tel" to share.account, "status" to "1")
        return hl(1, "获取成功", mapOf("sp" to sp, "qr" to "http://ota.vendor.example/uploads/qr/$sn.png", "phone" to (owner ?: share.account)))
    }

    /** Only the registering phone cancels a share */
    @Synchronized
    fun shareCancel(body: Map<String, String>): MockResponse {
        val sn = body["sn"].orEmpty()
        val share = shares[sn] ?: return hl(0, "该设备未开通共享")
        if (share.account != body["phone"]) return hl(0, "只有共享注册手机号可以注销")
        shares.remove(sn)
        return hl(1, "注销成功")
    }

    @Synchronized
    fun shareQr(sn: String): MockResponse =
        if (shares.containsKey(sn)) StubServer.bytes(Media.qrPng("http://ota.vendor.example/index/spuse/device?sn=$sn"), "image/png")
        else StubServer.notFound()
}
