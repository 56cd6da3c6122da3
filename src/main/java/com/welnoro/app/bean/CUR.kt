/*
 * Per-phase A, B and C current readings, kept as strings.
 */
package com.welnoro.app.bean

internal data class CUR(val A: String, val B: String, val C: String)
