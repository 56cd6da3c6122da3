// Stands in for WheelPicker's OptionPicker (com.github.gzuliyujiang.wheelpicker): a dialog listing options; 确定 reports the selected one.
package com.github.gzuliyujiang.wheelpicker

import android.app.Activity
import android.widget.ScrollView
import com.github.gzuliyujiang.wheelpicker.contract.OnOptionPickedListener
import com.github.gzuliyujiang.wheelpicker.widget.OptionWheelLayout

/**
 * Options here are a tappable list in a ScrollView, not the library's scrolling wheel.
 */
class OptionPicker private constructor(activity: Activity, val wheelLayout: OptionWheelLayout) :
    ModalDialog(activity, ScrollView(activity).apply { addView(wheelLayout) }) {
    private var listener: OnOptionPickedListener? = null

    constructor(activity: Activity) : this(activity, OptionWheelLayout(activity))

    fun setData(vararg data: Any) {
        wheelLayout.setData(data.toList())
    }

    fun setData(data: List<*>) {
        wheelLayout.setData(data)
    }

    fun setOnOptionPickedListener(listener: OnOptionPickedListener) {
        this.listener = listener
    }

    override fun onOk() {
        listener?.onOptionPicked(wheelLayout.selectedPosition, wheelLayout.selectedItem)
    }
}
