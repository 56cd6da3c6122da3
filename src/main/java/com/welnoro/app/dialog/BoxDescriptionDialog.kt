/*
 * Bottom sheet whose content comes entirely from its layout; the only behavior is that the cancel
 * text dismisses it.
 */
package com.welnoro.app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.welnoro.app.databinding.DialogBoxDescriptionBinding

class BoxDescriptionDialog : BottomSheetDialogFragment() {
    private lateinit var binding: DialogBoxDescriptionBinding
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogBoxDescriptionBinding.inflate(inflater)
        
        // Must run after inflate, because initView reads binding.
        initView()
        
        return binding.root
    }
    
    private fun initView(){
        binding.cancelTv.setOnClickListener { dismiss() }
    }
}
