/*
 * Downloads a picture on a worker thread, decodes it and writes it through MediaStore as a JPEG.
 * It then posts a toast with the outcome on the main thread.
 */
package com.welnoro.app.utils

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.widget.Toast
import java.net.URL

/**
 * Saves a picture from the network into the phone's gallery.
 */
object SaveNetPhotoUtils {

    // The download runs on its own thread; the result is told on the main thread
    fun savePhoto(context: Context, url: String, fileName: String) {
        Thread {
            val saved = try {
                // use closes the stream; undecodable data gives a null bitmap, which counts as a
                // failed save.
                val bitmap = URL(url).openStream().use { BitmapFactory.decodeStream(it) }
                bitmap != null && saveToGallery(context, bitmap, fileName)
            } catch (e: Exception) {
                false
            }
            Handler(Looper.getMainLooper()).post {
                Toast.makeText(context, if (saved) "图片已保存到相册" else "图片保存失败", Toast.LENGTH_SHORT).show()
            }
        }.start()
    }

    private fun saveToGallery(context: Context, bitmap: Bitmap, fileName: String): Boolean {
        val values = ContentValues()
        values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
        val resolver = context.contentResolver
        // A refused insert gives no uri, and so false.
        val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return false
        // A null output stream compares unequal to true, so it also gives false; quality 100 is
        // the highest JPEG setting.
        return resolver.openOutputStream(uri)?.use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) } == true
    }
}
