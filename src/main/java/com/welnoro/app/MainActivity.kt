/*
 * Drives the home screen that lists nearby charging devices and opens the matching control screen.
 * onCreate asks for privacy consent, sets up crash reporting, configures the BLE library and the
 * list, and, when consent is already stored, runs the ad check in welnoroAd, which sets isFirstApp
 * and may start the first scan. startScan fills deviceList with saved network devices, then with
 * connected bonded devices and scan hits, all passed through addToDeviceList, which builds a typed
 * device object for each. The isFirstBle flag lets the device stored by getFirstBle open its
 * screen automatically, either when it is discovered or, after the scan ends, through
 * firstBleNetDev.
 */
package com.welnoro.app

import android.Manifest
import android.bluetooth.BluetoothDevice
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import androidx.appcompat.app.AlertDialog
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.clj.fastble.BleManager
import com.clj.fastble.callback.BleScanCallback
import com.clj.fastble.data.BleDevice
import com.clj.fastble.data.BleScanState
import com.clj.fastble.scan.BleScanRuleConfig
import com.welnoro.app.activity.BaseActivity
import com.welnoro.app.activity.BindPhoneActivity
import com.welnoro.app.activity.ChargingPileActivity
import com.welnoro.app.activity.ChargingXJPileActivity
import com.welnoro.app.activity.ChargingXYPileActivity
import com.welnoro.app.activity.ProtectBoxActivity
import com.welnoro.app.activity.ServeListActivity
import com.welnoro.app.adapter.DeviceListAdapter
import com.welnoro.app.api.Api
import com.welnoro.app.bean.BaseDevice
import com.welnoro.app.bean.ChargingPile
import com.welnoro.app.bean.DeviceType
import com.welnoro.app.bean.HiPile
import com.welnoro.app.bean.HiXjPile
import com.welnoro.app.bean.NetDevice
import com.welnoro.app.bean.ProtectBox
import com.welnoro.app.databinding.ActivityMainBinding
import com.welnoro.app.dialog.AdDialog
import com.welnoro.app.dialog.PrivacyDialog
import com.welnoro.app.utils.HarmonyOS
import com.welnoro.app.utils.NetWorkUtils
import com.welnoro.app.utils.deviceType
import com.welnoro.app.utils.getADPic
import com.welnoro.app.utils.getADTime
import com.welnoro.app.utils.getAllDeviceNetSn
import com.welnoro.app.utils.getBgImageUrl
import com.welnoro.app.utils.getBindPhone
import com.welnoro.app.utils.getBleRole
import com.welnoro.app.utils.getCarImageUrl
import com.welnoro.app.utils.getDeviceMac
import com.welnoro.app.utils.getDeviceName
import com.welnoro.app.utils.getDeviceType
import com.welnoro.app.utils.getFirstBle
import com.welnoro.app.utils.isAgreePrivacy
import com.welnoro.app.utils.isToFactory
import com.welnoro.app.utils.removeAllDeviceNetSn
import com.welnoro.app.utils.removeDeviceNetSn
import com.welnoro.app.utils.saveADPic
import com.welnoro.app.utils.saveADTime
import com.welnoro.app.utils.saveAgreePrivacy
import com.welnoro.app.utils.saveBleRole
import com.permissionx.guolindev.PermissionX
import com.tencent.bugly.crashreport.CrashReport
import com.xiasuhuei321.loadingdialog.manager.StyleManager
import com.xiasuhuei321.loadingdialog.view.LoadingDialog
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import org.jetbrains.anko.startActivity

/**
 * Only deviceList backs the adapter, which receives this same list instance, so every add, remove
 * or clear here is followed by notifyDataSetChanged to keep rows and click positions in step.
 */
class MainActivity : BaseActivity() {
    private lateinit var binding: ActivityMainBinding
    /**
     * Gates the automatic scan in onResume. It becomes true only inside welnoroAd, so when consent
     * is given through the dialog during this session, the flag stays false and onResume never
     * scans by itself.
     */
    private var isFirstApp = false
    private lateinit var listAdapter: DeviceListAdapter
    private var loadingDialog: LoadingDialog? = null
    private val TAG = MainActivity::class.java.simpleName
    private var isScanWhenResume = true
    /**
     * Holds NetDevice entries and BaseDevice subclasses side by side, typed as Any, so the click
     * and long-press handlers branch with is-checks.
     */
    private val deviceList = mutableListOf<Any>()
    private val localDeviceList = mutableListOf<Any>()
    /**
     * Starts true and is set false by a tap, by addToDeviceList when the stored first device
     * appears, and by firstBleNetDev on a match. Nothing in this class sets it back to true.
     */
    private var isFirstBle = true
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Without stored consent, crash reporting starts only after the user accepts, and
        // declining closes the activity. With consent, reporting starts at once and the ad check
        // runs.
        if(!isAgreePrivacy()){
            PrivacyDialog(this){ b ->
                if(b){
                    saveAgreePrivacy()
                    CrashReport.initCrashReport(applicationContext, "YOUR_BUGLY_APP_ID", true)
                }else{
                    finish()
                }
            }.show()
        }else {
            CrashReport.initCrashReport(applicationContext, "YOUR_BUGLY_APP_ID", true)
            welnoroAd()
        }
        // Runs right after the dialog is shown, without waiting for the user's answer, so BLE
        // setup, DeviceManager.load and the list are ready in both branches.
        initBleManager()
        DeviceManager.load()
        setupView()

        // Sets a global style for every LoadingDialog created later, including the one startScan
        // shows. It is applied here, before onResume can trigger a scan.
        val styleLoading = StyleManager()
        styleLoading.Anim(false).repeatTime(0).intercept(true)
        LoadingDialog.initStyle(styleLoading)
        // The OTA data fetched for this path is only printed.
        Api.getOtaAll("JB/JB.json"){
            println("getOtaAll:$it")
        }
    }
    override fun onDestroy() {
        super.onDestroy()
        // Closes any loading dialog still open from a scan that is running when the activity goes
        // away.
        loadingDialog?.close()
    }

    override fun onResume() {
        super.onResume()
        // The first scan waits for isFirstApp, which welnoroAd sets once the ad check ends or
        // when there is no network. Screens opened with isScanWhenResume = false skip exactly one
        // rescan when the user returns, because the flag is reset right after.
        if(isScanWhenResume && isAgreePrivacy()){
            if(isPermit()) {
                if(isFirstApp){
                    scan()
                }

            }
        }
        isScanWhenResume = true

        // Stored background and car image URLs override the built-in pictures. This runs on every
        // resume, so new URLs show when the user returns to this screen.
        getBgImageUrl()?.let {
            Glide.with(this)
                .load(it)
                .into(binding.bgIv)
        }
        getCarImageUrl()?.let {
            Glide.with(this)
                .load(it)
                .into(binding.gifIv)
        }?: kotlin.run {

            // Used only when no car image URL is stored. getFirstBle gives a mac, getDeviceType
            // gives the stored name for it, and deviceType() maps that name to a DeviceType. A
            // null at any step falls to the else branch and the default picture.
            val devName = getFirstBle()?.let { mac ->
                getDeviceType(mac)?.deviceType()
            }
            when(devName){
                DeviceType.HiPileXD -> {
                    binding.gifIv.setImageResource(R.drawable.pile_xingdong)
                }
                DeviceType.HiPileXY,
                DeviceType.HiPileXY4G,
                DeviceType.HiPile7H,
                DeviceType.HiPile8H,
                DeviceType.HiPile4W,
                DeviceType.HiPile8W,
                DeviceType.HiPileWX ->{
                    // This is the only group whose drawable is cast to AnimationDrawable and
                    // started. The other branches set a static resource.
                    binding.gifIv.setImageResource(R.drawable.icon_xingyao)
                    (binding.gifIv.drawable as AnimationDrawable).start()
                }
                DeviceType.HiPileYT,
                DeviceType.HiPileTG,
                DeviceType.HiPileWY,
                DeviceType.HiPileWG -> {
                    binding.gifIv.setImageResource(R.drawable.icon_jdone)
                }
                DeviceType.HiPileXJ -> {
                    binding.gifIv.setImageResource(R.drawable.icon_xj)
                }
                else -> binding.gifIv.setImageResource(R.drawable.zhuang)
            }
        }

        // Runs on every resume, so the label reflects a phone bound in BindPhoneActivity as soon
        // as the user comes back.
        if(getBindPhone() != null) binding.bindTv.text = "桩主已登录"
        else binding.bindTv.text = "桩主绑定"
    }

    private fun setupView() {
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(this@MainActivity)
            // listAdapter is lateinit, and startScan and addToDeviceList call it, so a scan must
            // not run before this line.
            listAdapter = DeviceListAdapter(deviceList)
            adapter = listAdapter
        }
        listAdapter.onItemClick = { pos ->
            val dev: Any? = deviceList[pos]
            if (dev is BaseDevice) {
                // The device is handed over through DeviceManager.device. A screen opens only if
                // deviceIsInitialized returns true after that assignment.
                DeviceManager.device = dev
                if (DeviceManager.deviceIsInitialized()) {
                    when (dev.deviceType) {
                        DeviceType.Pile ->
                            startActivity<ChargingPileActivity>()
                        DeviceType.Box ->
                            startActivity<ProtectBoxActivity>()
                        DeviceType.HiPileXD,
                        DeviceType.HiPileXY,
                        DeviceType.HiPileJD,
                        DeviceType.HiPileJA,
                        DeviceType.HiPileJB,
                        DeviceType.HiPileJX,
                        DeviceType.HiPileXY4G,
                        DeviceType.HiPile7H,
                        DeviceType.HiPile8H,
                        DeviceType.HiPile4W,
                        DeviceType.HiPile8W,
                        DeviceType.HiPileYT,
                        DeviceType.HiPileTG ->
                        {
                            println("device.isNetBleType : ${dev.rssi}")
                            // isNetBleType chooses between ChargingXYPileActivity, which gets a
                            // null isNet extra, and ChargingPileActivity. NetDevice rows further
                            // down pass isNet as true instead.
                            if(dev.isNetBleType){
                                startActivity<ChargingXYPileActivity>("isNet" to null)
                            }else{
                                startActivity<ChargingPileActivity>()
                            }
                        }
                        DeviceType.HiPileWP,
                        DeviceType.HiPileWX,
                        DeviceType.HiPileWY,
                        DeviceType.HiPileWG->
                        {
                            // An rssi of 0 opens the screen directly. Any other value asks the
                            // user to pair in the system Bluetooth settings, using a name built
                            // from the type. For example, HiPileWG shows Hi-Vendor-WG.
                            if(dev.rssi == 0){
                                startActivity<ChargingXYPileActivity>("isNet" to null)
                            }else{
                                val name = when(dev.deviceType){
                                    DeviceType.HiPileWP -> "WP"
                                    DeviceType.HiPileWX -> "WX"
                                    DeviceType.HiPileWY -> "WY"
                                    DeviceType.HiPileWG -> "WG"
                                    else -> ""
                                }
                                // Dismissing the previous alertDialog first means repeated taps
                                // leave only one prompt on screen.
                                alertDialog?.dismiss()
                                alertDialog = AlertDialog.Builder(this)
                                    .setTitle("温馨提示")
                                    .setMessage("您需要前往系统蓝牙，与设备\"Hi-Vendor-$name\"进行配对，才能连接")
                                    .setPositiveButton("前往设置"){ _, _ ->
                                        startActivity(Intent(Settings.ACTION_BLUETOOTH_SETTINGS))
                                    }
                                    .setNegativeButton("取消"){ _, _ ->

                                    }
                                    .create()
                                alertDialog?.show()
                            }

                        }
                        DeviceType.HiPileXJ ->{
                            println("device.isNetBleType : ${dev.rssi}")
                            // Same rule as the W types: rssi 0 opens ChargingXJPileActivity
                            // directly, and anything else asks the user to pair with the fixed
                            // name Hi-Vendor-XJ.
                            if(dev.rssi == 0){
                                println("ChargingXJPileActivity 蓝牙搜索数据")
                                startActivity<ChargingXJPileActivity>("isNet" to null)
                            }else{
                                alertDialog?.dismiss()
                                alertDialog = AlertDialog.Builder(this)
                                    .setTitle("温馨提示")
                                    .setMessage("您需要前往系统蓝牙，与设备\"Hi-Vendor-XJ\"进行配对，才能连接")
                                    .setPositiveButton("前往设置"){ _, _ ->
                                        startActivity(Intent(Settings.ACTION_BLUETOOTH_SETTINGS))
                                    }
                                    .setNegativeButton("取消"){ _, _ ->

                                    }
                                    .create()
                                alertDialog?.show()
                            }
                        }
                        else -> {}
                    }
                }
            } else if (dev is NetDevice) {
                // Every NetDevice row is typed HiPileXY in startScan, so the real type is looked
                // up from the stored name for dev.id. Only HiPileXJ goes to the XJ screen, and an
                // unknown name goes to ChargingXYPileActivity.
                if(getDeviceName(dev.id)?.deviceType() == DeviceType.HiPileXJ){
                    println("ChargingXJPileActivity 本地网络数据")
                    startActivity<ChargingXJPileActivity>("isNet" to true, "deviceId" to dev.id, "mac" to dev.mac)
                }else{
                    startActivity<ChargingXYPileActivity>("isNet" to true, "deviceId" to dev.id, "mac" to dev.mac)
                }
            }
            isFirstBle = false
        }
        // Long press acts only on network rows. With isToFactory true, confirming removes every
        // saved network device; otherwise it removes only the pressed one by its id. scan() then
        // rebuilds the list from storage.
        listAdapter.onItemLongClick = {
            if (isToFactory()) {
                val dev: Any? = deviceList[it]
                if(dev is NetDevice){
                    showAlert("确定删除？",null,{
                        removeAllDeviceNetSn()
                        scan()
                    },{})

                }
            } else {
                val dev: Any? = deviceList[it]
                if(dev is NetDevice){
                    showAlert("确定删除？",null,{
                        removeDeviceNetSn(dev.id)
                        scan()
                    },{})
                }
            }
        }
        binding.apply {
            bindTv.setOnClickListener {
                startActivity<BindPhoneActivity>()
                // The flag is read in onResume, which runs only once the user returns, so setting
                // it after startActivity still suppresses that one rescan.
                isScanWhenResume = false
            }
            scanBtn.setOnClickListener {
                scan()
            }
            shopBtn.setOnClickListener {
                val uri = Uri.parse("http://shop.vendor.example")
                startActivity(Intent(Intent.ACTION_VIEW, uri))
            }
            personalBtn.setOnClickListener {
                // Without a stored bound phone, only a toast is shown and the rescan on return is
                // not suppressed.
                if (getBindPhone() != null) {
                    startActivity<ServeListActivity>()
                    isScanWhenResume = false
                } else toast("请先绑定手机号")
            }
        }
    }

    /**
     * Configures the shared BleManager singleton: logging, 3 reconnect attempts 3000 ms apart, a
     * 10000 ms connect timeout (5000 * 2), splitWriteNum of 160, and a 3000 ms scan timeout that
     * ends each scan with onScanFinished.
     */
    private fun initBleManager(){
        BleManager.getInstance().init(this.application)
        BleManager.getInstance().enableLog(true).setReConnectCount(3, 3000)
        BleManager.getInstance().setConnectOverTime(5000 * 2).splitWriteNum = 160
        val scanRuleConfig = BleScanRuleConfig.Builder()
            .setScanTimeOut(3000)
            .build()
        BleManager.getInstance().initScanRule(scanRuleConfig)
    }

    /**
     * Entry point for every scan. With permissions it scans at once. If a refusal was stored
     * earlier (getBleRole true), it only shows a toast. Otherwise it explains the need and asks
     * again if the user agrees. The text differs because SDK S and above also need the Bluetooth
     * scan and connect permissions.
     */
    fun scan() {
        if (isPermit()) {
            startScan()
        } else {
            if(getBleRole()){
                toast("APP未获得对应的权限，无法完成搜索设备。")
                return
            }
            showAlert("",if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S){
                "通过蓝牙搜索附件的设备，需要您允许使用对应的权限，否则将无法搜索到设备，请问继续授权吗？"
            } else{
                "通过蓝牙搜索附件的设备，需要您允许使用位置权限，否则将无法搜索到设备，请问继续授权吗？"
            },{
                requestPermission()
            },{ })
        }
    }

    /**
     * Requests the same set that isPermit checks for this SDK. Permanently denied permissions are
     * forwarded to a settings dialog. Full grant starts a scan, and any denial stores
     * saveBleRole(true), so scan() stops asking later.
     */
    private fun requestPermission() {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S){
            PermissionX.init(this).permissions(
                Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.ACCESS_FINE_LOCATION
            ).onForwardToSettings { scope, deniedList ->
                val msg = "您需要去设置中手动开启权限"
                scope.showForwardToSettingsDialog(deniedList, msg, "确定", "取消")
            }.request { allGranted, _, _ ->
                if (allGranted) { startScan() } else {saveBleRole(true);toast("权限未通过") }
            }
        }else{
            PermissionX.init(this).permissions(
                Manifest.permission.ACCESS_FINE_LOCATION
            ).onForwardToSettings { scope, deniedList ->
                val msg = "您需要去设置中手动开启权限"
                scope.showForwardToSettingsDialog(deniedList, msg, "确定", "取消")
            }.request { allGranted, _, _ ->
                if (allGranted) { startScan() } else {saveBleRole(true);toast("权限未通过") }
            }
        }

    }

    /**
     * Must list the same permissions as requestPermission; otherwise a granted request could still
     * fail this check and block scans.
     */
    private fun isPermit(): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S){
            hasPermission(Manifest.permission.BLUETOOTH_SCAN) &&
            hasPermission(Manifest.permission.BLUETOOTH_CONNECT) &&
            hasPermission(Manifest.permission.ACCESS_FINE_LOCATION)
        } else{
            hasPermission(Manifest.permission.ACCESS_FINE_LOCATION)
        }
    }

    private fun hasPermission(per: String): Boolean = PackageManager.PERMISSION_GRANTED == checkSelfPermission(per)

    /**
     * Rebuilds deviceList on each call: saved network devices first, then connected bonded devices
     * and scan hits through addToDeviceList, which replaces a network row with the Bluetooth entry
     * when both share a mac.
     */
    private fun startScan() {
        if (deviceList.size > 0) {
            deviceList.clear()
            listAdapter.notifyDataSetChanged()
        }
        // getAllDeviceNetSn maps each saved device id to its sn, and the mac comes from a separate
        // lookup by that id.
        getAllDeviceNetSn().let {
            println("判断本地是否有网络设备")
            println(it)
            it.forEach { (key, value) ->
                deviceList.add(NetDevice().apply {
                    mac = getDeviceMac(key).toString()
                    id = key
                    sn = value as String
                    isNetBleType = true
                    deviceType = DeviceType.HiPileXY
                })
            }
            listAdapter.notifyDataSetChanged()
        }

        // With Bluetooth off, no scan runs. Saved network devices can still open automatically via
        // firstBleNetDev, and only an empty list leads to enabling Bluetooth.
        if (!BleManager.getInstance().isBlueEnable) {
            if(deviceList.size > 0){
                firstBleNetDev()
            }else{
                BleManager.getInstance().enableBluetooth()
            }
        }
        else if(BleManager.getInstance().scanSate != BleScanState.STATE_SCANNING) {
            // Closed before it is replaced, so an earlier dialog is not left showing without a
            // reference.
            loadingDialog?.close()
            loadingDialog = LoadingDialog(this).setLoadingText("搜索设备中...")
            loadingDialog?.show()
            // On HarmonyOS every bonded device is checked; elsewhere only those whose name
            // contains Hi. Names can be null, hence the comparison with true.
            val bondedDevices = if(HarmonyOS.isHarmonyOS()){
                BleManager.getInstance().bluetoothAdapter.bondedDevices
            }else {
                BleManager.getInstance().bluetoothAdapter.bondedDevices.filter { it.name?.contains("Hi") == true }
            }
            bondedDevices.forEach{ dev ->
                // 已配对的设备通过隐藏方法 isConnected 判断是否已连接
                try {
                    val method: Method = BluetoothDevice::class.java.getDeclaredMethod("isConnected")
                    method.isAccessible = true
                    val isConnected = method.invoke(dev) as Boolean
                    if (isConnected) {
                        // A bonded device reported as connected joins the list like a scan hit and
                        // must pass the same name check in addToDeviceList.
                        addToDeviceList(BleDevice(dev))
                    }
                } catch (e: NoSuchFieldError) {
                } catch (e: IllegalAccessException) {
                } catch (e: InvocationTargetException) {
                }
            }

            // Keeps only letters, digits, hyphen and underscore, so advertisement bytes read as
            // text reduce to a string where a Hi name can be found even when the name field is
            // empty. For example, a tab followed by Hi-Pile reduces to Hi-Pile.
            val regexBle = Regex("[^a-zA-Z0-9-_]")
            BleManager.getInstance().scan(object : BleScanCallback() {
                override fun onScanFinished(scanResultList: MutableList<BleDevice>?) {
                    println("onScanFinished")
                    // When the 3000 ms scan ends, firstBleNetDev can still open a saved network
                    // device if no Bluetooth match opened anything.
                    firstBleNetDev()
                    loadingDialog?.close()
                }
                override fun onScanning(bleDevice: BleDevice?) {
                    println("onScanning : ：" + String(bleDevice?.scanRecord!!))
                    println("onScanning : "+ String(bleDevice?.scanRecord!!).replace(regexBle,""))
                    bleDevice?.let {
                        // A hit counts if its name contains Hi or, failing that, if its filtered
                        // advertisement does. addToDeviceList repeats this test to pick the text
                        // used for typing.
                        if(it.name != null && it.name != "null" && it.name.contains("Hi")){
                            addToDeviceList(it)
                        }else if(String(it.scanRecord!!).replace(regexBle,"").contains("Hi")) {
                            addToDeviceList(it)
                        }
                    }
                }
                override fun onScanStarted(success: Boolean) { }
            })
        }
    }

    /**
     * Adds a Bluetooth device unless a BaseDevice with its mac is already listed; a NetDevice with
     * that mac is replaced instead. The typing text is the name if it contains Hi, else the
     * filtered advertisement, and devices with neither are dropped. deviceType() on that text
     * chooses ChargingPile, ProtectBox, HiXjPile or HiPile.
     */
    fun addToDeviceList(bleDevice: BleDevice) {
        var samePos = -1
        var index = -1
        deviceList.forEach {
            index++
            if(it is BaseDevice) {
                if(it.mac == bleDevice.mac){
                    // This return leaves the whole function from inside forEach, so a repeated
                    // scan hit for a listed mac changes nothing.
                    return
                }
            }else if(it is NetDevice){
                if(it.mac == bleDevice.mac){
                    samePos = index
                }
            }
        }

        // Removal happens after the loop, so forEach never runs over a list that is being changed.
        if(samePos > -1) deviceList.removeAt(samePos)
        val name = if(bleDevice.name != null && bleDevice.name != "null" && bleDevice.name.contains("Hi")){
            bleDevice.name
        }else if(bleDevice.scanRecord == null){
            return
        } else if(!String(bleDevice.scanRecord!!).replace(Regex("[^a-zA-Z0-9-_]"),"").contains("Hi")) {
            return
        }else{
            String(bleDevice.scanRecord!!).replace(Regex("[^a-zA-Z0-9-_]"),"")
        }
        // The when is used as a value without else, so it must name every DeviceType constant. A
        // new constant needs a branch here.
        val baseDev = when (name.deviceType()) {
            DeviceType.Pile -> ChargingPile(bleDevice)
            DeviceType.Box -> ProtectBox(bleDevice)
            DeviceType.HiPileXD,
            DeviceType.HiPileXY,
            DeviceType.HiPileXY4G,
            DeviceType.HiPile7H,
            DeviceType.HiPile8H,
            DeviceType.HiPile4W,
            DeviceType.HiPile8W,
            DeviceType.HiPileWX,
            DeviceType.HiPileYT,
            DeviceType.HiPileTG,
            DeviceType.HiPileWY,
            DeviceType.HiPileWG,
            DeviceType.HiPileJD,
            DeviceType.HiPileJA,
            DeviceType.HiPileJB,
            DeviceType.HiPileJX,
            DeviceType.HiPileWP -> HiPile(bleDevice)
            DeviceType.HiPileXJ -> HiXjPile(bleDevice)
        }
        deviceList.add(baseDev)
        listAdapter.notifyDataSetChanged()

        //首次进入
        if(isFirstBle && getFirstBle() == bleDevice.mac){
            DeviceManager.device = baseDev
            if (DeviceManager.deviceIsInitialized()) {
                when (baseDev.deviceType) {
                    DeviceType.HiPileXD,
                    DeviceType.HiPileXY,
                    DeviceType.HiPileXY4G,
                    DeviceType.HiPile7H,
                    DeviceType.HiPile8H,
                    DeviceType.HiPile4W,
                    DeviceType.HiPile8W,
                    DeviceType.HiPileYT,
                    DeviceType.HiPileTG,
                    DeviceType.HiPileJD,
                    DeviceType.HiPileJA,
                    DeviceType.HiPileJB,
                    DeviceType.HiPileJX ->
                     {
                        println("device.isNetBleType : ${baseDev.rssi}")
                        println("device.isNetBleType : ${baseDev.name}")
                        println("device.isNetBleType : ${baseDev.isNetBleType}")
                        if(baseDev.isNetBleType){
                            // Unlike a tap, an automatic open adds isFirstBle true to the extras.
                            startActivity<ChargingXYPileActivity>("isNet" to null, "isFirstBle" to true)
                        }else{
                            startActivity<ChargingPileActivity>()
                        }
                     }
                    DeviceType.HiPileWX,
                    DeviceType.HiPileWY,
                    DeviceType.HiPileWG,
                    DeviceType.HiPileWP ->
                     {
                        if(baseDev.rssi == 0){
                            startActivity<ChargingXYPileActivity>("isNet" to null, "isFirstBle" to true)
                        }
                     }
                    DeviceType.HiPileXJ ->{
                        if(baseDev.rssi == 0){
                            println("ChargingXJPileActivity 点击进入充电桩页面")
                            startActivity<ChargingXJPileActivity>("isNet" to null, "isFirstBle" to true)
                        }
                    }
                    DeviceType.Pile -> startActivity<ChargingPileActivity>()
                    DeviceType.Box -> startActivity<ProtectBoxActivity>()
                    else -> {}
                }
            }
            isFirstBle = false
            println("ChargingXJPileActivity $isFirstBle")
        }
    }
    /**
     * Opens the saved network device whose mac equals the stored first device, choosing the XJ
     * screen when its stored name maps to HiPileXJ. It returns at once when isFirstBle is already
     * false, so an earlier Bluetooth open in addToDeviceList takes precedence.
     */
    fun firstBleNetDev(){
        println("firstBleNetDev $isFirstBle")
        if(!isFirstBle) return
        //首次进入
        println("getFirstBle():${getFirstBle()}")
        deviceList.forEach {

            if(it is NetDevice) {
                println(it.mac)
                if(getFirstBle() == it.mac){

                    if(getDeviceName(it.id)?.deviceType() == DeviceType.HiPileXJ){
                        println("ChargingXJPileActivity 联网设备，首次进入")
                        startActivity<ChargingXJPileActivity>("isNet" to true, "deviceId" to it.id, "mac" to it.mac, "isFirstBle" to true)
                    }else{
                        startActivity<ChargingXYPileActivity>("isNet" to true, "deviceId" to it.id, "mac" to it.mac, "isFirstBle" to true)
                    }

                    isFirstBle = false
                }
            }
        }
    }

    /**
     * Sets isFirstApp and decides whether a promo comes before scanning. With no network, or a
     * failed or empty reply, it scans if permitted. A promo shows only when now lies in
     * [time_begin, time_end) and the same picture was not shown within 604800 seconds (7 days).
     * Showing it starts no scan from here.
     */
    private fun welnoroAd() {
        if(!NetWorkUtils.isConnected(this)){
            isFirstApp = true
            return
        }

        Api.postAd{b,msg,data ->
            isFirstApp = true
            if(b && (data["list"] as ArrayList<*>).isNotEmpty()){
                println("Api.postAd:$data")

                val dataList = data["list"] as ArrayList<*>
                val map = dataList[0] as MutableMap<String, Any>
                val beginTime = map["time_begin"].toString().toInt()
                val endTime = map["time_end"].toString().toInt()
                // Converted to seconds to match the reply times. For example, begin 1000, end 2000
                // and now 1500 shows the promo, while now 2000 does not.
                val currTime = (System.currentTimeMillis() / 1000)
                println("${System.currentTimeMillis()} - $currTime - $beginTime - $endTime")
                val oldADTime = getADTime()
                if(oldADTime != null) {
                    println("oldADTime:${currTime - oldADTime.toInt()}")
                    // Example: last shown at 100000 with the same pic, and now 500000, gives
                    // 400000 < 604800, so the promo is skipped and only a scan runs. A different
                    // pic is shown regardless of age.
                    if(currTime - oldADTime.toInt() < (60 * 60 * 24 * 7) && map["pic"].toString() == getADPic()){
                        if(isPermit()){
                            scan()
                        }
                        return@postAd
                    }
                }
                if(beginTime <= currTime && endTime > currTime) {
                    AdDialog(this, map["pic"].toString(), { r ->
                        if (r) {
                            val url = map["url"].toString()
                            if (url.isNotEmpty()){
                                val uri = Uri.parse(url)
                                val intent = Intent(Intent.ACTION_VIEW, uri)
                                startActivity(intent)
                            }
                        }
                    }).apply {
                        // ColorDrawable(0) is fully transparent, so only the dialog content is
                        // visible.
                        window!!.setBackgroundDrawable(ColorDrawable(0))
                        show()
                        val intent = Intent("adImgs")
                        intent.putExtra("img", map["pic"] as String?)
                        // Sent through the context from utils under the action adImgs, with the
                        // picture in the img extra. The time and picture saved next drive the
                        // 7-day check above.
                        LocalBroadcastManager.getInstance(com.welnoro.app.utils.context).sendBroadcast(intent)
                        saveADTime(currTime.toString())
                        saveADPic(map["pic"].toString())
                    }
                }else if(isPermit()){
                    scan()
                }
            }else{
                if(isPermit()){
                    scan()
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Reads a scansnresult string when a returning screen provides one and only prints it.
        // Null data gives null.
        val result = data?.getStringExtra("scansnresult")
        println(result)
    }
}
