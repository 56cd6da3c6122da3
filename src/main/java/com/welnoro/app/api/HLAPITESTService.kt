/*
 * Declares one POST to t.php whose String body Gson encodes as a JSON string.
 */
package com.welnoro.app.api

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface HLAPITESTService {
    @POST("t.php")
    fun postDebug(@Body data: String): Call<HLBaseResult>
}
