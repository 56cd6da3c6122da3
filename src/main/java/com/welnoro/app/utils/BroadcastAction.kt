/*
 * Defines two broadcast action names as string constants, each equal to its own name.
 */
package com.welnoro.app.utils

class BroadcastAction {
    companion object {
        const val Back_To_Home = "Back_To_Home"
        const val Receive_Device_Msg = "Receive_Device_Msg"
    }
}
