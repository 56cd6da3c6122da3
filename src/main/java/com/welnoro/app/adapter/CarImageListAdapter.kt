/*
 * Shows car brands as collapsible groups. Each brand has a header row with its name and an arrow,
 * and its cars appear as child rows with name and image. Cars are shown only while the group's
 * position is in expandSet. clickHeader toggles that set and tells the grouped adapter to insert
 * or remove the children and redraw the header.
 */
package com.welnoro.app.adapter

import android.content.Context
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter
import com.donkingliang.groupedadapter.holder.BaseViewHolder
import com.welnoro.app.MyApplication
import com.welnoro.app.R
import com.welnoro.app.api.CarBrand
import com.welnoro.app.api.URL_Mobile

class CarImageListAdapter(
    context: Context,
    val list: List<CarBrand>) : GroupedRecyclerViewAdapter(context) {

    /**
     * Holds group positions rather than brands and starts with 0, so the first brand is expanded
     * on first display.
     */
    private val expandSet = mutableSetOf<Int>(0)

    override fun getGroupCount(): Int {
        return list.size
    }

    override fun getChildrenCount(groupPosition: Int): Int {
        // Collapsed groups report zero children, which is how hiding works.
        return if (expandSet.contains(groupPosition))
            list[groupPosition].carlist.size
        else 0
    }

    override fun hasHeader(groupPosition: Int): Boolean {
        return true
    }

    override fun hasFooter(groupPosition: Int): Boolean {
        return false
    }

    override fun getHeaderLayout(viewType: Int): Int {
        return R.layout.adapter_car_list_header
    }

    override fun getFooterLayout(viewType: Int): Int {
        // Returning 0 pairs with hasFooter returning false for every group.
        return 0
    }

    override fun getChildLayout(viewType: Int): Int {
        return R.layout.adapter_car_list_item
    }

    override fun onBindHeaderViewHolder(holder: BaseViewHolder?, groupPosition: Int) {
        val group = list[groupPosition]
        holder?.setText(R.id.title_tv, group.name)
        // The arrow follows the current expanded state and is redrawn after every toggle through
        // notifyHeaderChanged.
        if (expandSet.contains(groupPosition)) {
            holder?.setImageResource(R.id.arrow_iv, R.drawable.arrow_down)
        } else {
            holder?.setImageResource(R.id.arrow_iv, R.drawable.arrow_right)
        }
    }

    override fun onBindFooterViewHolder(holder: BaseViewHolder?, groupPosition: Int) {

    }

    override fun onBindChildViewHolder(holder: BaseViewHolder?, groupPosition: Int, childPosition: Int) {
        holder?.let {
            val info = list[groupPosition].carlist[childPosition]
            val url = URL_Mobile + info.imgurl
            it.setText(R.id.title_tv, info.name)
            val imgview = it.get<ImageView>(R.id.image_view)
            Glide.with(MyApplication.context).load(url).into(imgview)

        }
    }

    /**
     * Toggles one group. For example, with group 2 closed, clickHeader(2) adds 2, announces its
     * cars as inserted and redraws its header with the down arrow. A second call removes 2 and
     * announces the removal.
     */
    fun clickHeader(groupPosition: Int) {
        if (expandSet.contains(groupPosition)) {
            expandSet.remove(groupPosition)
            notifyChildrenRemoved(groupPosition)
        } else {
            expandSet.add(groupPosition)
            notifyChildrenInserted(groupPosition)
        }
        notifyHeaderChanged(groupPosition)
    }
}
