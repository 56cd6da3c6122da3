/*
 * Declares three Retrofit POST endpoints under index/, each posting a string map as a JSON body
 * and yielding a Call of HLBaseResult.
 */
package com.welnoro.app.api

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface HLAPIService {
    @POST("index/sp/api_reg")
    fun postSp(@Body data: Map<String, String>): Call<HLBaseResult?>?

    @POST("index/spuse/api_device_user")
    fun postDevShare(@Body data: Map<String, String>): Call<HLBaseResult?>?

    @POST("index/spuse/api_cancel_owner")
    fun postDevShareWriteoff(@Body data: Map<String, String>): Call<HLBaseResult?>?
}
