/*
 * Builds Retrofit service proxies for the farepair base URL through its own OkHttpClient, so every
 * call made with them gets a 30-second call timeout.
 */
package com.welnoro.app.api

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * 创建一个 Retrofit 对象，定制超时等
 */
object HLPictureCreator {
    inline fun <reified T> create(): T = create(T::class.java)

    fun <T> create(serviceClass: Class<T>): T{
        return retrofit.create(serviceClass)
    }

    private const val BASE_URL = "https://aide.vendor.example/addons/farepair/"

    /**
     * callTimeout limits the whole call, from connecting through reading the body, rather than
     * each phase on its own.
     */
    val okHttpClient = OkHttpClient.Builder()
        .callTimeout(30, java.util.concurrent.TimeUnit.SECONDS)
        .build()

    val retrofit: Retrofit = Retrofit.Builder()
        .baseUrl(BASE_URL)
        .addConverterFactory(GsonConverterFactory.create())
        .client(okHttpClient)
        .build()
}
