/*
 * Declares the product list GET and two POSTs under api.temperror that list and edit entries, both
 * with string-map JSON bodies.
 */
package com.welnoro.app.api

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface HLServeService {
    @GET("api.product/lists")
    fun getProducts(): Call<HLServeProductResult>

    @POST("api.temperror/lists")
    fun getServeList(@Body data: Map<String, String>): Call<HLServeResult>

    @POST("api.temperror/edit")
    fun postServeEdit(@Body data: Map<String, String>): Call<HLBaseResult>
}
