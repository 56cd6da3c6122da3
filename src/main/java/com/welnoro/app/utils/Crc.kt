/*
 * Appends a 16-bit CRC to a byte array. The CRC uses polynomial 0x1021, starts at 0xffff and is
 * XORed with 0xffff at the end. Bits are processed most significant first. Two private helpers
 * reverse the bit order of a byte or a short.
 */
package com.welnoro.app.utils

import kotlin.experimental.and
import kotlin.experimental.or

fun ByteArray.crc16(): ByteArray {

    var crc = INITIAL_VALUE

    for (b in this) {
        crc = crc xor (b.toInt() shl 8)
        for (i in 0..7) {
            crc = if (crc and 0x8000 > 0) crc shl 1 xor POLYNOMIAL
            else crc shl 1
            // Masking to 16 bits on every shift also clears the sign-extended high bits that a
            // negative byte brings in.
            crc = crc and 0xffff
        }
    }

    crc = crc xor XOROUT
    crc = crc and 0xffff
    // Returns a new array two bytes longer, high byte first. For example, an empty input yields
    // two zero bytes, because 0xffff xor 0xffff is 0.
    return this + ((crc and 0xff00) shr 8).toByte() + (crc and 0x00ff).toByte()
}

const val POLYNOMIAL = 0x1021
const val INITIAL_VALUE = 0xffff
const val XOROUT = 0xffff

// Reverses the bit order of a byte.
private fun invert(value: Byte): Byte {
    var i = 0
    var result:Byte = 0
    do {
        if (value.and(1.shl(i).toByte()) > 0)
            result = result.or(1.shl(7 - i).toByte())
        i++
    } while (i < 8)
    return result
}

// Reverses the bit order of a short.
private fun invert(value: Short): Short {
    var i = 0
    var result:Short = 0
    do {
        if (value.and(1.shl(i).toShort()) > 0)
            result = result.or(1.shl(15 - i).toShort())
        i++
    } while (i < 16)
    return result
}
