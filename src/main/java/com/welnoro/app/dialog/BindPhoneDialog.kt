/*
 * Dialog that shows the bound phone from getBindPhone, or a prompt if it is null, and offers three
 * buttons. Each button invokes its own lambda and then dismisses.
 */
package com.welnoro.app.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import com.welnoro.app.databinding.DialogBindPhoneBinding
import com.welnoro.app.utils.getBindPhone

class BindPhoneDialog(
    context: Context,
    val confirm: () -> Unit,
    val back: () -> Unit,
    val bind: () -> Unit
) :
    Dialog(context) {
    private lateinit var binding: DialogBindPhoneBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCanceledOnTouchOutside(false)
        
        binding = DialogBindPhoneBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // getBindPhone is called twice, once for the null check and again for the text.
        if (getBindPhone() != null) {
            binding.phoneTv.text = getBindPhone()
        } else {
            binding.phoneTv.text = "请先绑定手机号"
        }
        // Each callback runs before dismiss, while the dialog is still showing.
        binding.confirmButton.setOnClickListener {
            confirm.invoke()
            dismiss()
        }
        
        binding.cancelButton.setOnClickListener {
            back.invoke()
            dismiss()
        }
        
        binding.bindBtn.setOnClickListener {
            bind.invoke()
            dismiss()
        }
    }
}
