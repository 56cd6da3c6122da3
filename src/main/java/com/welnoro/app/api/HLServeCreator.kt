/*
 * Builds Retrofit proxies for the same farepair URL as HLPictureCreator, but with Retrofit's
 * default client and so no overall call timeout.
 */
package com.welnoro.app.api

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * 创建一个 Retrofit 对象
 */
object HLServeCreator {
    inline fun <reified T> create(): T = create(T::class.java)

    fun <T> create(serviceClass: Class<T>): T{
        return retrofit.create(serviceClass)
    }

    /**
     * Retrofit requires the trailing slash, and relative endpoint paths are appended after it.
     */
    private const val BASE_URL = "https://aide.vendor.example/addons/farepair/"

    private val retrofit: Retrofit = Retrofit.Builder()
        .baseUrl(BASE_URL)
        .addConverterFactory(GsonConverterFactory.create())
        .build()
}
