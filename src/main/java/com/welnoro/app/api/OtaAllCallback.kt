/*
 * Prints the OtaMsg body of a Retrofit response to standard output, then forwards it to the
 * callback; a missing body or a failed request gives null.
 */
package com.welnoro.app.api

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class OtaAllCallback(private val callback: (data: OtaMsg?) -> Unit) : Callback<OtaMsg> {
    override fun onResponse(call: Call<OtaMsg>, response: Response<OtaMsg>) {
        println("getOtaAll.body():${response.body()}")
        val result = response.body()
        callback(result)
    }

    override fun onFailure(call: Call<OtaMsg>, t: Throwable) {
        val data: OtaMsg? = null
        callback(data)
    }
}
