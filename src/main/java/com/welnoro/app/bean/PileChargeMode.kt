/*
 * Two charge modes; Pl of 0 in status JSON maps to AntiTheft.
 */
package com.welnoro.app.bean

enum class PileChargeMode {
    PlugIn, AntiTheft
}
