/*
 * Turns Retrofit service interfaces into working implementations through one shared client that
 * converts JSON with Gson.
 */
package com.welnoro.app.api

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object MobileCreator {
    /**
     * Built once, on first access to the object, so every created service shares this base URL.
     */
    private val retrofit: Retrofit = Retrofit.Builder()
        .baseUrl( "https://service.example/")
        .addConverterFactory(GsonConverterFactory.create())
        .build()

    fun<T> create(serviceClass: Class<T>): T{
        return retrofit.create(serviceClass)
    }

    inline fun<reified T: Any> create(): T{
        return MobileCreator.create(T::class.java)
    }
}
