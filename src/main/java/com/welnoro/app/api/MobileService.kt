/*
 * Retrofit endpoints; each returns an unexecuted Call that the caller must enqueue or execute.
 */
package com.welnoro.app.api

import retrofit2.Call
import retrofit2.http.GET

interface MobileService {
    @GET("Api/Base/selectbg")
    fun getBgImageList(): Call<List<BgImage>>

    /**
     * Gson decodes the body as a JSON object whose keys must parse as Int.
     */
    @GET("Api/Base/selectcar?type=0")
    fun getCarBrandList(): Call<Map<Int,CarBrand>>
}
