/*
 * Per-phase A, B, C and PE voltage readings, kept as strings.
 */
package com.welnoro.app.bean

internal data class ACV(val A: String, val B: String, val C: String, val PE: String)
