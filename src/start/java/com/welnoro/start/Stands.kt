package com.welnoro.start

import android.bluetooth.BluetoothAdapter
import android.content.pm.PackageManager
import org.robolectric.RuntimeEnvironment
import com.welnoro.stubs.device.SimulatedDevices
import com.welnoro.stubs.server.StubServer
import org.robolectric.Shadows.shadowOf

/** Starts what a phone around the app would give it: the permissions a user grants, Bluetooth on, the devices, the servers. */
object Stands {
    fun startAll() {
        val app = RuntimeEnvironment.getApplication()
        val info = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PERMISSIONS)
        shadowOf(app).grantPermissions(*info.requestedPermissions.orEmpty())
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        SimulatedDevices.install()
        StubServer.start()
    }
}
