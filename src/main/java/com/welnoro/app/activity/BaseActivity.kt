/*
 * Shared base for activities: locks portrait orientation, holds the font scale at its default, and
 * offers toasts and one alert dialog at a time. Subclasses opt into a receiver through
 * initBroadcast. Device messages arriving on it go to the open hooks onReceiveDeviceMsg or
 * onReceiveDeviceMsgInfo, while the back-to-home action finishes the activity. onDestroy dismisses
 * the dialog and unregisters the receiver, so registration and cleanup are paired per activity.
 */
package com.welnoro.app.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.welnoro.app.utils.BroadcastAction

open class BaseActivity : AppCompatActivity() {
    /**
     * Set only by initBroadcast; null means nothing is registered, which unregisterBroadcast
     * relies on.
     */
    private var myReceiver: MyBroadcastReceiver? = null
    var alertDialog: AlertDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    override fun onDestroy() {
        super.onDestroy()

        alertDialog?.dismiss()

        unregisterBroadcast()
    }

    fun initBroadcast(deviceMsg: Boolean) {
        initBroadcast(deviceMsg, false)
    }

    /**
     * With both flags false no receiver is created or registered. RECEIVER_NOT_EXPORTED keeps
     * other apps from delivering to it, so backToHome addresses its intent to this package.
     */
    fun initBroadcast(deviceMsg: Boolean, backToHome: Boolean) {
        if (deviceMsg || backToHome) {
            val filter: IntentFilter = IntentFilter()
            if (deviceMsg) {
                filter.addAction(BroadcastAction.Receive_Device_Msg)
            }

            if (backToHome) {
                filter.addAction(BroadcastAction.Back_To_Home)
            }

            myReceiver = MyBroadcastReceiver()
            registerReceiver(myReceiver, filter, Context.RECEIVER_NOT_EXPORTED)
        }
    }

    /**
     * Nulling the field makes a second call, such as the one in onDestroy, a no-op.
     */
    fun unregisterBroadcast() {
        if (myReceiver != null) {
            unregisterReceiver(myReceiver)
            myReceiver = null
        }
    }

    open fun onReceiveDeviceMsg(msg: String) { }

    open fun onReceiveDeviceMsgInfo(msg: String, info: String) { }

    open fun disconnected() { }

    fun toast(msg: String) {
        val toast = Toast.makeText(this, "", Toast.LENGTH_SHORT);
        toast.setText(msg);
        toast.show();
    }

    /**
     * Any dialog already showing is dismissed first, so alertDialog tracks at most one. A button
     * is added only for a non-null callback, and cancel uses the neutral slot. An empty msg string
     * still sets a message, unlike null. Touching outside does not close the dialog.
     */
    fun showAlert(title: String, msg: String?, confirm: (()->Unit)?, cancel: (()->Unit)?) {
        this.alertDialog?.dismiss()

        var builder = AlertDialog.Builder(this).setTitle(title)
        if (msg != null) {
            builder = builder.setMessage(msg)
        }
        if (confirm != null) {
            builder = builder.setPositiveButton("确定") { _, _ -> confirm() }
        }
        if (cancel != null) {
            builder = builder.setNeutralButton("取消") { _, _ -> cancel() }
        }
        val dialog = builder.create()
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()

        this.alertDialog = dialog
    }

    /**
     * Every activity whose receiver listens for Back_To_Home finishes, this one included if it
     * registered that action.
     */
    fun backToHome() {
        val intent = Intent(BroadcastAction.Back_To_Home)
        intent.setPackage(this.packageName)
        this.sendBroadcast(intent)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        val fontScale = newConfig.fontScale
        val fontLevel = if (fontScale < 1) -1 else if (fontScale == 1F) 0 else 1

        super.onConfigurationChanged(newConfig)
    }

    /**
     * Every resource lookup resets a non-default font scale, so text ignores the system font
     * setting. For example, a scale of 1.3 is replaced by the defaults from setToDefaults, which
     * put it back to 1.0. Other configuration fields are reset to defaults at the same time.
     */
    override fun getResources(): Resources {
        val res = super.getResources()
        if (res.configuration.fontScale != 1F) {
            val newConfig = Configuration()
            newConfig.setToDefaults()
            res.updateConfiguration(newConfig, res.displayMetrics)
        }
        return res
    }

    inner class MyBroadcastReceiver: BroadcastReceiver() {

        override fun onReceive(context: Context?, intent: Intent?) {
            // A null intent or action becomes an empty string, which matches no branch and is
            // ignored.
            when (intent?.action ?: "") {
                BroadcastAction.Back_To_Home -> this@BaseActivity.finish()
                BroadcastAction.Receive_Device_Msg -> {
                    val msg = intent?.getStringExtra("msg")
                    val info = intent?.getStringExtra("info")
                    // Both extras must be present. An empty info calls onReceiveDeviceMsg, and a
                    // non-empty info calls onReceiveDeviceMsgInfo. For example, msg "X" with info
                    // "" goes to the first hook. A missing msg or info drops the message.
                    if (msg != null && info != null && info == "") {
                        onReceiveDeviceMsg(msg)
                    } else if (msg != null && info != null && info != "") {
                        onReceiveDeviceMsgInfo(msg, info)
                    } else {
                        /// do nothing
                    }
                }
            }
        }
    }
}
