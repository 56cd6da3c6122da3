// Stands in for WheelPicker's OptionWheelLayout (com.github.gzuliyujiang.wheelpicker.widget): a column of options, one selected.
package com.github.gzuliyujiang.wheelpicker.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.github.gzuliyujiang.wheelpicker.contract.OnOptionSelectedListener

/** Each option is a row showing its text; tapping a row selects it and tells the listener. */
class OptionWheelLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {
    private var data: List<*> = emptyList<Any>()
    private var listener: OnOptionSelectedListener? = null
    var selectedPosition = 0
        private set

    init {
        orientation = VERTICAL
    }

    fun setData(data: List<*>) {
        this.data = data
        render()
    }

    fun setDefaultPosition(position: Int) {
        selectedPosition = position
        render()
    }

    fun setOnOptionSelectedListener(listener: OnOptionSelectedListener) {
        this.listener = listener
    }

    val selectedItem: Any? get() = data.getOrNull(selectedPosition)

    private fun render() {
        removeAllViews()
        data.forEachIndexed { position, item ->
            addView(TextView(context).apply {
                // Only toString is shown, while the library's wheel shows provideText() for items
                // that implement its TextProvider.
                text = item.toString()
                gravity = Gravity.CENTER
                setPadding(0, 24, 0, 24)
                isSelected = position == selectedPosition
                setTextColor(if (isSelected) Color.BLACK else Color.GRAY)
                setOnClickListener {
                    selectedPosition = position
                    render()
                    listener?.onOptionSelected(position, item)
                }
            })
        }
    }
}
