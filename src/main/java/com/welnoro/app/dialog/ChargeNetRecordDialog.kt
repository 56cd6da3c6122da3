/*
 * Shows usage records in a dialog list and exports them as text through callback. The list appears
 * only when dataList is supplied. The export button picks its source at click time: the device's
 * debug records when isDebug is set, the device's normal records when dataList is null, and
 * dataList otherwise. Reads from the device cast DeviceManager.device to ChargingPile, so any
 * other device type throws ClassCastException.
 */
package com.welnoro.app.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.welnoro.app.DeviceManager
import com.welnoro.app.adapter.ChargeRecordNetAdapter
import com.welnoro.app.bean.ChargingPile
import com.welnoro.app.bean.UsedRecord
import com.welnoro.app.databinding.DialogChargeNetRecordBinding

/**
 * 标准充电记录列表信息
 */
class ChargeNetRecordDialog(
    context: Context,
    val dataList: List<UsedRecord>? = null,
    val isDebug: Boolean = false,
    val callback: (String) -> Unit
) : Dialog(context) {

    private lateinit var binding: DialogChargeNetRecordBinding
    private var adapter: ChargeRecordNetAdapter? = null
    /**
     * Assigned on every export click before it is read, so this lateinit is never read
     * uninitialized.
     */
    private lateinit var adapterList: List<UsedRecord>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogChargeNetRecordBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Without dataList no adapter is created, so update() does nothing; export reads the
        // device's records instead.
        if (dataList != null) {
            val linearLayoutManager = LinearLayoutManager(context)
            binding.recyclerView.layoutManager = linearLayoutManager
            adapter = ChargeRecordNetAdapter(dataList)
            binding.recyclerView.adapter = adapter
        }

        binding.exportLl.setOnClickListener {
            if (isDebug) {
                // reversed() puts the device list's last record first, so stored [A, B] exports as
                // B then A.
                adapterList = (DeviceManager.device as ChargingPile).usedDebugRecord.reversed()
            } else {
                if (dataList == null) {
                    val pile = DeviceManager.device as ChargingPile
                    adapterList = pile.usedRecord.reversed()
                    println("adapterList:${pile.usedRecord}")
                } else {
                    adapterList = dataList
                }
            }
            var intputText = ""
            adapterList.let {
                adapterList.forEach {
                    // Each record becomes one line, with time and used separated by six spaces. An
                    // empty list gives an empty string, which is still passed to callback.
                    intputText += "${it.time}      ${it.used}\n"
                }
                println("intputText:$intputText")
                callback(intputText)
            }
        }
    }

    fun update() {
        // If update is called before onCreate, adapter is still null, so the lateinit binding is
        // never touched.
        adapter?.let {
            if (dataList == null) {
                if (isDebug) {
                    adapter = ChargeRecordNetAdapter((DeviceManager.device as ChargingPile).usedDebugRecord.reversed())
                } else {
                    adapter = ChargeRecordNetAdapter((DeviceManager.device as ChargingPile).usedRecord.reversed())
                }
                binding.recyclerView.adapter = adapter
            }
            adapter?.notifyDataSetChanged()
        }
    }
}
