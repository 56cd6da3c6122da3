// Stands in for WheelPicker's TimeWheelLayout (com.github.gzuliyujiang.wheelpicker.widget): hour and minute columns, one of each selected.
package com.github.gzuliyujiang.wheelpicker.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import com.github.gzuliyujiang.wheelpicker.contract.OnTimeSelectedListener
import com.github.gzuliyujiang.wheelpicker.entity.TimeEntity

/**
 * Shows the selected time ("HH:mm") above a column of hours ("00时".."23时") and one of minutes
 * ("00分".."59分"); tapping a row selects it and tells the listener (second is always 0).
 */
class TimeWheelLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {
    private val selectedTv = TextView(context)
    private val hours = LinearLayout(context).apply { orientation = VERTICAL }
    private val minutes = LinearLayout(context).apply { orientation = VERTICAL }
    private var listener: OnTimeSelectedListener? = null
    /** 0: 24-hour hours and minutes, the only mode the app uses and the one drawn here. */
    private var timeMode = 0
    /** Whether other columns reset when one changes; no column limits another here, so kept only. */
    private var resetWhenLinkage = true
    var selectedHour = 0
        private set
    var selectedMinute = 0
        private set

    init {
        orientation = VERTICAL
        selectedTv.gravity = Gravity.CENTER
        addView(selectedTv)
        addView(LinearLayout(context).apply {
            addView(ScrollView(context).apply { addView(hours) }, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
            addView(ScrollView(context).apply { addView(minutes) }, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        })
        render()
    }

    fun setTimeMode(mode: Int) {
        timeMode = mode
    }

    fun setResetWhenLinkage(reset: Boolean) {
        resetWhenLinkage = reset
    }

    fun setDefaultValue(time: TimeEntity) {
        selectedHour = time.hour
        selectedMinute = time.minute
        render()
    }

    fun setOnTimeSelectedListener(listener: OnTimeSelectedListener) {
        this.listener = listener
    }

    private fun render() {
        selectedTv.text = String.format("%02d:%02d", selectedHour, selectedMinute)
        fill(hours, 24, selectedHour, "时") { selectedHour = it }
        fill(minutes, 60, selectedMinute, "分") { selectedMinute = it }
    }

    private fun fill(column: LinearLayout, count: Int, selected: Int, unit: String, select: (Int) -> Unit) {
        column.removeAllViews()
        for (value in 0 until count) {
            column.addView(TextView(context).apply {
                text = String.format("%02d%s", value, unit)
                gravity = Gravity.CENTER
                setPadding(0, 16, 0, 16)
                isSelected = value == selected
                setTextColor(if (isSelected) Color.BLACK else Color.GRAY)
                setOnClickListener {
                    select(value)
                    render()
                    listener?.onTimeSelected(selectedHour, selectedMinute, 0)
                }
            })
        }
    }
}
