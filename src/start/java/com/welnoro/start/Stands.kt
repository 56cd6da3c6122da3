package com.welnoro.start

import android.bluetooth.BluetoothAdapter
import android.content.pm.PackageManager
import android.os.Looper
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import com.welnoro.stubs.device.SimulatedDevices
import com.welnoro.stubs.server.StubServer
import org.robolectric.Shadows.shadowOf
import java.time.Duration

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

    /** For tests: runs the main looper in step with real time while the devices and the server answer, until cond holds. */
    fun until(cond: () -> Boolean) {
        val end = System.currentTimeMillis() + 10000
        while (!cond() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }
        assertTrue(cond())
    }
}
