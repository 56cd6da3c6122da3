/*
 * Lets the user switch a charging pile's carport alert on or off and choose one of five alert
 * sounds, previewing each sound while scrolling the picker. onCreate reads the intent extras,
 * loads the sounds into a SoundPool in the same order as the picker labels, and registers a local
 * broadcast receiver that mirrors the "chargeSetParameters" payloads into the UI. When isNet is
 * false it reads a HiPile from DeviceManager and polls it every 500 ms; when true it sends changes
 * through Api.postControlAction. onDestroy closes the dialog, cancels the poll timer and
 * unregisters the receiver.
 */
package com.welnoro.app.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.SoundPool
import android.os.Bundle
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.github.gzuliyujiang.wheelpicker.OptionPicker
import com.welnoro.app.DeviceManager
import com.welnoro.app.api.Api
import com.welnoro.app.bean.HiPile
import com.welnoro.app.databinding.ActivitySettingCarportAlertBinding
import com.welnoro.app.utils.getBindPhone
import com.welnoro.app.utils.context
import com.welnoro.app.utils.getDeviceNetSn
import com.welnoro.app.utils.getDevicePwd
import com.xiasuhuei321.loadingdialog.view.LoadingDialog
import java.util.Timer
import java.util.TimerTask

class SettingCarportAlertActivity : BaseActivity() {

    private lateinit var binding: ActivitySettingCarportAlertBinding
    /**
     * Chooses the command path: true sends through Api.postControlAction, false calls methods on
     * the local HiPile in device.
     */
    private var isNet = false
    /**
     * Assigned only when isNet is false, so every use of it sits behind that same check.
     */
    private lateinit var device: HiPile
    private lateinit var soundPool: SoundPool
    private var carportAlertSoundId1 = 0
    private var carportAlertSoundId2 = 0
    private var carportAlertSoundId3 = 0
    private var carportAlertSoundId4 = 0
    private var carportAlertSoundId5 = 0
    /**
     * Picker positions index this list directly, so its order must match alertPickerDataList:
     * position 0 is carport_alert1.mp3, which is type 1.
     */
    private val carportAlertSoundIdList = mutableListOf<Int>()
    private lateinit var receiver: BroadcastReceiver
    /**
     * Kept so getStatusTimerClick and onDestroy can cancel the running poll.
     */
    private var getStatusTimer: Timer? = null
    private val alertPickerDataList = mutableListOf<String>()
    private var deviceId = ""
    private var mac = ""
    private var sn = ""
    var ctrlWaitDialog: LoadingDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySettingCarportAlertBinding.inflate(layoutInflater)
        setContentView(binding.root)

        isNet = intent.getBooleanExtra("isNet", false)
        // Kotlin's toString on a null String? returns the text "null", so a missing extra becomes
        // that text rather than null.
        deviceId = (intent.getStringExtra("deviceId") as String?).toString()
        mac = (intent.getStringExtra("mac") as String?).toString()
        // Looked up from deviceId; netChargeCmd sends it to the API.
        sn = getDeviceNetSn(deviceId).toString()

        // With one stream, at most one preview sound plays at a time.
        soundPool = SoundPool.Builder()
            .setMaxStreams(1)
            .build()

        // SoundPool.load returns a sound ID and loads asynchronously, so playing a sound before it
        // has finished loading may produce no audio.
        carportAlertSoundId1 = soundPool.load(assets.openFd("carport_alert1.mp3"), 1)
        carportAlertSoundId2 = soundPool.load(assets.openFd("carport_alert2.mp3"), 1)
        carportAlertSoundId3 = soundPool.load(assets.openFd("carport_alert3.mp3"), 1)
        carportAlertSoundId4 = soundPool.load(assets.openFd("carport_alert4.mp3"), 1)
        carportAlertSoundId5 = soundPool.load(assets.openFd("carport_alert5.mp3"), 1)

        carportAlertSoundIdList.add(carportAlertSoundId1)
        carportAlertSoundIdList.add(carportAlertSoundId2)
        carportAlertSoundIdList.add(carportAlertSoundId3)
        carportAlertSoundIdList.add(carportAlertSoundId4)
        carportAlertSoundIdList.add(carportAlertSoundId5)

        // Label i belongs to alert type i + 1 and to sound ID i, so this list and
        // carportAlertSoundIdList stay the same length and order.
        val l = mutableListOf("1急促警车", "2生活场景", "3生活游戏", "4紧促警报", "5科幻机械")
        alertPickerDataList.addAll(l)

        receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                // Dash-separated payload: field 1 is the alert switch, field 2 the 1-based alert type
                val s = intent?.getStringExtra("chargeSet")!!
                val fields = s.split("-")
                println("chargeSetParameters:${fields[1]}  ${fields[2]}")
                binding.alertSwicthBtn.isSelected = fields[1] == "1"
                // Example: a payload of "x-1-3" selects the switch and shows the label at index 2;
                // a type of 0 or 6 falls back to the first label.
                if (fields[2].toInt() > 0 && fields[2].toInt() <= alertPickerDataList.size) {
                    binding.alertTv.text = alertPickerDataList[fields[2].toInt() - 1]
                } else {
                    binding.alertTv.text = alertPickerDataList[0]
                }
            }
        }
        // Registered in both modes.
        LocalBroadcastManager.getInstance(context).registerReceiver(
            receiver,
            IntentFilter("chargeSetParameters")
        )

        if (!isNet) {
            device = DeviceManager.device as HiPile
            binding.alertSwicthBtn.isSelected = device.isCarportAlert
            // Types run from 1 to the list size; values outside that range show the first label.
            if (device.carportAlertType > 0 && device.carportAlertType <= alertPickerDataList.size) {
                binding.alertTv.text = alertPickerDataList[device.carportAlertType - 1]
            } else {
                binding.alertTv.text = alertPickerDataList[0]
            }
            // Polls because local sends do not update the UI directly.
            getStatusTimerClick()
        }

        setupView()
        initBroadcast(true, true)
    }

    private fun setupView() {
        binding.backBtn.setOnClickListener {
            finish()
        }

        // Sends the opposite of the current state without changing the button itself; the new
        // state appears through the broadcast or the poll.
        binding.alertSwicthBtn.setOnClickListener {
            if (isNet) {
                netChargeCmd("car_on", if (!binding.alertSwicthBtn.isSelected) "1" else "0")
            } else {
                device.sendCarportAlert(!binding.alertSwicthBtn.isSelected)
            }
        }

        // Builds a new picker on each tap.
        binding.alertTv.setOnClickListener {
            println("binding.alertTv.setOnClickListener")
            val picker = OptionPicker(this)
            picker.setData(alertPickerDataList)
            // The position is 0-based but the device expects a 1-based type, so position 2 is sent
            // as type 3.
            picker.setOnOptionPickedListener { position, item ->
                soundPool.stop(carportAlertSoundIdList[position])
                if (isNet) {
                    netChargeCmd("sound_mode", "${position + 1}")
                } else {
                    device.sendCarportAlertType(position + 1)
                }
            }
            // Previews the sound as the wheel moves, using the same index that later picks the
            // type.
            picker.wheelLayout.setOnOptionSelectedListener { position, _ ->
                soundPool.play(carportAlertSoundIdList[position], 1f, 1f, 2, 0, 1f)
            }
            picker.show()
        }

    }

    /**
     * Cancelling the timer stops getStatus from touching the UI after the activity ends.
     */
    override fun onDestroy() {
        super.onDestroy()
        ctrlWaitDialog?.close()
        getStatusTimer?.cancel()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver)
    }

    /**
     * Cancels any earlier timer first so repeated calls leave only one poll running; the first run
     * starts at once and then repeats every 500 ms.
     */
    private fun getStatusTimerClick() {
        getStatusTimer?.cancel()
        getStatusTimer = Timer()
        getStatusTimer?.schedule(object : TimerTask() {
            override fun run() {
                // TimerTask runs on a background thread, so view updates go through runOnUiThread.
                runOnUiThread {
                    getStatus()
                }
            }
        }, 0, 500)
    }

    /**
     * Uses the same mapping from type to label as onCreate.
     */
    private fun getStatus() {
        binding.alertSwicthBtn.isSelected = device.isCarportAlert
        if (device.carportAlertType > 0 && device.carportAlertType <= alertPickerDataList.size) {
            binding.alertTv.text = alertPickerDataList[device.carportAlertType - 1]
        } else {
            binding.alertTv.text = alertPickerDataList[0]
        }
    }

    /**
     * Callers here pass only type and statu; the other fields stay empty and car stays "1".
     */
    private fun netChargeCmd(
        type: String, statu: String = "", currt_hh: String = "", currt_mm: String = "", currt_ss: String = "",
        book_hh: String = "", book_mm: String = "", begin_t: String = "", end_t: String = "", car: String = "1"
    ) {
        println("netChargeCmd")
        println(sn)
        ctrlWaitDialog = LoadingDialog(this)
            .setLoadingText("正在执行...")
        ctrlWaitDialog?.show()
        // Closes the dialog after a fixed 1500 ms, whatever the API result.
        Timer().schedule(object : TimerTask() {
            override fun run() {
                runOnUiThread() {
                    if (ctrlWaitDialog != null) {
                        ctrlWaitDialog?.close()
                        ctrlWaitDialog = null
                    }
                }
            }
        }, 1500)
        // The callback only logs; the refreshed switch and sound state arrive through the
        // broadcast receiver.
        Api.postControlAction(
            sn, getDevicePwd(deviceId).toString(), getBindPhone().toString(),
            type, statu, currt_hh, currt_mm, currt_ss, book_hh, book_mm, begin_t, end_t, car
        ) { isSuccessful, errorMessage, body ->
            println("Api.postControlAction")
            println(errorMessage)
        }
    }
}
