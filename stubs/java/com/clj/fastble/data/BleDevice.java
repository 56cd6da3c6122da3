// Stands in for FastBle (com.clj.fastble): BleDevice, a found or paired peripheral with its advertising data.
package com.clj.fastble.data;

import android.bluetooth.BluetoothDevice;

import java.nio.charset.StandardCharsets;

public class BleDevice {
    private final BluetoothDevice device;
    private final int rssi;
    private final byte[] scanRecord;

    /** A paired device: no advertising data, rssi 0. */
    public BleDevice(BluetoothDevice device) {
        this(device, 0, null);
    }

    public BleDevice(BluetoothDevice device, int rssi, byte[] scanRecord) {
        this.device = device;
        this.rssi = rssi;
        this.scanRecord = scanRecord;
    }

    /** The system's name for the device, else the local name it advertises, as the stack caches it. */
    public String getName() {
        String name = device == null ? null : device.getName();
        for (int i = 0; name == null && scanRecord != null && i + 1 < scanRecord.length && scanRecord[i] > 0; i += scanRecord[i] + 1) {
            if (scanRecord[i + 1] == 0x08 || scanRecord[i + 1] == 0x09) {
                name = new String(scanRecord, i + 2, Math.min(scanRecord[i] - 1, scanRecord.length - i - 2), StandardCharsets.UTF_8);
            }
        }
        return name;
    }

    public String getMac() {
        return device == null ? null : device.getAddress();
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    public int getRssi() {
        return rssi;
    }

    public byte[] getScanRecord() {
        return scanRecord;
    }
}
