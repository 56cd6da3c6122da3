/*
 * Base record of device identity and session state: id, type, MAC, bound phone, login and bind
 * flags, activation details, hardware id and version. netName looks up a nickname by mac each time
 * it is read, and returns an empty string when none is found.
 */
package com.welnoro.app.bean

import com.welnoro.app.utils.getDeviceNickname

open class NetDevice {
    private val TAG = ChargingPile::class.java.simpleName

    //设备id
    var id = ""

    //设备类型
    var deviceType = DeviceType.Pile

    //设备MAC
    var mac = ""

    //设备名称
    var name = ""

    //绑定手机号
    var phone = ""

    var isNetBleType = false

    var isLogin = false

    var isBind: Boolean? = null

    //激活时间
    var activationDate = ""

    //激活设备mac
    var activateMac = ""

    //设备硬件id
    var sn = ""

    //设备硬件版本
    var version = 0

    val netName: String
        get() = getDeviceNickname(mac) ?: ""

}
