// Stands in for convertextlibrary (com.swallowsonny.convertextlibrary): ByteArray.toHexString and String.hex2ByteArray.
package com.swallowsonny.convertextlibrary

/** Upper-case hex, two digits a byte, bytes separated by one space: "3D 3D 00". */
fun ByteArray.toHexString(): String = joinToString(" ") { "%02X".format(it) }

/** Reads two hex digits a byte; spaces between bytes are skipped. */
fun String.hex2ByteArray(): ByteArray {
    val hex = replace(" ", "")
    return ByteArray(hex.length / 2) { hex.substring(it * 2, it * 2 + 2).toInt(16).toByte() }
}
