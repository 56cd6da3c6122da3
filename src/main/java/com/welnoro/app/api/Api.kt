/*
 * Wraps the app's Retrofit services in plain callback functions. Each public method builds a
 * service from its creator, sends its fields as a map or a multipart part, and enqueues the call.
 * The two private answer helpers turn the server's result wrapper into a success flag and a
 * message, plus the data map when the caller wants it. List calls fall back to an empty list
 * instead, and download reads synchronously on its own thread. Every callback passes through the
 * one shared mainHandler, so callers may touch views inside it.
 */
package com.welnoro.app.api

import android.os.Handler
import android.os.Looper
import com.luck.picture.lib.entity.LocalMedia
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.File

/**
 * The app's server calls. Every result is delivered on the main thread.
 */
object Api {
    /**
     * Bound to the main looper once and shared by every callback in this object.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Posting rather than running inline means a callback always runs in a later main loop turn,
     * even when the result arrives on the main thread.
     */
    private fun main(block: () -> Unit) {
        mainHandler.post(block)
    }

    // HLBaseResult answers: code 1 is success; a failure gives false, its message and an empty map
    private fun <T : HLBaseResult?> Call<T>?.answer(callback: (Boolean, String, Map<String, Any>) -> Unit) {
        // A null call enqueues nothing, so callback is then never invoked.
        this?.enqueue(object : Callback<T> {
            override fun onResponse(call: Call<T>, response: Response<T>) {
                // A null body, as Retrofit gives for an HTTP error status, fails with
                // response.message(), the HTTP reason phrase.
                val body = response.body()
                main {
                    // Example: a body with code 1 and null data gives (true, msg, emptyMap()); a
                    // body with code 0 gives false with the server's msg.
                    if (body != null) callback(body.code == 1, body.msg, body.data ?: emptyMap())
                    else callback(false, response.message(), emptyMap())
                }
            }

            override fun onFailure(call: Call<T>, t: Throwable) {
                // A null exception message turns into the text "null" through toString().
                main { callback(false, t.message.toString(), emptyMap()) }
            }
        })
    }

    // BaseResult answers: code 200 is success
    private fun Call<BaseResult>.answer(callback: (Boolean, String) -> Unit) {
        // getVerifyCode and sendVerifyCode pass a two-value callback, so they reach this overload
        // rather than the HLBaseResult one.
        enqueue(object : Callback<BaseResult> {
            override fun onResponse(call: Call<BaseResult>, response: Response<BaseResult>) {
                val body = response.body()
                main {
                    // In this wrapper the server's text is in message, not msg.
                    if (body != null) callback(body.code == 200, body.message)
                    else callback(false, response.message())
                }
            }

            override fun onFailure(call: Call<BaseResult>, t: Throwable) {
                main { callback(false, t.message.toString()) }
            }
        })
    }

    fun getOtaAll(path: String, callback: (OtaMsg?) -> Unit) {
        AliOssCreator.create<AliOssService>().getOtaAll(path).enqueue(OtaAllCallback { main { callback(it) } })
    }

    // The streamed body is read off the main thread
    fun download(url: String, callback: (ByteArray?) -> Unit) {
        // execute() blocks, so the call runs on a new thread, and each download starts one.
        Thread {
            val bytes = try {
                // bytes() reads the whole body into memory; a null body or any exception, from the
                // network or from reading, ends as null.
                AliOssCreator.create<AliOssService>().download(url).execute().body()?.bytes()
            } catch (e: Exception) {
                null
            }
            main { callback(bytes) }
        }.start()
    }

    fun getTestMsg(name: String, callback: (OtaMsg?) -> Unit) {
        // Uses the test creator and sends name as the only field.
        AliOssTestCreator.create<AliOssService>().getTestMsg(mapOf("name" to name))
            .enqueue(OtaMsgCallback { main { callback(it) } })
    }

    // Optional fields are sent only when set
    fun postControlAction(
        deviceSn: String, devicePwd: String, phone: String, type: String,
        statu: String? = null,
        currt_hh: String? = null, currt_mm: String? = null, currt_ss: String? = null,
        book_hh: String? = null, book_mm: String? = null,
        begin_t: String? = null, end_t: String? = null, car: String? = null,
        callback: (Boolean, String, Map<String, Any>) -> Unit
    ) {
        // Example: type "2" and statu "1" with every other option left null sends only deviceSn,
        // devicePwd, phone, type and statu.
        val data = mutableMapOf("deviceSn" to deviceSn, "devicePwd" to devicePwd, "phone" to phone, "type" to type)
        // Null values are skipped rather than sent, so the request map holds strings only.
        mapOf(
            "statu" to statu, "currt_hh" to currt_hh, "currt_mm" to currt_mm, "currt_ss" to currt_ss,
            "book_hh" to book_hh, "book_mm" to book_mm, "begin_t" to begin_t, "end_t" to end_t, "car" to car
        ).forEach { (key, value) -> if (value != null) data[key] = value }
        HLAPINetDevCreator.create<HLAPINetDevService>().postControlAction(data).answer(callback)
    }

    fun postDeviceActivate(mac: String, callback: (Boolean, String) -> Unit) {
        // The answer's data map is dropped here and in getShareVerifyCode and postSp; only success
        // and message reach the caller.
        HLAPINetDevCreator.create<HLAPINetDevService>().postDeviceActivate(mapOf("mac" to mac))
            .answer { success, msg, _ -> callback(success, msg) }
    }

    fun getShareVerifyCode(phone: String, callback: (Boolean, String) -> Unit) {
        HLAPINetDevCreator.create<HLAPINetDevService>().getShareVerifyCode(mapOf("phone" to phone))
            .answer { success, msg, _ -> callback(success, msg) }
    }

    fun postDevShare(deviceSn: String, callback: (Boolean, String, Map<String, Any>) -> Unit) {
        HLAPICreator.create<HLAPIService>().postDevShare(mapOf("sn" to deviceSn)).answer(callback)
    }

    fun postDevShareWriteoff(sn: String, phone: String, callback: (Boolean, String, Map<String, Any>) -> Unit) {
        HLAPICreator.create<HLAPIService>().postDevShareWriteoff(mapOf("sn" to sn, "phone" to phone)).answer(callback)
    }

    fun postSp(account: String, code: String, pwd: String, sn: String, callback: (Boolean, String) -> Unit) {
        HLAPICreator.create<HLAPIService>().postSp(mapOf("account" to account, "code" to code, "pwd" to pwd, "sn" to sn))
            .answer { success, msg, _ -> callback(success, msg) }
    }

    fun getVerifyCode(phone: String, callback: (Boolean, String) -> Unit) {
        ApiCreator.create<ApiService>().getVerifyCode(mapOf("phone" to phone)).answer(callback)
    }

    fun sendVerifyCode(phone: String, code: String, callback: (Boolean, String) -> Unit) {
        ApiCreator.create<ApiService>().sendVerifyCode(mapOf("phone" to phone, "code" to code)).answer(callback)
    }

    // A failed request lists nothing
    fun getServeList(phone: String, callback: (List<Serve>) -> Unit) {
        HLServeCreator.create<HLServeService>().getServeList(mapOf("phone" to phone)).enqueue(object : Callback<HLServeResult> {
            override fun onResponse(call: Call<HLServeResult>, response: Response<HLServeResult>) {
                // The result code is not checked: any body with data is listed, and a null body or
                // null data lists nothing.
                val list = response.body()?.data ?: emptyList()
                main { callback(list) }
            }

            override fun onFailure(call: Call<HLServeResult>, t: Throwable) {
                main { callback(emptyList()) }
            }
        })
    }

    fun getProducts(callback: (List<ServeProduct>) -> Unit) {
        // ProductCallback already answers an empty list for a null body or a failure; this wrapper
        // only posts it to the main thread.
        HLServeCreator.create<HLServeService>().getProducts().enqueue(ProductCallback { main { callback(it) } })
    }

    // id "0" creates a repair order, any other id edits it
    fun postServeEdit(
        phone: String, id: String, username: String, mobile: String, address: String, pallet_order_num: String,
        product_id: String, product_name: String, content: String, error_image: String,
        callback: (Boolean, String, Map<String, Any>) -> Unit
    ) {
        HLServeCreator.create<HLServeService>().postServeEdit(
            mapOf(
                "phone" to phone, "id" to id, "username" to username, "mobile" to mobile, "address" to address,
                "pallet_order_num" to pallet_order_num, "product_id" to product_id, "product_name" to product_name,
                "content" to content, "error_image" to error_image
            )
        ).answer(callback)
    }

    fun uploadServePicture(media: LocalMedia, callback: (Boolean, String, Map<String, Any>) -> Unit) {
        // realPath names the file on disk; its bytes are read when OkHttp writes the request, not
        // here.
        val file = File(media.realPath)
        // A media item without a MIME type is sent as image/jpeg.
        val body = RequestBody.create(MediaType.parse(media.mimeType ?: "image/jpeg"), file)
        // The part is named "file" and carries the file's own name.
        HLPictureCreator.create<HLPicturService>()
            .uploadServePicture(MultipartBody.Part.createFormData("file", file.name, body)).answer(callback)
    }

    // A failed request lists nothing
    fun getBgImageList(callback: (List<BgImage>) -> Unit) {
        MobileCreator.create<MobileService>().getBgImageList().enqueue(object : Callback<List<BgImage>> {
            override fun onResponse(call: Call<List<BgImage>>, response: Response<List<BgImage>>) {
                // A null body, as for an error status, lists nothing, just as a failure does.
                val list = response.body() ?: emptyList()
                main { callback(list) }
            }

            override fun onFailure(call: Call<List<BgImage>>, t: Throwable) {
                main { callback(emptyList()) }
            }
        })
    }

    /**
     * The unchecked cast succeeds at run time whatever the call's declared type, because generic
     * types are erased.
     */
    @Suppress("UNCHECKED_CAST")
    fun getCarBrandList(callback: (List<CarBrand>) -> Unit) {
        (MobileCreator.create<MobileService>().getCarBrandList() as Call<Any>)
            .enqueue(CarBrandListCallback { main { callback(it) } })
    }

    fun postAd(callback: (Boolean, String, Map<String, Any>) -> Unit) {
        HLWelnoroCreator.create<HLWelnoroService>().postAd().answer(callback)
    }

    fun postDevDebug(text: String, callback: (Boolean) -> Unit) {
        // Only the success flag is kept; the message and the data are dropped.
        HLAPITestCreator.create<HLAPITESTService>().postDebug(text).answer { success, _, _ -> callback(success) }
    }
}
