// Stands in for ActionSheets' ActionSheet (com.khoiron.actionsheets): a bottom list dialog that reports the tapped item.
package com.khoiron.actionsheets

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import com.khoiron.actionsheets.callback.ActionSheetCallBack

class ActionSheet(private val context: Context, private val data: List<String>) {
    /** null once hideTitle is called. */
    private var title: CharSequence? = ""
    private var cancelTitle: CharSequence = ""

    fun setCancelTitle(cancelTitle: CharSequence): ActionSheet {
        this.cancelTitle = cancelTitle
        return this
    }

    fun hideTitle(): ActionSheet {
        title = null
        return this
    }

    /** Shows the sheet: tapping an item closes it and calls back with the item and its position; the cancel row only closes it. */
    fun create(callback: ActionSheetCallBack) {
        val dialog = Dialog(context)
        val items = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        data.forEachIndexed { position, item ->
            items.addView(row(item) {
                dialog.dismiss()
                callback.data(item, position)
            })
        }
        dialog.setContentView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            title?.let { addView(row(it) {}) }
            addView(ScrollView(context).apply { addView(items) },
                LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
            addView(row(cancelTitle) { dialog.dismiss() })
        })
        dialog.window?.setGravity(Gravity.BOTTOM)
        dialog.show()
    }

    private fun row(text: CharSequence, click: () -> Unit) = TextView(context).apply {
        this.text = text
        gravity = Gravity.CENTER
        setPadding(0, 32, 0, 32)
        setOnClickListener { click() }
    }
}
