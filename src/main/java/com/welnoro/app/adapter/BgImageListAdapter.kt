/*
 * Shows background images in a RecyclerView. Each row loads its picture with Glide and has a
 * select button that passes the same full address to the caller's onClick callback.
 */
package com.welnoro.app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.welnoro.app.MyApplication
import com.welnoro.app.R
import com.welnoro.app.api.BgImage
import com.welnoro.app.api.URL_Mobile

class BgImageListAdapter(
    val list: List<BgImage>
) : RecyclerView.Adapter<BgImageListAdapter.ViewHolder>() {

    /**
     * Stays null until the caller assigns it, so taps made before then do nothing.
     */
    var onClick: ((String) -> Unit)? = null

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val imgView = view.findViewById<ImageView>(R.id.image_view)!!
        val btn = view.findViewById<TextView>(R.id.select_btn)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_bg_image_list_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The address is built once per bind and shared by the image load and the click handler,
        // so both always use the same string.
        val url = URL_Mobile + list[position].imgurl
        // Loading through the application context means the request is not tied to any activity's
        // lifecycle.
        Glide.with(MyApplication.context)
            .load(url)
            .into(holder.imgView)

        holder.btn.setOnClickListener {
            onClick?.invoke(url)
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }
}
