/*
 * HiPile variant whose init replaces the GATT service, write and notify UUIDs with its own.
 */
package com.welnoro.app.bean

import com.clj.fastble.data.BleDevice

class HiXjPile(bleDevice: BleDevice) : HiPile(bleDevice) {
    init {
        serviceUUID = "15F1E600-A277-43FC-A484-DD39EF8A9100"
        writeUUID = "15F1E602-A277-43FC-A484-DD39EF8A9100"
        serviceNotifyUUID = "15F1E600-A277-43FC-A484-DD39EF8A9100"
        notifyUUID = "15F1E601-A277-43FC-A484-DD39EF8A9100"
    }
}
