/*
 * Asks the user to accept or refuse the privacy terms. Two text views open WebActivity with a
 * document page passed as the "url" extra. The agree and disagree buttons dismiss the dialog and
 * then report the choice through callback as true or false.
 */
package com.welnoro.app.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import com.welnoro.app.activity.WebActivity
import com.welnoro.app.databinding.DialogPrivacyBinding
import org.jetbrains.anko.startActivity

class PrivacyDialog(context: Context, val callback: (Boolean) -> Unit) : Dialog(context) {
    private lateinit var binding: DialogPrivacyBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogPrivacyBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Tapping outside does not close the dialog, so the user has to answer with one of the
        // buttons.
        setCanceledOnTouchOutside(false)
        binding.privacyTv.setOnClickListener {
            context.startActivity<WebActivity>("url" to "http://app-docs.example/xieyi/support2.html")
        }
        binding.userTv.setOnClickListener {
            context.startActivity<WebActivity>("url" to "http://app-docs.example/xieyi/support1.html")
        }
        binding.agreeTv.setOnClickListener {
            // dismiss runs before the callback, so the dialog is already closed when the caller
            // handles the answer.
            dismiss()
            callback(true)
        }
        binding.disagreeTv.setOnClickListener {
            dismiss()
            callback(false)
        }
    }
}
