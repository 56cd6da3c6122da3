/*
 * Dialog that collects a serial number and password and passes them to confirm. The scan button
 * only invokes scansn. The result arrives as a local "scanCode" broadcast, whose "scansn" extra is
 * written into the serial field. The receiver is registered in setupView during onCreate and is
 * unregistered by confirm, by cancel and by dismiss. confirm does not close the dialog itself.
 */
package com.welnoro.app.dialog

import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.welnoro.app.databinding.DialogBindSnNetdevBinding

class BindSnNetdevDialog(
    context: Context,
    val scansn: () -> Unit,
    val confirm: (sn: String, pwd: String) -> Unit,
    val back: () -> Unit
) :
    Dialog(context) {
    private lateinit var binding: DialogBindSnNetdevBinding
    lateinit var receiver: BroadcastReceiver
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCanceledOnTouchOutside(false)
        binding = DialogBindSnNetdevBinding.inflate(layoutInflater)
        setContentView(binding.root)
    
    
        setupView()
    
    }
    
    /**
     * 初始化UI
     * */
    private fun setupView() {
       
        binding.scanBtn.setOnClickListener {
            scansn.invoke()
        }
        
        binding.pwdEyeBtn.setOnClickListener {
            // The selected state means the password is shown as plain text, and unselected means
            // it is masked.
            binding.pwdEyeBtn.isSelected = !binding.pwdEyeBtn.isSelected
            val pwdEt = binding.pwdEt
            if (binding.pwdEyeBtn.isSelected) {
                pwdEt.transformationMethod = HideReturnsTransformationMethod.getInstance()
            } else {
                pwdEt.transformationMethod = PasswordTransformationMethod.getInstance()
            }
            // Puts the cursor back at the end of the text after the display mode changes.
            pwdEt.setSelection(pwdEt.text.length)
        }
        
        binding.addSnConfirmBtn.setOnClickListener {
            // Confirm stops listening for scans but leaves the dialog open, so confirm decides
            // whether to close it.
            LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver)
            // Both values are passed exactly as typed, without trimming or checks, so they may be
            // empty.
            val sn = binding.snEt.text.toString()
            val pwd = binding.pwdEt.text.toString()
            confirm.invoke(sn, pwd)
        }
        
        binding.addSnCancelBtn.setOnClickListener {
            // Cancel unregisters here, and dismiss below unregisters the same receiver again.
            LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver)
            dismiss()
        }
        
        receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                // The !! throws if the broadcast has no "scansn" extra.
                val sn = intent?.getStringExtra("scansn")!!
                binding.snEt.setText(sn)
            }
        }
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, IntentFilter("scanCode"))
    }

    override fun dismiss() {
        super.dismiss()
        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver)
    }
}
