package com.welnoro.app.bean

/**
 * The byte read unsigned, 0 to 255.
 */
fun Byte.byteToInt(): Int = toInt() and 0xff
