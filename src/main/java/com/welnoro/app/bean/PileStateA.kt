/*
 * Gson target for Astr status JSON; ChargingPile reads charging, lock, plug, door and power fields
 * from it.
 */
package com.welnoro.app.bean

internal data class PileStateA(
    val Astr: Int,
    val Md: Int,
    val Kf: Int,
    val Cg: Int,
    val Ps: Int,
    val Dr: Int,
    val Cs: Int,
    val Pl: Int,
    val PP: Int,
    val AL: Int,
    val St: List<StateTime>,
    val PR: Float,
    val Wt: Float,
    val ZW: Float
)
