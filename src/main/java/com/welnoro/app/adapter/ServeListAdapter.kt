/*
 * Shows Serve records in a RecyclerView, inflating one serve_item row per record with the name,
 * formatted creation time and a status label. Taps are passed to the owner through onItemClick,
 * which receives the row position recorded when that row was bound.
 */
package com.welnoro.app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.welnoro.app.R
import com.welnoro.app.api.Serve
import com.welnoro.app.utils.timeStampDateStr

class ServeListAdapter(private val itemList: List<Serve>) : RecyclerView.Adapter<ServeListAdapter.ViewHolder>() {
    /**
     * Must be assigned before any bound row is tapped, because reading an unset lateinit property
     * throws UninitializedPropertyAccessException.
     */
    lateinit var onItemClick: (itempos:Int) -> Unit
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val nameTV: TextView = view.findViewById(R.id.tv_name)
        val timeTV: TextView = view.findViewById(R.id.tv_time)
        val statusTV: TextView = view.findViewById(R.id.tv_status)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.serve_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = itemList[position]
        if(item is Serve){
            holder.nameTV.text = "姓名：${item.username}"
            // create_time is parsed with toLong, so a non-numeric string throws
            // NumberFormatException during binding.
            holder.timeTV.text = "创建时间：${timeStampDateStr(item.create_time.toLong())}"
            // Codes "0" to "4" each pick a label. Any other code, such as "7", keeps this default,
            // so it shows the same label as "0".
            var servestatus = "报修"
            if(item.status =="0"){
                servestatus =  "报修"
            }else if(item.status =="1"){
                servestatus =  "确认"
            }else if(item.status =="2"){
                servestatus =  "维修中"
            }else if(item.status =="3"){
                servestatus =  "修好"
            }else if(item.status =="4"){
                servestatus =  "报废"
            }
            holder.statusTV.text = servestatus

            // The position is the one captured at bind time, so it can be out of date if the list
            // changes without a rebind.
            holder.itemView.setOnClickListener {
                onItemClick(position)
            }
        }
    }

    override fun getItemCount() = itemList.size
}
