/*
 * Turns a Retrofit body of brands keyed by number into a list for the callback; a null body or a
 * failed request gives an empty list.
 */
package com.welnoro.app.api

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CarBrandListCallback(private val callback: (datas: List<CarBrand>) -> Unit) : Callback<Any> {
    override fun onResponse(call: Call<Any>, response: Response<Any>) {
        val datas = ArrayList<CarBrand>()
        val result = response.body() as Map<Number, CarBrand>?
        if (result != null) {
            // Brands are delivered in ascending key order
            for (key in result.keys.sortedBy { it.toInt() }) {
                // For keys 3, 1, 2 the list holds the brands for 1, 2, 3 in that order.
                val data = result[key.toInt()]
                datas.add(data!!)
            }
            callback(datas)
        } else {
            callback(datas)
        }
    }

    override fun onFailure(call: Call<Any>, t: Throwable) {
        val datas = ArrayList<CarBrand>()
        callback(datas)
    }
}
