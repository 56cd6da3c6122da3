/*
 * Shows Light entries from a list typed as Any, one row each with the light's name and type, and
 * reports taps by position through onItemClick.
 */
package com.welnoro.app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.welnoro.app.R
import com.welnoro.app.bean.Light

class LightListAdapter(private val itemList: List<Any>) : RecyclerView.Adapter<LightListAdapter.ViewHolder>() {

    /**
     * Must be assigned before any row is tapped, since reading an unset lateinit property throws.
     */
    lateinit var onItemClick: (position: Int) -> Unit

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val nameTV: TextView = view.findViewById(R.id.tv_name)
        val lightTV: TextView = view.findViewById(R.id.tv_light)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.light_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val entity = itemList[position]
        // Only Light items get text and a click listener; any other object in the list is passed
        // over by this check.
        if (entity is Light) {
            holder.nameTV.text = entity.lightName
            holder.lightTV.text = entity.lightType
            holder.itemView.setOnClickListener {
                // The position is the index into itemList, so the caller can look up the tapped
                // Light in the same list it passed in.
                onItemClick(position)
            }
        }
    }

    override fun getItemCount(): Int {
        return itemList.size
    }
}
