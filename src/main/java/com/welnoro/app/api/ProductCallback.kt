package com.welnoro.app.api

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ProductCallback(private val callback: (datas: List<ServeProduct>) -> Unit) : Callback<HLServeProductResult> {
    override fun onResponse(call: Call<HLServeProductResult>, response: Response<HLServeProductResult>) {
        val result = response.body()
        // A null body, which Retrofit returns for an HTTP error status, is passed on as an empty
        // list instead of null.
        if (result != null) {
            callback(result.data)
        } else {
            val datas = ArrayList<ServeProduct>()
            callback(datas)
        }
    }

    override fun onFailure(call: Call<HLServeProductResult>, t: Throwable) {
        // A failed request is passed on as an empty list too, so the caller is always answered.
        callback(ArrayList())
    }
}
