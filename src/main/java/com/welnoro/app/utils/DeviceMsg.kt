/*
 * Defines string constants for device messages. Login, connection, naming, record, alert and
 * password events each have one name. Most values equal their constant's name.
 */
package com.welnoro.app.utils

class DeviceMsg {
    companion object {
        const val Login_Success = "Login_Success"
        const val Login_Failure = "Login_Failure"
        const val ConnectFail = "ConnectFail"
        const val Reset_Harmony_Success = "Reset_Harmony_Success"
        const val Reset_Harmony_Failure = "Reset_Harmony_Failure"
        const val Connected = "Connected"
        const val Disconnected = "Disconnected"
        const val Ble_Sn = "Ble_Sn"
        const val Start_Charging = "Start_Charging"
        const val Ble_SetName_Success = "Ble_SetName_Success"
        const val Ble_SetName_Error = "Ble_SetName_Error"
        const val Used_Record_Update = "Used_Record_Update"
        const val BLe_Alert = "BLe_Alert"
        const val PW_Reset_OK = "PW_Reset_OK"
        /**
         * These two values use a hyphen where the constant names use an underscore, so they do not
         * match their identifiers.
         */
        const val PWSET_OK = "PWSET-OK"
        const val PWSET_ERROR = "PWSET-ERROR"

        /**
         * Alert names that share the Ble_Alert_ prefix.
         */
        const val Ble_Alert_ACVOLLOW = "Ble_Alert_ACVOLLOW"
        const val Ble_Alert_POWER_SHORT = "Ble_Alert_POWER_SHORT"
        const val Ble_Alert_LOAD_OVER = "Ble_Alert_LOAD_OVER"
        const val Ble_Alert_PE_ERROR = "Ble_Alert_PE_ERROR"
        const val Ble_Alert_PhaseERROR = "Ble_Alert_PhaseERROR"
    }
}
