/*
 * Builds the settings screen for the device held in DeviceManager, using one of two layouts picked
 * by the "isBox" intent extra. For charging piles, the device type decides which rows are shown:
 * password reset, OTA, harmony reset, cut mode, IMEI/SIM and the XJ-only rows. The isUser flag
 * then hides the password and reset rows. Password reset happens in two steps: the click sets
 * isPwdReseting and sends a command, and onReceiveDeviceMsg later passes the device's reply to
 * resetPwdResult. For XJ piles, a timer copies the courtesy light state into the view every 500 ms
 * until onDestroy cancels it.
 */
package com.welnoro.app.activity

import android.os.Bundle
import android.view.View
import com.welnoro.app.DeviceManager
import com.welnoro.app.bean.ChargeState
import com.welnoro.app.bean.ChargingPile
import com.welnoro.app.bean.DeviceType
import com.welnoro.app.bean.HiPile
import com.welnoro.app.bean.ProtectBox
import com.welnoro.app.databinding.ActivitySettingBinding
import com.welnoro.app.dialog.BindDataDialog
import com.welnoro.app.utils.DeviceMsg
import com.welnoro.app.utils.getBindPhone
import com.welnoro.app.utils.getCutModeAppointmentTime
import com.welnoro.app.utils.isToFactory
import com.welnoro.app.utils.resetDevicePwd
import com.welnoro.app.utils.saveCutModeAppointmentTime
import java.util.Timer
import java.util.TimerTask
import org.jetbrains.anko.startActivity

class SettingActivity : BaseActivity() {
    private var isShareUser = false
    private var isShareOpen = false
    private var isUser = false
    private var isDevBox = false
    private var isNew = false
    private var isCutModeAppointmentTime = false
    /**
     * Set when the reset-password dialog is shown. resetPwdResult ignores password replies while
     * this is false, so replies not started from this screen change nothing.
     */
    private var isPwdReseting = false
    /**
     * Created only for XJ piles by getStatusTimerClick.
     */
    private var getStatusTimer: Timer? = null

    private lateinit var binding: ActivitySettingBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySettingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        isShareUser = intent.getBooleanExtra("isShareUser", false)
        isShareOpen = intent.getBooleanExtra("isShareOpen", false)
        isUser = intent.getBooleanExtra("isUser", false)
        isNew = intent.getBooleanExtra("isNew", false)
        isDevBox = intent.getBooleanExtra("isBox", false)
        if (isDevBox) {
            boxSetupView()
        } else {
            setupView()
        }
        initBroadcast(true, true)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the polling thread; otherwise it would keep posting getStatus to a finished
        // activity.
        getStatusTimer?.cancel()
    }

    // Polls the device every 500 ms to keep the courtesy light switch in sync
    private fun getStatusTimerClick() {
        // Cancelling any earlier timer first keeps repeated calls from stacking several pollers.
        getStatusTimer?.cancel()
        getStatusTimer = Timer()
        // Zero initial delay and a 500 ms period, so the switch is refreshed at once and then
        // twice a second.
        getStatusTimer?.schedule(object : TimerTask() {
            override fun run() {
                // TimerTask.run executes on the Timer's own background thread, so the view update
                // is posted to the UI thread.
                runOnUiThread { getStatus() }
            }
        }, 0, 500)
    }

    private fun getStatus() {
        // The as cast throws ClassCastException if the current device is not a ChargingPile.
        val device = DeviceManager.device as ChargingPile
        binding.smartCourtesyLightMode.isSelected = device.isSmartCourtesyLight
    }

    /**
     * The protect-box layout only wires the navigation buttons and hides every pile-specific row;
     * it sends no device commands.
     */
    private fun boxSetupView() {
        val device = DeviceManager.device as ProtectBox
        binding.backBtn.setOnClickListener {
            finish()
        }
        binding.changePwdBtn.setOnClickListener {
            startActivity<ChangePasswordActivity>()
        }
        binding.manualBtn.setOnClickListener {
            startActivity<OperationManualActivity>("isNew" to isNew)
        }
        binding.personalBtn.setOnClickListener {
            startActivity<PersonalActivity>()
        }
        binding.resetPwdBtn.visibility = View.GONE
        binding.otaBtn.visibility = View.GONE
        binding.resetHarmonyBtn.visibility = View.GONE
        binding.cutModeBtn.visibility = View.GONE
        binding.otaBtn.visibility = View.GONE
        binding.privateShareBtn.visibility = View.GONE
        binding.lightsBtn.visibility = View.GONE
        binding.wifiBtn.visibility = View.GONE
        binding.imeiTv.visibility = View.GONE
        binding.simTv.visibility = View.GONE
    }

    private fun setupView() {
        val device = DeviceManager.device as ChargingPile
        binding.backBtn.setOnClickListener {
            finish()
        }
        binding.changePwdBtn.setOnClickListener {
            // Only V1 piles are blocked while charging; other versions open the change-password
            // screen in any charge state.
            if (device.isPileV1 && device.chargeState == ChargeState.Charging) {
                toast("充电中，不允许修改密码")
                return@setOnClickListener
            }
            startActivity<ChangePasswordActivity>()
        }
        binding.manualBtn.setOnClickListener {
            startActivity<OperationManualActivity>("isNew" to isNew)
        }
        binding.personalBtn.setOnClickListener {
            startActivity<PersonalActivity>()
        }
        val deviceType = device.deviceType
        val isPileV3 = deviceType == DeviceType.Pile && device.version >= 3
        val isBox = deviceType == DeviceType.Box
        // hasCutMode is this same set without HiPileXY and HiPileXD, and hasResetHarmony is
        // exactly those two. So every OTA type has either cut mode or harmony reset, and
        // hasImeiSim is a subset of hasCutMode.
        val hasOta = deviceType == DeviceType.HiPileXY || deviceType == DeviceType.HiPileXD || deviceType == DeviceType.HiPileJD
                || deviceType == DeviceType.HiPileJA || deviceType == DeviceType.HiPileJB || deviceType == DeviceType.HiPileJX
                || deviceType == DeviceType.HiPileXY4G || deviceType == DeviceType.HiPile7H || deviceType == DeviceType.HiPile8H
                || deviceType == DeviceType.HiPile4W || deviceType == DeviceType.HiPile8W
                || deviceType == DeviceType.HiPileYT || deviceType == DeviceType.HiPileTG || deviceType == DeviceType.HiPileXJ
                || deviceType == DeviceType.HiPileWP
                || deviceType == DeviceType.HiPileWX || deviceType == DeviceType.HiPileWY || deviceType == DeviceType.HiPileWG
        val hasCutMode = deviceType == DeviceType.HiPileJD || deviceType == DeviceType.HiPileJA || deviceType == DeviceType.HiPileJB || deviceType == DeviceType.HiPileJX
                || deviceType == DeviceType.HiPileXY4G || deviceType == DeviceType.HiPile7H || deviceType == DeviceType.HiPile8H
                || deviceType == DeviceType.HiPile4W || deviceType == DeviceType.HiPile8W
                || deviceType == DeviceType.HiPileYT || deviceType == DeviceType.HiPileTG || deviceType == DeviceType.HiPileXJ
                || deviceType == DeviceType.HiPileWP
                || deviceType == DeviceType.HiPileWX || deviceType == DeviceType.HiPileWY || deviceType == DeviceType.HiPileWG
        val hasImeiSim = deviceType == DeviceType.HiPileXY4G || deviceType == DeviceType.HiPile7H || deviceType == DeviceType.HiPile8H
                || deviceType == DeviceType.HiPile4W || deviceType == DeviceType.HiPile8W
                || deviceType == DeviceType.HiPileTG || deviceType == DeviceType.HiPileXJ
                || deviceType == DeviceType.HiPileWX || deviceType == DeviceType.HiPileWG
        val hasResetHarmony = deviceType == DeviceType.HiPileXY || deviceType == DeviceType.HiPileXD
        val isXj = deviceType == DeviceType.HiPileXJ
        // isBox here is the pile's deviceType, not the isDevBox intent flag that picks the layout.
        if (isBox || hasOta) {
            binding.resetPwdBtn.visibility = View.VISIBLE
            binding.resetPwdBtn.setOnClickListener {
                // A version 3 or later Pile with no uid yet gets a uid request. It is sent without
                // waiting for a reply, and the reset flow below continues at once.
                if (isPileV3 && device.uid.isEmpty()) {
                    device.sendGetUidCmd()
                }
                // Outside factory mode a bound phone is required. With none, the user is sent to
                // BindPhoneActivity. A mismatch with the device's phone stops the flow. If
                // device.phone is empty, the comparison is skipped and any bound phone may reset.
                if (!isToFactory()) {
                    if (getBindPhone() == null) {
                        startActivity<BindPhoneActivity>()
                    } else {
                        if (device.phone.isNotEmpty() && getBindPhone() != device.phone) {
                            showAlert("与设备绑定的手机号不一致", null, {}, null)
                            return@setOnClickListener
                        }
                        // The prompt shows the device's defaultPwd. Only the confirm lambda sends
                        // the reset command; the cancel lambda does nothing.
                        showAlert("密码恢复${device.defaultPwd}，清除绑定号码", null, {
                            device.sendResetPwdCmd()
                        }, {})

                        isPwdReseting = true
                    }
                } else {
                    // Factory mode skips both phone checks and goes straight to the reset prompt.
                    showAlert("密码恢复${device.defaultPwd}，清除绑定号码", null, {
                        device.sendResetPwdCmd()
                    }, {})

                    isPwdReseting = true
                }
            }
        } else {
            binding.resetPwdBtn.visibility = View.GONE
        }
        if (hasOta) {
            binding.otaBtn.visibility = View.VISIBLE
            binding.otaBtn.setOnClickListener {
                startActivity<HiPileOtaActivity>()
            }
        } else {
            binding.otaBtn.visibility = View.GONE
        }
        if (hasResetHarmony) {
            binding.resetHarmonyBtn.visibility = View.VISIBLE
            binding.resetHarmonyBtn.setOnClickListener {
                showAlert("确定要重置鸿蒙智联吗？", "", {
                    (device as HiPile).sendResetHarmonyConnect()
                }, {})
            }
        } else {
            binding.resetHarmonyBtn.visibility = View.GONE
        }
        if (hasCutMode) {
            binding.cutModeBtn.visibility = View.VISIBLE
            // The stored choice is kept per device id. False shows the first label and true the
            // second, both here and after each toggle.
            isCutModeAppointmentTime = getCutModeAppointmentTime(device.id)
            binding.cutMode.text = if (isCutModeAppointmentTime.not()) "特斯拉" else "国标"
            binding.cutModeBtn.setOnClickListener {
                // The toggle only flips, relabels and saves the local preference; no command is
                // sent to the device.
                isCutModeAppointmentTime = isCutModeAppointmentTime.not()
                binding.cutMode.text = if (isCutModeAppointmentTime.not()) "特斯拉" else "国标"
                saveCutModeAppointmentTime(device.id, isCutModeAppointmentTime)
            }
        } else {
            binding.cutModeBtn.visibility = View.GONE
        }
        binding.cutModeBtn.visibility = View.GONE
        binding.privateShareBtn.setOnClickListener {
            startActivity<ShareActivity>("sn" to device.sn)
        }
        // The share row depends only on isShareUser from the intent.
        binding.privateShareBtn.visibility = if (isShareUser) View.VISIBLE else View.GONE
        // The IMEI label shows the device's sn field. For types without IMEI/SIM, both labels get
        // empty text but keep their visibility.
        binding.imeiTv.text = if (hasImeiSim) {
            "IMEI: " + device.sn
        } else {
            ""
        }
        binding.simTv.text = if (hasImeiSim) {
            "SIM: " + device.sim
        } else {
            ""
        }
        // XJ piles start with the device's current courtesy light state, hide the personal row and
        // start polling. Every other type hides the XJ-only rows.
        if (isXj) {
            binding.smartCourtesyLightMode.isSelected = device.isSmartCourtesyLight
            binding.personalBtn.visibility = View.GONE
            getStatusTimerClick()
        } else {
            binding.connectBtn.visibility = View.GONE
            binding.lightsBtn.visibility = View.GONE
            binding.wifiBtn.visibility = View.GONE
            binding.carportAlertBtn.visibility = View.GONE
            binding.smartCourtesyLightBtn.visibility = View.GONE
            binding.rechargeBtn.visibility = View.GONE
        }
        // These listeners are registered for every type; on the hidden rows they never fire
        // because GONE views take no clicks.
        binding.connectBtn.setOnClickListener {
            BindDataDialog(device.phone, device.activationDate).show(supportFragmentManager, "BindDataDialog")
        }
        binding.lightsBtn.setOnClickListener {
            startActivity<SettingLightActivity>()
        }
        binding.wifiBtn.setOnClickListener {
            startActivity<SettingWifiActivity>()
        }
        binding.carportAlertBtn.setOnClickListener {
            startActivity<SettingCarportAlertActivity>()
        }
        binding.smartCourtesyLightMode.setOnClickListener {
            // Sends the opposite of what the view shows but does not toggle the view itself. The
            // next poll tick updates it from device.isSmartCourtesyLight, so the switch flips only
            // once the device state changes.
            device.sendSmartCourtesyLight(!binding.smartCourtesyLightMode.isSelected)
        }
        binding.rechargeBtn.setOnClickListener {
            startActivity<SettingRechargeActivity>("sn" to device.sn)
        }
        // This runs last, so it overrides the visibility set above. For example, for a Box-type
        // pile and a non-user, resetPwdBtn is made VISIBLE earlier and then GONE here.
        if (isUser.not()) {
            binding.changePwdBtn.visibility = View.GONE
            binding.resetPwdBtn.visibility = View.GONE
            binding.resetHarmonyBtn.visibility = View.GONE
        }
    }

    private fun resetPwdResult(isSuccess: Boolean) {
        // The flag is cleared before the result is handled. If both PW_Reset_OK and PWSET_OK
        // arrive, only the first one acts.
        if (isPwdReseting.not()) {
            return
        }
        isPwdReseting = false
        // On success the locally saved password record and the device's phone and activation date
        // are cleared, and the screen closes.
        if (isSuccess) {
            toast("重置成功")
            resetDevicePwd(DeviceManager.device.id)
            DeviceManager.device.phone = ""
            DeviceManager.device.activationDate = ""
            finish()
        } else {
            toast("重置失败")
        }
    }

    /**
     * Harmony results have no gating flag, so every success or failure message from the device
     * shows a toast.
     */
    private fun resetHarmonyResult(isSuccess: Boolean) {
        toast(if (isSuccess) "重置成功" else "重置失败")
    }

    override fun onReceiveDeviceMsg(msg: String) {
        super.onReceiveDeviceMsg(msg)
        // Both PW_Reset_OK and PWSET_OK count as a successful reset, and PWSET_ERROR as a failure.
        // Any other message is left to the base class handler called just above.
        when (msg) {
            DeviceMsg.PW_Reset_OK, DeviceMsg.PWSET_OK -> {
                resetPwdResult(true)
            }
            DeviceMsg.Reset_Harmony_Success -> {
                resetHarmonyResult(true)
            }
            DeviceMsg.Reset_Harmony_Failure -> {
                resetHarmonyResult(false)
            }
            DeviceMsg.PWSET_ERROR -> {
                resetPwdResult(false)
            }
        }
    }
}
