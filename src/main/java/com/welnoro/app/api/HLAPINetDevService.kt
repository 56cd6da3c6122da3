/*
 * Declares four Retrofit POST endpoints, each sending its string map as a JSON object body and
 * returning an unexecuted Call of HLBaseResult.
 */
package com.welnoro.app.api

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The paths are relative, so they resolve against the base URL of whichever Retrofit instance
 * creates this interface.
 */
interface HLAPINetDevService {
    @POST("index/device_activate")
    fun postDeviceActivate(@Body data: Map<String, String>): Call<HLBaseResult>

    @POST("control/reg")
    fun postControlReg(@Body data: Map<String, String>): Call<HLBaseResult>

    @POST("control/action")
    fun postControlAction(@Body data: Map<String, String>): Call<HLBaseResult>

    @POST("index/sms")
    fun getShareVerifyCode(@Body data: Map<String, String>): Call<HLBaseResult>
}
