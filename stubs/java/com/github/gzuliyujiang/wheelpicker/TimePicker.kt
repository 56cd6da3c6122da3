// Stands in for WheelPicker's TimePicker (com.github.gzuliyujiang.wheelpicker): a dialog of hours and minutes; 确定 reports the selected time.
package com.github.gzuliyujiang.wheelpicker

import android.app.Activity
import com.github.gzuliyujiang.wheelpicker.contract.OnTimePickedListener
import com.github.gzuliyujiang.wheelpicker.widget.TimeWheelLayout

class TimePicker private constructor(activity: Activity, val wheelLayout: TimeWheelLayout) :
    ModalDialog(activity, wheelLayout) {
    private var listener: OnTimePickedListener? = null

    constructor(activity: Activity) : this(activity, TimeWheelLayout(activity))

    fun setOnTimePickedListener(listener: OnTimePickedListener) {
        this.listener = listener
    }

    override fun onOk() {
        listener?.onTimePicked(wheelLayout.selectedHour, wheelLayout.selectedMinute, 0)
    }
}
