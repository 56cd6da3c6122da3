/*
 * Bottom-sheet picker for an hour, a minute and a mode, where the mode is position 0 or 1 of a
 * two-item list. Initial values come from time and chargeMode when isChargeTime is set, and
 * otherwise from the current clock with mode 0. The pickers write into backH, backM and backMode
 * as the user scrolls, and the confirm button passes those values to clicked. backed runs when the
 * view is destroyed, after cancel or confirm alike, and after clicked on confirm.
 */
package com.welnoro.app.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.github.gzuliyujiang.wheelpicker.entity.TimeEntity
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.welnoro.app.R
import com.welnoro.app.databinding.DialogChargeTimeBinding
import java.util.Calendar

class ChargeTimeDialog(
    private val isChargeTime: Boolean = false,
    private val time: String = "",
    private val chargeMode: Boolean = false,
) : BottomSheetDialogFragment() {
    private lateinit var binding: DialogChargeTimeBinding
    /**
     * These hold the current selection. They are seeded in initView and updated by the picker
     * listeners, so confirm sends the last scrolled values.
     */
    private var backH = 0
    private var backM = 0
    private var backMode = 0
    var clicked: ((hh: Int, mm: Int, mode: Int) -> Unit)? = null
    var backed: (() -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogChargeTimeBinding.inflate(inflater)
        initView()
        return binding.root
    }

    private fun initView() {
        binding.cancelTv.setOnClickListener {
            dismiss()
        }

        binding.enterBtn.setOnClickListener {
            clicked?.invoke(backH, backM, backMode)
            dismiss()
        }

        if (isChargeTime) {
            // time must be "H:M" with numeric parts; for example, "07:30" gives 7 and 30. A
            // non-numeric part, including the default empty string, makes toInt throw
            // NumberFormatException.
            backH = time.substringBefore(":").toInt()
            backM = time.substringAfter(":").toInt()
            backMode = if (chargeMode) {
                1
            } else {
                0
            }
        } else {
            backH = Calendar.getInstance()[Calendar.HOUR_OF_DAY]
            backM = Calendar.getInstance()[Calendar.MINUTE]
            backMode = 0
        }

        val timeEntity = TimeEntity()
        timeEntity.hour = backH
        timeEntity.minute = backM
        binding.timePv.setDefaultValue(timeEntity)

        // The seconds argument is ignored; only hour and minute are kept.
        binding.timePv.setOnTimeSelectedListener { hour, minute, second ->
            backH = hour
            backM = minute
        }

        val data = mutableListOf<String>()
        data.add("单次")
        data.add("循环")

        binding.orderModePv.setData(data)
        // backMode doubles as the list position, so 0 selects the first item and 1 the second.
        binding.orderModePv.setDefaultPosition(backMode)
        binding.orderModePv.setOnOptionSelectedListener { position, item ->
            backMode = position
        }
    }

    override fun onStart() {
        super.onStart()
        val bottomSheet: FrameLayout? =
            dialog?.window?.findViewById(R.id.design_bottom_sheet)
        // Clears the sheet container's background so that only the layout's own background shows.
        bottomSheet?.background = ColorDrawable(Color.TRANSPARENT)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        backed?.invoke()
    }

}
