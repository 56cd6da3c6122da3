/*
 * Binds UsedRecord entries like ChargeRecordAdapter, but uses its own row layout, which also shows
 * each record's startTime.
 */
package com.welnoro.app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.welnoro.app.R
import com.welnoro.app.bean.UsedRecord

class ChargeRecordNetAdapter(
    private val list: List<UsedRecord>
) : RecyclerView.Adapter<ChargeRecordNetAdapter.ViewHolder>() {

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val timeTv: TextView = view.findViewById(R.id.time_tv)
        val usedTv: TextView = view.findViewById(R.id.used_tv)
        /**
         * This id must exist in adapter_charge_net_record. Otherwise findViewById returns null,
         * and assigning it to this non-null TextView throws when the holder is built.
         */
        val startTimeTv: TextView = view.findViewById(R.id.start_time_tv)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.adapter_charge_net_record, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val info = list[position]
        holder.timeTv.text = info.time
        holder.usedTv.text = info.used.toString()
        // startTime is shown as it is, and a null value appears as empty text.
        holder.startTimeTv.text = info.startTime
    }

    override fun getItemCount(): Int {
        return list.size
    }
}
