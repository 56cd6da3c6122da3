/*
 * Holds the Retrofit factory for the main API host plus a top-level URL_Mobile constant.
 * @file:JvmName makes Java see those top-level members on ApiCreatorKt.
 */
@file:JvmName("ApiCreatorKt")

package com.welnoro.app.api

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * This constant is a separate host string. The Retrofit instance below does not use it.
 */
const val URL_Mobile = "https://mobile.vendor.example"

object ApiCreator  {
    private const val BASE_URL = "https://api.vendor.example/"
    private val retrofit = Retrofit.Builder()
        .baseUrl(BASE_URL)
        .addConverterFactory(GsonConverterFactory.create())
        .build()

    fun <T> create(serviceClass: Class<T>): T {
        return retrofit.create(serviceClass)
    }
    inline fun <reified T> create(): T = create(T::class.java)
}
