/*
 * Exposes the application context statically, assigned in onCreate, for code that has no Activity.
 */
package com.welnoro.app

import android.app.Application
import android.content.Context

class MyApplication : Application() {
    companion object {
        lateinit var  context:Context
    }

    override fun onCreate() {
        super.onCreate()
        context = applicationContext
    }
}
