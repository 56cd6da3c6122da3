/*
 * Shows usage records in a dialog list, choosing the source once in onCreate. Debug records are
 * used when isDebug is set, the device's records when dataList is null, and dataList otherwise.
 * update() brings the list up to date after the data changes.
 */
package com.welnoro.app.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.welnoro.app.DeviceManager
import com.welnoro.app.adapter.ChargeRecordAdapter
import com.welnoro.app.bean.ChargingPile
import com.welnoro.app.bean.UsedRecord
import com.welnoro.app.databinding.DialogChargeRecordBinding

/**
 * 标准充电记录列表信息
 */
class ChargeRecordDialog(
    context: Context,
    val dataList: List<UsedRecord>? = null,
    val isDebug: Boolean = false,
    val callback: (String) -> Unit
) : Dialog(context) {

    private lateinit var binding: DialogChargeRecordBinding
    private var adapter: ChargeRecordAdapter? = null
    private lateinit var adapterList: List<UsedRecord>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogChargeRecordBinding.inflate(layoutInflater)
        setContentView(binding.root)
        if (isDebug) {
            // Debug mode retitles the dialog and hides the second title. isDebug takes priority
            // even when dataList is given.
            binding.titleTv.text = "充电状态"
            binding.title1Tv.visibility = View.GONE
            // The cast throws ClassCastException if the current device is not a ChargingPile.
            val pile = DeviceManager.device as ChargingPile
            val linearLayoutManager = LinearLayoutManager(context)
            binding.recyclerView.layoutManager = linearLayoutManager
            adapter = ChargeRecordAdapter(pile.usedDebugRecord.reversed())
            binding.recyclerView.adapter = adapter
        } else if (dataList == null) {
            val pile = DeviceManager.device as ChargingPile
            val linearLayoutManager = LinearLayoutManager(context)
            binding.recyclerView.layoutManager = linearLayoutManager
            // Records are shown in reverse of their stored order, so stored [A, B] lists B above
            // A.
            adapter = ChargeRecordAdapter(pile.usedRecord.reversed())
            binding.recyclerView.adapter = adapter
        } else {
            val linearLayoutManager = LinearLayoutManager(context)
            binding.recyclerView.layoutManager = linearLayoutManager
            adapter = ChargeRecordAdapter(dataList)
            binding.recyclerView.adapter = adapter
        }
    }

    fun update() {
        // Before onCreate, adapter is null and update does nothing.
        adapter?.let {
            // Device-backed lists are rebuilt from a fresh reversed copy so that new records
            // appear. A supplied dataList is only re-notified, so it shows changes only if the
            // caller mutated that same list.
            if (dataList == null) {
                if (isDebug) {
                    adapter = ChargeRecordAdapter((DeviceManager.device as ChargingPile).usedDebugRecord.reversed())
                } else {
                    adapter = ChargeRecordAdapter((DeviceManager.device as ChargingPile).usedRecord.reversed())
                }
                binding.recyclerView.adapter = adapter
            }
            adapter?.notifyDataSetChanged()
        }
    }
}
