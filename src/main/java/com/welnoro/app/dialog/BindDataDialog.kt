/*
 * Bottom sheet that shows the phone and date passed to its constructor after fixed labels; the
 * cancel text closes it.
 */
package com.welnoro.app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.welnoro.app.databinding.DialogBindDataBinding

/**
 * Both arguments default to empty strings, in which case only the label text is shown.
 */
class BindDataDialog(private val phone: String = "", private val date: String = "") :
    BottomSheetDialogFragment() {
    private lateinit var binding: DialogBindDataBinding
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogBindDataBinding.inflate(inflater)
        
        binding.phoneTv.text = "绑定手机号：${phone}"
        binding.dateTv.text = "激活日期： $date"
        
        binding.cancelTv.setOnClickListener { dismiss() }
        
        return binding.root
    }
}
