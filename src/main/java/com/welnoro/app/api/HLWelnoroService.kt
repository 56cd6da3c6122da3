/*
 * Declares one GET with no parameters for the ad endpoint, parsed as HLBaseResult.
 */
package com.welnoro.app.api

import retrofit2.Call
import retrofit2.http.GET

/**
 * 服务器接口
 */
interface HLWelnoroService {
    @GET("api.php/Welnoro/ad")
    fun postAd(): Call<HLBaseResult>
}
