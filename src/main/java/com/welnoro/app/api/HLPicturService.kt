/*
 * Declares a multipart upload that posts one file part to api.temperror/upload and parses the
 * reply as HLBaseResult.
 */
package com.welnoro.app.api

import okhttp3.MultipartBody

import retrofit2.Call
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

/**
 * 上传图片接口
 */
interface HLPicturService {
    @Multipart
    @POST("api.temperror/upload")
    fun uploadServePicture(@Part file: MultipartBody.Part): Call<HLBaseResult>
}
