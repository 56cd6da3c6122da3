/*
 * Shows the light colour settings of one device as a list and sends a new colour code whenever the
 * user picks one. onCreate fills lightList, the rows shown, and lightIndex, the 1-based codes sent
 * out, either from the intent's "lightRecord0" when isNet is set or from DeviceManager.device
 * otherwise. After that it builds the view. A pick in setupView updates both lists, then calls
 * netChargeCmd in net mode or device.sendLight otherwise. A local broadcast
 * "chargeSetLightParameters" can also change the first row; its receiver is registered in onCreate
 * and removed in onDestroy.
 */
package com.welnoro.app.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.github.gzuliyujiang.wheelpicker.OptionPicker
import com.welnoro.app.DeviceManager
import com.welnoro.app.adapter.LightListAdapter
import com.welnoro.app.api.Api
import com.welnoro.app.bean.HiPile
import com.welnoro.app.bean.Light
import com.welnoro.app.databinding.ActivitySettingLightBinding
import com.welnoro.app.utils.getBindPhone
import com.welnoro.app.utils.context
import com.welnoro.app.utils.getDeviceNetSn
import com.welnoro.app.utils.getDevicePwd
import com.xiasuhuei321.loadingdialog.view.LoadingDialog
import java.util.Timer
import java.util.TimerTask

class SettingLightActivity : BaseActivity() {
    private lateinit var device: HiPile
    private var deviceId = ""
    private var mac = ""
    /**
     * Serial used by netChargeCmd, looked up from deviceId rather than read from the intent.
     */
    private var sn = ""
    private var isNet = false
    private var lightRecord0: String = ""

    //灯光列表
    private val lightList = mutableListOf<Light>()
    private val lightNameList = mutableListOf<String>()
    /**
     * One 1-based code per row, parallel to lightList; device.sendLight receives the whole list.
     */
    private val lightIndex = mutableListOf<Int>()

    private lateinit var listAdapter: LightListAdapter
    private lateinit var binding: ActivitySettingLightBinding
    private lateinit var receiver: BroadcastReceiver
    /**
     * Fourteen colour names; a code n (1..14) is shown as entry n - 1.
     */
    private var lightPickerDataList = mutableListOf<String>()

    /**
     * 网络的点击确定等待框
     */
    var ctrlWaitDialog: LoadingDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySettingLightBinding.inflate(layoutInflater)
        setContentView(binding.root)
        isNet = intent.getBooleanExtra("isNet", false)
        // A missing extra becomes the text "null" through toString on a null String?, not an empty
        // string.
        deviceId = (intent.getStringExtra("deviceId") as String?).toString()
        mac = (intent.getStringExtra("mac") as String?).toString()
        sn = getDeviceNetSn(deviceId).toString()
        lightRecord0 = (intent.getStringExtra("lightRecord0") as String?).toString()

        val colorList = listOf("炫丽多彩", "玫瑰红", "薄荷绿", "海洋蓝", "炫彩蓝", "炫彩绿", "炫彩橙", "炫彩粉", "多彩橙", "多彩红","多彩粉", "多彩黄", "多彩蓝", "默认")
        lightPickerDataList.addAll(colorList)
        val list = listOf("颜色", "流水灯")
        // Row names by position, so the local-device branch reads at most two lightRecord entries
        // without going out of range.
        lightNameList.addAll(list)

        receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                System.out.println("receiverp1:" + intent?.getStringExtra("chargeSetLight"))
                val get_info: String =
                    intent?.getStringExtra("chargeSetLight")!!
                val arrayList = get_info.split("-")
                // Only the field before the first "-" is read, as a 1-based colour code. Codes
                // outside 1..lightPickerDataList.size are ignored, so "3-x" selects index 2,
                // "薄荷绿", while "0-x" or "15-x" change nothing.
                if (arrayList.isNotEmpty() && (arrayList[0].toInt() <= 0 || arrayList[0].toInt() > lightPickerDataList.size)) return
                // Only the displayed row changes here; lightIndex keeps its old code, so nothing
                // is sent until the next pick.
                lightList[0].apply {
                    lightIndex = arrayList[0].toInt() -1
                    lightType = lightPickerDataList[arrayList[0].toInt() -1]
                }.also { lightList[0] = it }
                listAdapter.notifyDataSetChanged()

            }
        }
        val intentFilter = IntentFilter()
        intentFilter.addAction("chargeSetLightParameters")
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, intentFilter)

        if(isNet){
            System.out.println("receiverp1:isNet " + lightRecord0)
            // toInt throws if the extra is missing ("null") or not numeric.
            var lightI=lightRecord0.toInt()
            // Stored codes outside 1..14 fall back to 1 so that lightPickerDataList[lightI - 1]
            // stays in range.
            if(lightI>lightPickerDataList.size || lightI<1) lightI=1
            // Adds the clamped code, so a stored 20 is both shown and later sent as 1.
            lightIndex.add(lightI)
            val light = Light().apply {
                lightIndex = lightI
                lightName = lightNameList[0]
                lightType = lightPickerDataList[lightI - 1]
            }
            lightList.add(light)
        }else {
            // Throws ClassCastException if the current device is not a HiPile.
            device = DeviceManager.device as HiPile
            for (i in 0..device.lightRecord.size-1) {
                // Keeps the raw record value, while the row below uses the clamped one: a record
                // of 0 shows "炫丽多彩" but stays 0 in lightIndex.
                lightIndex.add(device.lightRecord[i])
                var lightI=device.lightRecord[i].toInt()
                if(lightI>lightPickerDataList.size || lightI<1) lightI=1
                val light = Light().apply {
                    lightIndex = lightI
                    lightName = lightNameList[i]
                    lightType = lightPickerDataList[lightI - 1]
                }
                lightList.add(light)
            }
        }

        // Must run after the lists are filled, because the adapter wraps lightList directly.
        setupView()
        initBroadcast(true, true)
    }

    private fun setupView() {
        binding.backBtn.setOnClickListener {
            finish()
        }
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(this@SettingLightActivity)
            listAdapter = LightListAdapter(lightList)
            adapter = listAdapter
        }
        // index is the tapped row and position is 0-based. Picking "海洋蓝" (position 3) stores code
        // 4 in lightIndex[index], and in net mode it sends "rgb_mode" with "4".
        listAdapter.onItemClick = { index ->
            OptionPicker(this).apply {
                setData(lightPickerDataList)
                setOnOptionPickedListener { position, item ->
                    lightIndex[index] = position+1
                    lightList[index].apply {
                        lightIndex = position
                        lightType = lightPickerDataList[position]
                    }.also { lightList[index] = it }
                    listAdapter.notifyDataSetChanged()
                    System.out.println("device.sendLight " + lightIndex)
                    // Net mode sends only the picked code; the local device gets every row's code
                    // at once.
                    if(isNet){
                        netChargeCmd("rgb_mode",(position+1).toString())
                    }else{
                        device.sendLight(lightIndex)
                    }

                }
                show()
            }
        }
        binding.enterBtn.visibility = View.GONE
        binding.enterBtn.setOnClickListener {
            device.sendLight(lightIndex)
        }
    }

    /**
     * Only type and statu are passed in this file; the other fields go out empty, and car goes out
     * as "1".
     */
    private fun netChargeCmd(
        type: String,
        statu: String = "",
        currt_hh: String = "",
        currt_mm: String = "",
        currt_ss: String = "",
        book_hh: String = "",
        book_mm: String = "",
        begin_t: String = "",
        end_t: String = "",
        car: String = "1"
    ) {
        System.out.println("netChargeCmd")
        System.out.println(sn)
        // The wait dialog closes after a fixed 1500 ms, not when the request ends.
        ctrlWaitDialog = LoadingDialog(this).setLoadingText("正在执行...")
        ctrlWaitDialog?.show()
        Timer().schedule(object : TimerTask() {
            override fun run() {
                // The TimerTask runs on the timer's own thread, so closing the dialog has to go
                // through the UI thread.
                runOnUiThread {
                    // If two commands are sent within 1.5 s, the first timer closes the newer
                    // dialog and clears the field, and the second timer then finds null.
                    if (ctrlWaitDialog != null) {
                        ctrlWaitDialog?.close()
                        ctrlWaitDialog = null
                    }
                }
            }
        }, 1500)
        //提交控制命令
        Api.postControlAction(
            sn,
            getDevicePwd(deviceId).toString(),
            getBindPhone().toString(),
            type,
            statu,
            currt_hh,
            currt_mm,
            currt_ss,
            book_hh,
            book_mm,
            begin_t,
            end_t,
            car
        ) { success, msg, data ->
            System.out.println("Api.postControlAction")
            System.out.println(msg)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onCreate so the receiver does not outlive the activity.
        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver)
    }
}
