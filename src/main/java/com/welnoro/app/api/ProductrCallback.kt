package com.welnoro.app.api

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ProductrCallback(private val callback: (datas: List<ServeProductr>) -> Unit) : Callback<HLServeProductrResult> {
    override fun onResponse(call: Call<HLServeProductrResult>, response: Response<HLServeProductrResult>) {
        val result = response.body()
        // A null body, which Retrofit returns for an HTTP error status, is passed on as an empty
        // list instead of null.
        if (result != null) {
            callback(result.data)
        } else {
            val datas = ArrayList<ServeProductr>()
            callback(datas)
        }
    }

    override fun onFailure(call: Call<HLServeProductrResult>, t: Throwable) {
        // A failed request is passed on as an empty list too, so the caller is always answered.
        callback(ArrayList())
    }
}
