/*
 * Reports whether the device currently has an active network.
 */
package com.welnoro.app.utils

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager

class NetWorkUtils {
    companion object {
        @SuppressLint("MissingPermission")
        fun isConnected(context: Context?): Boolean {
            // A null context makes the cast throw an exception instead of returning false.
            val manager = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // True for any active network, whether or not it reaches the internet.
            return manager.activeNetwork != null
        }
    }
}
