@file:JvmName("ApiCreatorKt")

package com.welnoro.app.api

const val URL_Mobile = "https://mobile.vendor.example"
