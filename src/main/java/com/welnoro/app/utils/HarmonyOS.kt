package com.welnoro.app.utils

/**
 * Tells whether the phone runs HarmonyOS, which reports its brand through Huawei's BuildEx class.
 */
object HarmonyOS {
    fun isHarmonyOS(): Boolean {
        return try {
            val buildEx = Class.forName("com.huawei.system.BuildEx")
            "harmony" == buildEx.getMethod("getOsBrand").invoke(buildEx)
        } catch (e: Exception) {
            // No such class or method: not HarmonyOS
            false
        }
    }
}
