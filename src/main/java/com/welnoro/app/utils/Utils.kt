/*
 * Stores per-device and per-user settings in SharedPreferences and provides string helpers that
 * classify device names, derive digit and hex codes, hash text and convert timestamps. Per-device
 * values each live in their own preferences file, keyed by a device id or MAC. User-level flags,
 * URLs and ad data share the user_data file under fixed keys. Every storage call goes through the
 * one context captured when this file's top-level members are initialized. Device names are
 * classified by prefix and substring tests, so the order of the checks decides the result. Version
 * strings are compared by their first six characters against fixed thresholds.
 */
package com.welnoro.app.utils

import android.content.Context
import android.content.Intent
import com.welnoro.app.BuildConfig
import com.welnoro.app.MyApplication
import com.welnoro.app.bean.DeviceType
import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Each constant below is either the name of a preferences file or a key inside the user_data file.
 * Changing a value leaves data already stored under the old name unreachable.
 */
private const val isStopChargeAlert = "isStopCharAlert"
private const val IsFirstBle = "IsFirstBle"
private const val FirstBleRole = "FirstBleRole"
private const val FirstStoreRole = "FirstStoreRole"
private const val BindPhone = "bind_phone"
private const val BgImageUrl = "bg_image_url"
private const val CarImageUrl = "car_image_url"
private const val IsAgreePrivacy = "is_agree_privacy"
private const val AdTime = "AdTime"
private const val AdPic = "AdPic"
private const val UserData = "user_data"
private const val DeviceName = "device_name"
private const val DevType = "dev_type"
private const val DeviceMac = "device_mac"
private const val DeviceNetSn = "device_net_sn"
private const val CutModeAppointmentTime = "CutModeAppointmentTime"
private const val ActivateDev = "ActivateDev"
private const val DevicePwdKey = "device_password" //桩 key：桩id value：密码
private const val DeviceNicknameKey = "device_Nickname"
private const val DeviceNetSim = "device_net_sim"

private const val FlavorName_Customized_Yunnannengtou = "yunnancustomized"
private const val FlavorName_Factory = "factory"
/**
 * Read once, when this file's top-level members are first initialized. The helpers below do not
 * see any later reassignment of MyApplication.context.
 */
val context: Context = MyApplication.context

/**
 * Returns 32 lowercase hex characters, two per digest byte.
 */
fun String.md5(): String {
    val digest = MessageDigest.getInstance("MD5")
    val result: ByteArray = digest.digest(this.toByteArray())
    val hexString = StringBuilder(result.size * 2)
    for (b in result) {
        // For a negative byte, toHexString gives eight characters, such as ffffff9c for -100.
        // Taking the last two chars keeps only the low byte, 9c.
        var hex: String = Integer.toHexString(b.toInt())
        // Pads values 0 to 15, such as "a" becoming "0a", so that substring(length - 2) always has
        // two characters. For negative bytes the extra "0" is cut off again.
        if (b < 0x10) {
            hex = "0$hex"
        }
        hexString.append(hex.substring(hex.length - 2))
    }
    return hexString.toString()
}

/**
 * 获取存储设备密码
 */
fun getDevicePwd(id: String): String? {
    // Returns null when no password was saved for this id or it was removed by resetDevicePwd.
    return context.getSharedPreferences(DevicePwdKey, Context.MODE_PRIVATE).getString(id, null)
}

/**
 * 保存存储设备密码
 */
fun saveDevicePwd(id: String, pwd: String) {
    context.getSharedPreferences(DevicePwdKey, Context.MODE_PRIVATE).edit().putString(id, pwd)
        .apply()
}

fun resetDevicePwd(id: String) {
    context.getSharedPreferences(DevicePwdKey, Context.MODE_PRIVATE).edit().remove(id).apply()
}

/**
 * 获取设备昵称
 */
fun getDeviceNickname(mac: String): String? {
    return context.getSharedPreferences(DeviceNicknameKey, Context.MODE_PRIVATE)
        .getString(mac, null)
}

/**
 * 保存设备昵称
 */
fun saveDeviceNickname(mac: String, name: String) {
    context.getSharedPreferences(DeviceNicknameKey, Context.MODE_PRIVATE).edit()
        .putString(mac, name).apply()
}

/**
 * 保存激活桩
 */
fun saveActivateDev(id: String, mac: String) {
    // Maps a device id to its MAC. getALLActivateDev returns every such pair, and
    // removeActivateDev drops one.
    context.getSharedPreferences(ActivateDev, Context.MODE_PRIVATE).edit()
        .putString(id, mac).apply()
}

/**
 * 删除激活桩
 */
fun removeActivateDev(id: String) {
    context.getSharedPreferences(ActivateDev, Context.MODE_PRIVATE).edit().remove(id).apply()
}

/**
 * 获取激活桩状态
 */
fun getActivateDev(id: String): String? {
    return context.getSharedPreferences(ActivateDev, Context.MODE_PRIVATE).getString(id, null)
}

/**
 * 获取所有激活桩
 */
fun getALLActivateDev(): Map<String, *> {
    // Holds every id-to-value entry in the ActivateDev file. The map is empty when nothing has
    // been saved.
    return context.getSharedPreferences(ActivateDev, Context.MODE_PRIVATE).all
}

/**
 * 保存切换时间预约模式
 */
fun saveCutModeAppointmentTime(id: String,isMode: Boolean) {
    context.getSharedPreferences(CutModeAppointmentTime, Context.MODE_PRIVATE).edit()
        .putBoolean(id, isMode).apply()
}

/**
 * 获取切换时间预约模式
 */
fun getCutModeAppointmentTime(id: String): Boolean {
    // An id that was never saved reads as false.
    return context.getSharedPreferences(CutModeAppointmentTime, Context.MODE_PRIVATE).getBoolean(id,false)
}

/**
 * 保存桩的Net Sn码
 */
fun saveDeviceNetSn(id: String, sn: String) {
    context.getSharedPreferences(DeviceNetSn, Context.MODE_PRIVATE).edit()
        .putString(id, sn).apply()
}

/**
 * 获取所有NetSn码
 */
fun getAllDeviceNetSn(): Map<String, *> {
    return context.getSharedPreferences(DeviceNetSn, Context.MODE_PRIVATE).all
}

/**
 * 获取桩的Net Sn码
 */
fun getDeviceNetSn(id: String): String? {
    return context.getSharedPreferences(DeviceNetSn, Context.MODE_PRIVATE).getString(id, null)
}

/**
 * 是否已保存桩的Net Sn码
 */
fun isDeviceNetSn(id: String): Boolean {
    // True only when a non-null value is stored under this id.
    return context.getSharedPreferences(DeviceNetSn, Context.MODE_PRIVATE).getString(id, null) != null
}

/**
 * 移除桩的Net Sn码
 */
fun removeDeviceNetSn(id: String) {
    context.getSharedPreferences(DeviceNetSn, Context.MODE_PRIVATE).edit().remove(id).apply()
}

/**
 * 移除所有桩的Net Sn码
 */
fun removeAllDeviceNetSn(): Boolean {
    // Unlike the other writers here, commit writes synchronously and returns whether the write
    // succeeded.
    return context.getSharedPreferences(DeviceNetSn, Context.MODE_PRIVATE).edit().clear().commit()
}

/**
 * 保存桩的MAC地址
 */
fun saveDeviceMac(id: String, mac: String) {
    context.getSharedPreferences(DeviceMac, Context.MODE_PRIVATE).edit().putString(id, mac)
        .apply()
}
/**
 * 获取桩的MAC地址
 */
fun getDeviceMac(id: String): String? {
    return context.getSharedPreferences(DeviceMac, Context.MODE_PRIVATE).getString(id, null)
}

/**
 * 保存桩的名称
 */
fun saveDeviceName(id: String, name: String) {
    context.getSharedPreferences(DeviceName, Context.MODE_PRIVATE).edit().putString(id, name)
        .apply()
}
/**
 * 获取桩的名称
 */
fun getDeviceName(id: String): String? {
    return context.getSharedPreferences(DeviceName, Context.MODE_PRIVATE).getString(id, null)
}

/**
 * 保存桩的类型
 */
fun saveDeviceType(id: String, type: String) {
    context.getSharedPreferences(DevType, Context.MODE_PRIVATE).edit().putString(id, type)
        .apply()
}

/**
 * 获取桩的类型
 */
fun getDeviceType(id: String): String? {
    return context.getSharedPreferences(DevType, Context.MODE_PRIVATE).getString(id, null)
}
/**
 * 保存Net SIM 码
 */
fun saveDeviceNetSim(id: String, sim: String) {
    context.getSharedPreferences(DeviceNetSim, Context.MODE_PRIVATE).edit().putString(id, sim)
        .apply()
}
/**
 * 获取桩的Net SIM 码
 */
fun getDeviceNetSim(id: String): String? {
    return context.getSharedPreferences(DeviceNetSim, Context.MODE_PRIVATE).getString(id, null)
}

/**
 * 获取首次绑定蓝牙id
 */
fun getFirstBle(): String? {
    // The IsFirstBle key holds an id string, not a flag, despite its name.
    return context.getSharedPreferences(UserData, Context.MODE_PRIVATE)
        .getString(IsFirstBle, null)
}

/**
 * 保存首次绑定蓝牙id
 */
fun saveFirstBle(id: String?) {
    // Under SharedPreferences rules, passing null removes the key, so getFirstBle then returns
    // null.
    context.getSharedPreferences(UserData, Context.MODE_PRIVATE).edit()
        .putString(IsFirstBle, id).apply()
}

/**
 * 保存蓝牙主从
 */
fun saveBleRole(isRole : Boolean){
    context.getSharedPreferences(UserData, Context.MODE_PRIVATE).edit()
        .putBoolean(FirstBleRole,isRole).apply()
}

/**
 * 获取蓝牙主从
 */
fun getBleRole() :Boolean{
    // Returns false until saveBleRole has stored a value.
    return context.getSharedPreferences(UserData, Context.MODE_PRIVATE).getBoolean(
        FirstBleRole, false)
}

fun saveStoreRole(isRole : Boolean){
    context.getSharedPreferences(UserData, Context.MODE_PRIVATE).edit()
        .putBoolean(FirstStoreRole,isRole).apply()
}

fun getStoreRole() :Boolean{
    // Returns false until saveStoreRole has stored a value.
    return context.getSharedPreferences(UserData, Context.MODE_PRIVATE).getBoolean(
        FirstStoreRole, false)
}

/**
 * 保存绑定的手机号码
 */
fun saveBindPhone(phone: String) {
    context.getSharedPreferences(UserData, Context.MODE_PRIVATE).edit()
        .putString(BindPhone, phone).apply()
}

/**
 * 读取绑定的手机号码
 */
fun getBindPhone() : String? {
    return context.getSharedPreferences(UserData, Context.MODE_PRIVATE)
        .getString(BindPhone, null)
}

/**
 * 移除手机号码
 */
fun removeBindPhone(){
    context.getSharedPreferences(UserData, Context.MODE_PRIVATE).edit()
        .remove(BindPhone).apply()
}

fun saveBgImageUrl(url: String) {
    context.getSharedPreferences(UserData, Context.MODE_PRIVATE).edit()
        .putString(BgImageUrl, url).apply()
}

fun getBgImageUrl(): String? {
    return context.getSharedPreferences(UserData, Context.MODE_PRIVATE)
        .getString(BgImageUrl, null)
}

fun saveCarImageUrl(url: String?) {
    // A null url removes the stored value rather than storing null.
    context.getSharedPreferences(UserData, Context.MODE_PRIVATE).edit()
        .putString(CarImageUrl, url).apply()
}

fun getCarImageUrl(): String? {
    return context.getSharedPreferences(UserData, Context.MODE_PRIVATE)
        .getString(CarImageUrl, null)
}

fun isAgreePrivacy(): Boolean {
    // Only saveAgreePrivacy sets this flag, and nothing in this file clears it.
    return context.getSharedPreferences(UserData, Context.MODE_PRIVATE)
        .getBoolean(IsAgreePrivacy, false)
}

fun saveAgreePrivacy() {
    context.getSharedPreferences(UserData, Context.MODE_PRIVATE).edit()
        .putBoolean(IsAgreePrivacy, true).apply()
}

fun isStopChargeAlert(): Boolean {
    return context.getSharedPreferences(UserData, Context.MODE_PRIVATE)
        .getBoolean(isStopChargeAlert, false)
}

fun saveStopChargeAlert() {
    // Only ever sets the flag to true, so once set, isStopChargeAlert stays true.
    context.getSharedPreferences(UserData, Context.MODE_PRIVATE).edit()
        .putBoolean(isStopChargeAlert, true).apply()
}

/**
 * 保存广告时间
 */
fun saveADTime(time:String?) {
    // A null time removes the stored value.
    context.getSharedPreferences(UserData, Context.MODE_PRIVATE).edit()
        .putString(AdTime, time).apply()
}

fun getADTime(): String? {
    return context.getSharedPreferences(UserData, Context.MODE_PRIVATE)
        .getString(AdTime, null)
}

/**
 * 保存广告图片
 */
fun saveADPic(pic:String?) {
    // A null pic removes the stored value.
    context.getSharedPreferences(UserData, Context.MODE_PRIVATE).edit()
        .putString(AdPic, pic).apply()
}

fun getADPic(): String? {
    return context.getSharedPreferences(UserData, Context.MODE_PRIVATE)
        .getString(AdPic, null)
}

/**
 * Receivers read the extras "msg" and "info". info is the empty string when the caller omits it.
 */
fun sendDeviceMsgBroadcast(msg: String, info: String = "") {
    val intent = Intent(BroadcastAction.Receive_Device_Msg)
    // Limits delivery to receivers in this app's own package.
    intent.setPackage(MyApplication.context.packageName)
    intent.putExtra("msg", msg)
    intent.putExtra("info", info)
    MyApplication.context.sendBroadcast(intent)

}

/**
 * 解析桩类型
 */
fun String.deviceType(): DeviceType {
    // Either prefix casing counts. Inside that branch, the first matching substring wins.
    return if (startsWith("HI-") or startsWith("Hi-")) {
        // Because checks run top to bottom, "HI-JA4H" yields HiPileJA, since "JA" is tested before
        // "4H". Move a substring test with care.
        if (this.contains("2GV1") or this.contains("2GUY")) {
            DeviceType.HiPileXD
        } else if (this.contains("2GV0") or this.contains("2HLV")) {
            DeviceType.HiPileXY
        } else if (this.contains("2JDV")) {
            DeviceType.HiPileJD
        } else if (this.contains("JA")) {
            DeviceType.HiPileJA
        } else if (this.contains("JB")) {
            DeviceType.HiPileJB
        } else if (this.contains("JX")) {
            DeviceType.HiPileJX
        } else if (this.contains("4H")) {
            DeviceType.HiPileXY4G
        } else if (this.contains("7H")) {
            DeviceType.HiPile7H
        } else if (this.contains("8H")) {
            DeviceType.HiPile8H
        } else if (this.contains("4W")) {
            DeviceType.HiPile4W
        } else if (this.contains("8W")) {
            DeviceType.HiPile8W
        } else if (this.contains("YT")) {
            DeviceType.HiPileYT
        } else if (this.contains("TG")) {
            DeviceType.HiPileTG
        } else if (this.contains("XJ")){
            DeviceType.HiPileXJ
        } else if (this.contains("WP")){
            DeviceType.HiPileWP
        } else if (this.contains("WX")){
            DeviceType.HiPileWX
        } else if (this.contains("WY")){
            DeviceType.HiPileWY
        } else if (this.contains("WG")){
            DeviceType.HiPileWG
        } else {
            // An HI-/Hi- name that matches none of the listed substrings still maps to HiPileXY4G.
            DeviceType.HiPileXY4G
        }
    } else {
        // For other names, only a second dash-separated segment starting with "Box" gives Box. For
        // example, "X-Box2" gives Box, while "X-v3", "X-abc" and "X" all give Pile.
        val res = split("-")
        if (res.size > 1) {
            if (res[1].startsWith("v")) {
                DeviceType.Pile
            } else if (res[1].startsWith("Box")) {
                DeviceType.Box
            } else {
                DeviceType.Pile
            }
        } else {
            DeviceType.Pile
        }
    }
}

/**
 * 判断是否是联网桩类型
 */
fun String.deviceIsNetType(): Boolean {
    return if (startsWith("HI-") or startsWith("Hi-")) {
        // True for an HI-/Hi- name that contains any of these substrings. Names matching only
        // 2GV1, 2GUY, 2GV0 or 2HLV return false.
        this.contains("2JDV") or this.contains("4H") or this.contains("7H") or this.contains("8H") or this.contains("4W") or this.contains("8W") or this.contains("JA") or this.contains("JB") or this.contains("JX") or this.contains("YT") or this.contains("TG") or this.contains("XJ") or this.contains("WP") or this.contains("WX") or this.contains("WY") or this.contains("WG")
    } else {
        false
    }
}
/**
 * 桩软件版本号
 */
fun String.deviceVersion(): Int {
    var ver = 0
    // Names not starting with "Welnoro", or lacking a second segment that starts with "v", give 0.
    if (this.startsWith("Welnoro")) {
        val res = this.split("-")
        if (res.size > 1) {
            if (res[1].startsWith("v")) {
                // Removes every "v" and parses the rest. "Welnoro-v12" gives 12. A non-numeric
                // remainder, such as "1.2", throws NumberFormatException.
                ver = res[1].replace("v", "").toInt()
            }
        }
    }
    return ver
}

/**
 * 由数字串的前8位计算密码码
 */
fun String.prwCode(): String {
    // The three tables are indexed by character position, so only the first eight characters are
    // used.
    val addends = arrayListOf(1, 3, 2, 5, 4, 8, 9, 3)
    val multipliers = arrayListOf(7, 8, 9, 4, 5, 6, 1, 2)
    val offsets = arrayListOf(3, 5, 7, 1, 5, 9, 8, 5)

    var res = ""
    // Empty input gives an empty string. Input shorter than eight characters gives one output
    // digit per character.
    for (i in 0..this.length - 1) {
        if (i >= 8) break
        // Each character must be a decimal digit, or digitToInt throws. For example, '0' at index
        // 0 gives (0+1)%10=1, then 1*7%10=7, then (7+3)%10=0, so the output digit is "0".
        val num = (this[i].digitToInt() + addends[i]) % 10
        val num2 = num * multipliers[i] % 10
        val num3 = (num2 + offsets[i]) % 10
        res += "$num3"
    }
    return res
}

/**
 * 加密的uid码
 */
fun String.encryptedUid() : String {
    var text = this
    // Right-pads with "0" to 24 characters. Characters past the 24th are ignored by the loop
    // below.
    while (text.length < 24) {
        text += "0"
    }
    val xorKeys = arrayListOf<Short>(0x00, 0x00, 0x00, 0x00,
        0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00)
    val masks = arrayListOf<Short>(0x00, 0x00, 0x00, 0x00, 0x00,
        0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00)

    var result = ""
    for (i in 0..11) {
        // Parses each character pair as hex and applies xor, then and, since Kotlin infix calls
        // associate left. A non-hex pair throws NumberFormatException.
        val key = text.substring(i*2..i*2+1).toShort(16).toInt() xor xorKeys[i].toInt() and masks[i].toInt()
        // Always writes two lowercase hex characters per pair, so the result is 24 characters
        // long.
        result += String.format("%02x",key)
    }
    return result
}

fun verOrderTimeModel(ver: String): Boolean {
    // Versions shorter than six characters, or starting with "H", count as unsupported.
    if (ver.length < 6) return false
    return if (ver.startsWith("H")) {
        false
    } else {
        val version = ver.substring(0, 6)
        // The first six characters must all be digits, or toInt throws. For example, "230701xx"
        // gives 230701 > 230630, so the result is true.
        version.toInt() > 230630
    }
}

fun verOta(ver: String): Boolean {
    if (ver.length < 6) return false
    return if (ver.startsWith("H")) {
        false
    } else {
        val version = ver.substring(0, 6)
        // Uses the same test and threshold as verOrderTimeModel.
        version.toInt() > 230630
    }
}

fun verShare(ver: String): Boolean {
    if (ver.length < 6) return false
    return if (ver.startsWith("H")) {
        false
    } else {
        val version = ver.substring(0, 6)
        // Uses a later threshold, so "230701xx" passes verOta but fails here.
        version.toInt() > 230816
    }
}

fun isToFactory(): Boolean {
    // FLAVOR is the build's product flavor name, compared exactly against the constant.
    return BuildConfig.FLAVOR == FlavorName_Factory
}

fun isToCustomizedYunnannengtou(): Boolean {
    return BuildConfig.FLAVOR == FlavorName_Customized_Yunnannengtou
}

/**
 * 时间戳转date string
 */
fun timeStampDateStr(timeStamp: Long): String {
    // Expects seconds. The value is multiplied by 1000 for Date, which takes milliseconds.
    val date = Date(timeStamp * 1000)
    // Formats in the device's default time zone and locale, and drops seconds.
    return SimpleDateFormat("yyyy-MM-dd HH:mm").format(date)
}

fun timeStamp2DateStr(timeStamp: Long): String {
    // Expects milliseconds, unlike timeStampDateStr.
    val date = Date(timeStamp)
    return SimpleDateFormat("yyyy-MM-dd HH:mm").format(date)
}

fun dateStrTimeStamp(dateStr : String): Long{
    // Input must include seconds and match the pattern, or parse throws ParseException. The result
    // is in seconds, with sub-second precision discarded by the integer division.
    return SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(dateStr).time / 1000
}
