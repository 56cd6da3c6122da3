/*
 * Binds a list of UsedRecord entries into rows showing each record's time and used value.
 */
package com.welnoro.app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.welnoro.app.R
import com.welnoro.app.bean.UsedRecord

class ChargeRecordAdapter(
    private val list: List<UsedRecord>
) : RecyclerView.Adapter<ChargeRecordAdapter.ViewHolder>() {

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val timeTv: TextView = view.findViewById(R.id.time_tv)
        val usedTv: TextView = view.findViewById(R.id.used_tv)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.adapter_charge_record, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val info = list[position]
        holder.timeTv.text = info.time
        // used is turned into text first, because setText with an Int would be taken as a string
        // resource id.
        holder.usedTv.text = info.used.toString()
    }

    /**
     * The row count reads the list on every call, so an empty list gives an empty RecyclerView.
     */
    override fun getItemCount(): Int {
        return list.size
    }
}
