// Stands in for GroupedRecyclerViewAdapter's BaseViewHolder (com.donkingliang.groupedadapter.holder): view lookup and setters by id.
package com.donkingliang.groupedadapter.holder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * Looks the view up on every call, while the library's holder caches found views by id.
     */
    fun <T : View> get(id: Int): T = itemView.findViewById(id)

    fun setText(id: Int, text: CharSequence?): BaseViewHolder {
        get<TextView>(id).text = text
        return this
    }

    fun setImageResource(id: Int, resId: Int): BaseViewHolder {
        get<ImageView>(id).setImageResource(resId)
        return this
    }
}
