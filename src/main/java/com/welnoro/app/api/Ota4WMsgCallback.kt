/*
 * Forwards the OtaMsg body of a Retrofit response to the callback, which receives null when the
 * body is missing or the request fails.
 */
package com.welnoro.app.api

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class Ota4WMsgCallback(private val callback: (data: OtaMsg?) -> Unit) : Callback<OtaMsg> {
    override fun onResponse(call: Call<OtaMsg>, response: Response<OtaMsg>) {
        val result = response.body()
        callback(result)
    }

    override fun onFailure(call: Call<OtaMsg>, t: Throwable) {
        val data: OtaMsg? = null
        callback(data)
    }
}
