// Part of the WheelPicker stand-in (com.github.gzuliyujiang.wheelpicker): the dialog frame OptionPicker and TimePicker share, a body with 取消 and 确定 under it.
package com.github.gzuliyujiang.wheelpicker

import android.app.Activity
import android.app.Dialog
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

/** 确定 calls onOk and closes the dialog; 取消 only closes it. */
abstract class ModalDialog(activity: Activity, body: View) : Dialog(activity) {
    init {
        val buttons = LinearLayout(activity).apply {
            addView(button("取消") { dismiss() }, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
            addView(button("确定") { onOk(); dismiss() }, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
        }
        setContentView(LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            // The body gives way to the buttons when the screen is short.
            addView(body, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
            addView(buttons)
        })
    }

    private fun button(text: String, click: () -> Unit) = TextView(context).apply {
        this.text = text
        gravity = Gravity.CENTER
        setPadding(0, 32, 0, 32)
        setOnClickListener { click() }
    }

    protected abstract fun onOk()
}
