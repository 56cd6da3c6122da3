// Stands in for com.xiasuhuei321.loadingdialog.view.LoadingDialog: a dialog with a spinner and its loading text.
package com.xiasuhuei321.loadingdialog.view

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.xiasuhuei321.loadingdialog.manager.StyleManager

class LoadingDialog(context: Context) : Dialog(context) {
    private val textView = TextView(context)

    init {
        // The style given to initStyle applies to every dialog made after it.
        setCancelable(!style.intercept)
        setContentView(LinearLayout(context).apply {
            gravity = Gravity.CENTER_VERTICAL
            setPadding(48, 48, 48, 48)
            addView(ProgressBar(context))
            addView(textView)
        })
    }

    fun setLoadingText(text: String): LoadingDialog {
        textView.text = text
        return this
    }

    fun close() {
        dismiss()
    }

    companion object {
        private var style = StyleManager()

        @JvmStatic
        fun initStyle(style: StyleManager) {
            this.style = style
        }
    }
}
