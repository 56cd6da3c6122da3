/*
 * Gson target for Bstr JSON: charge time, voltage, current and RTC lists.
 */
package com.welnoro.app.bean

internal data class PileStateB(
    val Bstr: Int,
    val Ct: List<StateTime>,
    val ACV: List<ACV>,
    val CUR: List<CUR>,
    val RTC: List<StateTime>,
)
