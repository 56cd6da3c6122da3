/*
 * Presents a bottom sheet of two charge modes. Tapping one passes the matching PileChargeMode to
 * the clicked callback and then closes the sheet, while cancel closes it without any callback.
 */
package com.welnoro.app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.welnoro.app.bean.PileChargeMode
import com.welnoro.app.databinding.DialogChargeModeBinding

class ChargeModeDialog : BottomSheetDialogFragment() {

    private lateinit var binding: DialogChargeModeBinding

    /**
     * Set by the caller before a tap; when it is null, a mode tap only dismisses the sheet.
     */
    var clicked: ((mode: PileChargeMode) -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = DialogChargeModeBinding.inflate(inflater)
        initView()
        return binding.root
    }

    private fun initView() {
        // The callback runs before dismiss, so the handler sees the choice while the fragment is
        // still attached.
        binding.plugInTv.setOnClickListener {
            clicked?.invoke(PileChargeMode.PlugIn)
            dismiss()
        }
        binding.antiTheftTv.setOnClickListener {
            clicked?.invoke(PileChargeMode.AntiTheft)
            dismiss()
        }
        binding.cancelTv.setOnClickListener {
            dismiss()
        }
    }
}
