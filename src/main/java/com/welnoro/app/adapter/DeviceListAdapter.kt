/*
 * Lists two kinds of device in one RecyclerView. BaseDevice rows show a name, rssi and MAC.
 * NetDevice rows show the network name, a fixed remote-operation label and MAC. Taps on either
 * kind report the row position through onItemClick, but long presses are reported only for
 * NetDevice rows.
 */
package com.welnoro.app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.welnoro.app.R
import com.welnoro.app.bean.BaseDevice
import com.welnoro.app.bean.NetDevice

class DeviceListAdapter(private val itemList: List<Any>) : RecyclerView.Adapter<DeviceListAdapter.ViewHolder>() {

    /**
     * Both callbacks are lateinit. Reading one before it is assigned throws, so the caller must
     * set them before any row can be tapped. onItemLongClick is needed only when NetDevice items
     * are present.
     */
    lateinit var onItemClick: (position: Int) -> Unit

    lateinit var onItemLongClick: (position: Int) -> Unit

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val nameTV: TextView = view.findViewById(R.id.tv_name)
        val rssiTV: TextView = view.findViewById(R.id.tv_rssi)
        val macTV: TextView = view.findViewById(R.id.tv_mac)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.device_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val entity = itemList[position]
        if (entity is BaseDevice) {
            holder.nameTV.text = "设备名称：${entity.getDevName()}"
            holder.rssiTV.text = "蓝牙信号：${entity.rssi}"
            holder.macTV.text = "mac: ${entity.mac}"
            holder.itemView.setOnClickListener {
                onItemClick(position)
            }
            // Clears a long-press listener that a recycled view may still hold from showing a
            // NetDevice, so BaseDevice rows never report long presses.
            holder.itemView.setOnLongClickListener(null)
        } else if (entity is NetDevice) {
            holder.nameTV.text = "设备名称：${entity.netName}"
            holder.rssiTV.text = "操作方式：远程联网"
            holder.macTV.text = "mac: ${entity.mac}"
            holder.itemView.setOnClickListener {
                onItemClick(position)
            }
            holder.itemView.setOnLongClickListener {
                onItemLongClick(position)
                // Returning true consumes the long press, so no ordinary click follows it.
                return@setOnLongClickListener true
            }
        }
    }

    override fun getItemCount(): Int {
        return itemList.size
    }
}
