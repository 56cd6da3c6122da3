// Stands in for GroupedRecyclerViewAdapter (com.donkingliang.groupedadapter.adapter): a RecyclerView adapter over groups, each an optional header, its children and an optional footer.
package com.donkingliang.groupedadapter.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.donkingliang.groupedadapter.holder.BaseViewHolder

abstract class GroupedRecyclerViewAdapter(private val context: Context) : RecyclerView.Adapter<BaseViewHolder>() {
    fun interface OnHeaderClickListener {
        fun onHeaderClick(adapter: GroupedRecyclerViewAdapter, holder: BaseViewHolder, groupPosition: Int)
    }

    fun interface OnChildClickListener {
        fun onChildClick(adapter: GroupedRecyclerViewAdapter, holder: BaseViewHolder, groupPosition: Int, childPosition: Int)
    }

    private var headerClickListener: OnHeaderClickListener? = null
    private var childClickListener: OnChildClickListener? = null
    /** Children counts of the groups as the RecyclerView last saw them. */
    private var counts = IntArray(0)

    abstract fun getGroupCount(): Int
    abstract fun getChildrenCount(groupPosition: Int): Int
    abstract fun hasHeader(groupPosition: Int): Boolean
    abstract fun hasFooter(groupPosition: Int): Boolean
    abstract fun getHeaderLayout(viewType: Int): Int
    abstract fun getFooterLayout(viewType: Int): Int
    abstract fun getChildLayout(viewType: Int): Int
    abstract fun onBindHeaderViewHolder(holder: BaseViewHolder?, groupPosition: Int)
    abstract fun onBindFooterViewHolder(holder: BaseViewHolder?, groupPosition: Int)
    abstract fun onBindChildViewHolder(holder: BaseViewHolder?, groupPosition: Int, childPosition: Int)

    fun setOnHeaderClickListener(listener: OnHeaderClickListener) {
        headerClickListener = listener
    }

    fun setOnChildClickListener(listener: OnChildClickListener) {
        childClickListener = listener
    }

    private fun recount() {
        counts = IntArray(getGroupCount()) { getChildrenCount(it) }
    }

    private fun headerRows(group: Int) = if (hasHeader(group)) 1 else 0

    private fun groupSize(group: Int) = headerRows(group) + counts[group] + if (hasFooter(group)) 1 else 0

    private fun groupStart(group: Int) = (0 until group).sumOf { groupSize(it) }

    /** The row type, group and child index (-1 for a header or footer) at an adapter position. */
    internal fun locate(position: Int): Triple<Int, Int, Int> {
        var start = 0
        for (group in counts.indices) {
            val row = position - start
            if (row < groupSize(group)) {
                val child = row - headerRows(group)
                return when {
                    child < 0 -> Triple(TYPE_HEADER, group, -1)
                    child < counts[group] -> Triple(TYPE_CHILD, group, child)
                    else -> Triple(TYPE_FOOTER, group, -1)
                }
            }
            start += groupSize(group)
        }
        throw IndexOutOfBoundsException("position $position")
    }

    override fun getItemCount(): Int {
        recount()
        return counts.indices.sumOf { groupSize(it) }
    }

    /**
     * Only the three fixed types come back, while the library asks the overridable
     * getHeaderViewType, getFooterViewType and getChildViewType, so a subclass can add its own
     * types.
     */
    override fun getItemViewType(position: Int): Int = locate(position).first

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val layout = when (viewType) {
            TYPE_HEADER -> getHeaderLayout(viewType)
            TYPE_FOOTER -> getFooterLayout(viewType)
            else -> getChildLayout(viewType)
        }
        return BaseViewHolder(LayoutInflater.from(context).inflate(layout, parent, false))
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val (type, group, child) = locate(position)
        when (type) {
            TYPE_HEADER -> onBindHeaderViewHolder(holder, group)
            TYPE_FOOTER -> onBindFooterViewHolder(holder, group)
            else -> onBindChildViewHolder(holder, group, child)
        }
        holder.itemView.setOnClickListener {
            val at = holder.adapterPosition
            if (at == RecyclerView.NO_POSITION) return@setOnClickListener
            val (t, g, c) = locate(at)
            // Footer taps reach no listener in this stub, while the library also offers an
            // OnFooterClickListener.
            when (t) {
                TYPE_HEADER -> headerClickListener?.onHeaderClick(this, holder, g)
                TYPE_CHILD -> childClickListener?.onChildClick(this, holder, g, c)
            }
        }
    }

    fun notifyHeaderChanged(groupPosition: Int) {
        recount()
        if (hasHeader(groupPosition)) notifyItemChanged(groupStart(groupPosition))
    }

    /** All children of the group are gone: the rows the RecyclerView last saw for them are removed. */
    fun notifyChildrenRemoved(groupPosition: Int) {
        val start = groupStart(groupPosition) + headerRows(groupPosition)
        val removed = counts[groupPosition]
        recount()
        notifyItemRangeRemoved(start, removed)
    }

    /** The group's children are new: rows are inserted for them after its header. */
    fun notifyChildrenInserted(groupPosition: Int) {
        recount()
        notifyItemRangeInserted(groupStart(groupPosition) + headerRows(groupPosition), counts[groupPosition])
    }

    internal companion object {
        const val TYPE_HEADER = 1
        const val TYPE_FOOTER = 2
        const val TYPE_CHILD = 3
    }
}
