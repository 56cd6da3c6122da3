/*
 * Declares Retrofit calls for OTA metadata: fixed per-model JSON paths, a variant that takes a
 * full URL, a streamed download and a POST to geturl. Paths resolve against the base URL of
 * whichever creator builds the service. Each Call does nothing until it is executed or enqueued.
 */
package com.welnoro.app.api

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Streaming
import retrofit2.http.Url

interface AliOssService {

    @GET("2GUY/2GUY.json")
    fun getOta2GUYMsg(): Call<OtaMsg>
    @GET("2GV0/2GV0.json")
    fun getOta2GV0Msg(): Call<OtaMsg>
    @GET("2GV1/2GV1.json")
    fun getOta2GV1Msg(): Call<OtaMsg>
    @GET("2HLV/2HLV.json")
    fun getOta2HLVMsg(): Call<OtaMsg>
    @GET("2JDV/2JDV.json")
    fun getOta2JDVMsg(): Call<OtaMsg>
    @GET("4H/4H.json")
    fun getOta4HLVMsg(): Call<OtaMsg>
    @GET("8W/8W.json")
    fun getOta8WMsg(): Call<OtaMsg>
    @GET("8H/8H.json")
    fun getOta8HMsg(): Call<OtaMsg>
    @GET("7H/7H.json")
    fun getOta7HMsg(): Call<OtaMsg>
    @GET("JB/JB.json")
    fun getOtaJBMsg(): Call<OtaMsg>
    @GET("JA/JA.json")
    fun getOtaJAMsg(): Call<OtaMsg>
    @GET("XJ/XJ.json")
    fun getOtaXJMsg(): Call<OtaMsg>
    @GET("TG/TG.json")
    fun getOtaTGMsg(): Call<OtaMsg>
    @GET("JX/JX.json")
    fun getOtaJXMsg(): Call<OtaMsg>
    @GET("YT/YT.json")
    fun getOtaYTMsg(): Call<OtaMsg>
    @GET("4W/4W.json")
    fun getOta4WMsg(): Call<OtaMsg>
    /**
     * This path has no folder prefix, so it resolves directly under the base URL.
     */
    @GET("2GV1.json")
    fun getOtaMsg(): Call<OtaMsg>
    /**
     * An absolute URL passed here replaces the base URL, while a relative one resolves against it.
     */
    @GET
    fun getOtaAll(@Url url: String): Call<OtaMsg>
    @GET
    @Streaming
    fun download(@Url url: String): Call<ResponseBody>
    /**
     * Resolves relative to the base, so a base ending in ".../moapi/index/" yields
     * ".../moapi/index/geturl".
     */
    @POST("geturl")
    fun  getTestMsg(@Body data: Map<String, String>): Call<OtaMsg>
}
