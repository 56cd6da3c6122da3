/*
 * Scans a QR code with the camera, sends the decoded text to other components by a local broadcast
 * and closes. The camera follows the activity lifecycle: it starts in onStart, begins spotting in
 * onResume only when CAMERA is granted, stops in onStop and is released in onDestroy. On API 23
 * and above the permission is requested. If the result shows that a rationale should be given, a
 * dialog offers to open this app's system settings page. The scan and brightness callbacks arrive
 * because checkAndRequestPermission registers this activity as the view's delegate.
 */
package com.welnoro.app.activity

import android.Manifest
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import cn.bingoogolapple.qrcode.zxing.ZXingView
import com.welnoro.app.R
import com.welnoro.app.databinding.ActivityScanSnBinding
import com.welnoro.app.utils.context
import cn.bingoogolapple.qrcode.core.QRCodeView

class ScanSnActivity : BaseActivity(), QRCodeView.Delegate {

    private lateinit var binding:ActivityScanSnBinding
    private lateinit var mZXingView: ZXingView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding= ActivityScanSnBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // This must be assigned before checkAndRequestPermission runs, because that method calls
        // setDelegate on it.
        mZXingView=findViewById(R.id.zxingView)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkAndRequestPermission()
        }
        setupView()
    }

    private fun setupView(){
        binding.backBtn.setOnClickListener {
            finish()
        }
    }

    fun checkAndRequestPermission() {
        val needPermissions = arrayOf(
            Manifest.permission.CAMERA
        )
        // The array holds one permission, so index 0 is the only one checked. The request code
        // 1024 is matched again in onRequestPermissionsResult.
        if (checkSelfPermission(needPermissions[0]) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(
                needPermissions,
                1024
            )
        }
        // The delegate is set whether or not a request was made.
        mZXingView.setDelegate(this)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The rationale check returns true when the user denied the permission without blocking
        // further requests, so only then is the settings dialog shown.
        if (requestCode == 1024 && shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
            initDialog()
        }
    }

    override fun onResume() {
        val checkSelfPermission = checkSelfPermission(
            Manifest.permission
                .CAMERA
        )
        if (checkSelfPermission == PackageManager.PERMISSION_GRANTED) {
            mZXingView.startSpotAndShowRect()
        }
        super.onResume()
    }

    private fun initDialog() { //权限申请dialog
        val builder = AlertDialog.Builder(this)
        val dialog: AlertDialog = builder.setTitle("权限申请")
            .setMessage("123456")
            .setNegativeButton(android.R.string.cancel
            ) { dialog, which ->
                dialog.dismiss()
            }
            .setPositiveButton("987654") { dialog, which ->
                val intent = Intent()
                // This action with a "package" URI naming this app opens its details page in
                // system settings.
                intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
                intent.data = Uri.fromParts(
                    "package",
                    packageName, null
                )
                startActivity(intent)
                // The scanner closes after opening settings, so the user comes back to the
                // previous screen.
                finish()
            }
            .create()
        dialog.show()
    }


    override fun onStart() {
        mZXingView.startCamera()
        super.onStart()
    }

    override fun onScanQRCodeSuccess(result: String) {
        mZXingView.startSpot()
        val intent=Intent("scanCode")
        intent.putExtra("scansn",result)
        // Only receivers registered with LocalBroadcastManager for the "scanCode" action get the
        // result, read from the "scansn" extra.
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
        finish()
    }

    override fun onScanQRCodeOpenCameraError() {

    }

    override fun onCameraAmbientBrightnessChanged(isDark: Boolean) {
        // The warning suffix is added once when the scene is dark and stripped when it is bright.
        // For example, a tip "A" becomes "A" plus the suffix, then returns to "A".
        var tipText: String = mZXingView.getScanBoxView().getTipText()
        val ambientBrightnessTip = "\n环境过暗，请打开闪光灯"
        if (isDark) {
            if (!tipText.contains(ambientBrightnessTip)) {
                tipText += ambientBrightnessTip
                mZXingView.getScanBoxView().setTipText(tipText)
            }
        } else {
            if (tipText.contains(ambientBrightnessTip)) {
                // Everything from the first occurrence of the suffix onward is cut, including any
                // text after it.
                tipText = tipText.substring(0, tipText.indexOf(ambientBrightnessTip))
                mZXingView.getScanBoxView().setTipText(tipText)
            }
        }
    }

    override fun onStop() {
        // This pairs with startCamera in onStart, so the camera is held only while the activity is
        // visible.
        mZXingView.stopCamera()
        super.onStop()
    }

    override fun onDestroy() {
        mZXingView.onDestroy()
        super.onDestroy()
    }


}
