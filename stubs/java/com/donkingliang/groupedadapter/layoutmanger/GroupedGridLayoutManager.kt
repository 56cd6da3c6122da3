// Stands in for GroupedRecyclerViewAdapter's GroupedGridLayoutManager (com.donkingliang.groupedadapter.layoutmanger): a grid where headers and footers take a whole row.
package com.donkingliang.groupedadapter.layoutmanger

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter

class GroupedGridLayoutManager(context: Context, spanCount: Int, adapter: GroupedRecyclerViewAdapter) :
    GridLayoutManager(context, spanCount) {
    init {
        spanSizeLookup = object : SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int =
                if (adapter.locate(position).first == GroupedRecyclerViewAdapter.TYPE_CHILD) 1 else getSpanCount()
        }
    }
}
