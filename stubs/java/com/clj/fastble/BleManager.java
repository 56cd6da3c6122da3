// Stands in for FastBle (com.clj.fastble): BleManager, the members the app calls. Adapter state (enabled, paired
// devices) is android.bluetooth's, as Robolectric serves it. This host has no radio, so scan, connect, notify and
// write reach the simulated devices of com.welnoro.stubs.device. Callbacks arrive on the main looper.
package com.clj.fastble;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleMtuChangedCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.data.BleScanState;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.scan.BleScanRuleConfig;
import com.welnoro.stubs.device.SimulatedDevice;
import com.welnoro.stubs.device.SimulatedDevices;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class BleManager {
    private static final String TAG = "FastBle";
    private static final BleManager instance = new BleManager();

    private Application context;
    private boolean log;
    private int reConnectCount;
    private long reConnectInterval;
    private long connectOverTime = 10000;
    private int splitWriteNum = 20;
    private BleScanRuleConfig scanRule = new BleScanRuleConfig.Builder().build();
    private volatile BleScanState scanState = BleScanState.STATE_IDLE;
    // Open connections by MAC; writes come from timer threads too.
    private final Map<String, Link> links = new ConcurrentHashMap<>();

    private static class Link {
        final SimulatedDevice device;
        final BluetoothGatt gatt;
        final BleGattCallback callback;

        Link(SimulatedDevice device, BluetoothGatt gatt, BleGattCallback callback) {
            this.device = device;
            this.gatt = gatt;
            this.callback = callback;
        }
    }

    public static BleManager getInstance() {
        return instance;
    }

    public void init(Application app) {
        context = app;
    }

    public BleManager enableLog(boolean enable) {
        log = enable;
        return this;
    }

    public BleManager setReConnectCount(int count, long interval) {
        reConnectCount = Math.min(count, 10);
        reConnectInterval = Math.max(interval, 0);
        return this;
    }

    public BleManager setConnectOverTime(long time) {
        connectOverTime = time <= 0 ? 100 : time;
        return this;
    }

    public int getSplitWriteNum() {
        return splitWriteNum;
    }

    public void setSplitWriteNum(int num) {
        if (num > 0) splitWriteNum = num;
    }

    public void initScanRule(BleScanRuleConfig config) {
        scanRule = config;
    }

    public BluetoothAdapter getBluetoothAdapter() {
        return BluetoothAdapter.getDefaultAdapter();
    }

    public boolean isBlueEnable() {
        BluetoothAdapter adapter = getBluetoothAdapter();
        return adapter != null && adapter.isEnabled();
    }

    public void enableBluetooth() {
        BluetoothAdapter adapter = getBluetoothAdapter();
        if (adapter != null) adapter.enable();
    }

    public BleScanState getScanSate() {
        return scanState;
    }

    /** Reports each simulated device in range once, then the list when the rule's time-out ends. */
    public void scan(BleScanCallback callback) {
        if (!isBlueEnable() || scanState == BleScanState.STATE_SCANNING) {
            post(() -> callback.onScanStarted(false));
            return;
        }
        scanState = BleScanState.STATE_SCANNING;
        List<BleDevice> found = new ArrayList<>();
        post(() -> callback.onScanStarted(true));
        for (SimulatedDevice d : SimulatedDevices.getDevices()) {
            BleDevice bleDevice = new BleDevice(getBluetoothAdapter().getRemoteDevice(d.getMac()), d.getRssi(), d.getScanRecord());
            post(() -> {
                found.add(bleDevice);
                callback.onScanning(bleDevice);
            });
        }
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            scanState = BleScanState.STATE_IDLE;
            callback.onScanFinished(found);
        }, scanRule.getScanTimeOut());
    }

    public BluetoothGatt connect(BleDevice bleDevice, BleGattCallback callback) {
        // onStartConnect fires before any check here, and a disabled adapter is waited out like a
        // missing device, ending in a time-out after connectOverTime and every retry. FastBle
        // instead reports a failure at once when Bluetooth is off, without calling onStartConnect.
        callback.onStartConnect();
        return connect(bleDevice, callback, reConnectCount);
    }

    /** A device out of range times out after connectOverTime; it is tried again retries times, reConnectInterval apart. */
    private BluetoothGatt connect(BleDevice bleDevice, BleGattCallback callback, int retries) {
        SimulatedDevice device = SimulatedDevices.find(bleDevice.getMac());
        if (!isBlueEnable() || device == null) {
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                if (retries > 0) {
                    new Handler(Looper.getMainLooper()).postDelayed(() -> connect(bleDevice, callback, retries - 1), reConnectInterval);
                } else {
                    callback.onConnectFail(bleDevice, new BleException(BleException.ERROR_CODE_TIMEOUT, "Timeout Exception Occurred!"));
                }
            }, connectOverTime);
            return null;
        }
        BluetoothGatt gatt = bleDevice.getDevice().connectGatt(context, false, callback, BluetoothDevice.TRANSPORT_LE);
        Link link = new Link(device, gatt, callback);
        links.put(bleDevice.getMac(), link);
        log("connect " + bleDevice.getMac());
        post(() -> {
            if (links.get(bleDevice.getMac()) == link) callback.onConnectSuccess(bleDevice, gatt, BluetoothGatt.GATT_SUCCESS);
        });
        return gatt;
    }

    public void notify(BleDevice bleDevice, String uuidService, String uuidNotify, BleNotifyCallback callback) {
        Link link = bleDevice == null ? null : links.get(bleDevice.getMac());
        if (link == null) {
            post(() -> callback.onNotifyFailure(other("This device not connect!")));
        } else if (!link.device.getNotifyServiceUuid().equalsIgnoreCase(uuidService)
                || !link.device.getNotifyUuid().equalsIgnoreCase(uuidNotify)) {
            post(() -> callback.onNotifyFailure(other("this characteristic not support notify!")));
        } else {
            post(() -> {
                callback.onNotifySuccess();
                link.device.startNotify(callback);
            });
        }
    }

    public boolean stopNotify(BleDevice bleDevice, String uuidService, String uuidNotify) {
        Link link = bleDevice == null ? null : links.get(bleDevice.getMac());
        if (link == null || !link.device.getNotifyServiceUuid().equalsIgnoreCase(uuidService)
                || !link.device.getNotifyUuid().equalsIgnoreCase(uuidNotify)) {
            return false;
        }
        link.device.stopNotify();
        return true;
    }

    public void setMtu(BleDevice bleDevice, int mtu, BleMtuChangedCallback callback) {
        Link link = bleDevice == null ? null : links.get(bleDevice.getMac());
        if (mtu < 23 || mtu > 512) {
            post(() -> callback.onSetMTUFailure(other("requiredMtu should be 23 to 512")));
        } else if (link == null) {
            post(() -> callback.onSetMTUFailure(other("This device not connect!")));
        } else {
            post(() -> callback.onMtuChanged(Math.min(mtu, link.device.getMaxMtu())));
        }
    }

    /** Splits data into packets of splitWriteNum bytes; each reaches the device, then its callback. */
    public void write(BleDevice bleDevice, String uuidService, String uuidWrite, byte[] data, BleWriteCallback callback) {
        Link link = bleDevice == null ? null : links.get(bleDevice.getMac());
        if (data == null || data.length == 0) {
            post(() -> callback.onWriteFailure(other("the data to be written is empty")));
        } else if (link == null) {
            post(() -> callback.onWriteFailure(other("This device not connect!")));
        } else if (!link.device.getServiceUuid().equalsIgnoreCase(uuidService)
                || !link.device.getWriteUuid().equalsIgnoreCase(uuidWrite)) {
            post(() -> callback.onWriteFailure(other("this characteristic not support write!")));
        } else {
            int total = (data.length + splitWriteNum - 1) / splitWriteNum;
            for (int i = 0; i < total; i++) {
                byte[] packet = Arrays.copyOfRange(data, i * splitWriteNum, Math.min(data.length, (i + 1) * splitWriteNum));
                int current = i + 1;
                post(() -> {
                    if (links.get(bleDevice.getMac()) != link) {
                        callback.onWriteFailure(other("This device not connect!"));
                        return;
                    }
                    link.device.write(packet);
                    callback.onWriteSuccess(current, total, packet);
                });
            }
        }
    }

    public void disconnect(BleDevice bleDevice) {
        Link link = bleDevice == null ? null : links.remove(bleDevice.getMac());
        if (link == null) return;
        log("disconnect " + bleDevice.getMac());
        link.device.disconnected();
        link.gatt.disconnect();
        link.gatt.close();
        post(() -> link.callback.onDisConnected(true, bleDevice, link.gatt, BluetoothGatt.GATT_SUCCESS));
    }

    private static BleException other(String description) {
        return new BleException(BleException.ERROR_CODE_OTHER, description);
    }

    private void log(String msg) {
        if (log) Log.i(TAG, msg);
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
