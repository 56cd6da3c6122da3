/*
 * Charging states; the parsers shown set only Idle and Charging.
 */
package com.welnoro.app.bean

enum class ChargeState {
    Idle, Charging, Stop
}
