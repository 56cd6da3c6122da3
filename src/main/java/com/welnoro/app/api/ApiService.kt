/*
 * Declares the verification-code endpoints; each POSTs a string map as a JSON body and parses a
 * BaseResult.
 */
package com.welnoro.app.api

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface ApiService {

    //获取验证码接口
    @POST("wxapi/v1/user/send_code")
    fun  getVerifyCode(@Body data: Map<String, String>): Call<BaseResult>
    @POST("wxapi/v1/user/code_verify")
    fun  sendVerifyCode(@Body data: Map<String, String>): Call<BaseResult>
}
