/*
 * Runs a form for creating or editing a repair work order: contact name, phone, address, order
 * number, product type, details and up to three fault photos. onCreate loads the product list
 * first, then createData fills the form from the launching Intent's extras when a serve_id is
 * present. Photos go through a picker, are uploaded one at a time, and their returned paths are
 * kept in three slots that imgBtnHidden redraws. The confirm button checks the fields, sends
 * everything through Api.postServeEdit and then posts a local broadcast.
 */
package com.welnoro.app.activity

import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.View
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.bumptech.glide.Glide
import com.welnoro.app.R
import com.welnoro.app.api.Api
import com.welnoro.app.api.Serve
import com.welnoro.app.api.ServeProduct
import com.welnoro.app.databinding.ActivityServeInfoBinding
import com.welnoro.app.utils.GlideEngine
import com.welnoro.app.utils.getBindPhone
import com.welnoro.app.utils.context
import com.welnoro.app.utils.saveStoreRole
import com.welnoro.app.utils.getStoreRole
import com.khoiron.actionsheets.ActionSheet
import com.khoiron.actionsheets.callback.ActionSheetCallBack
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia

class ServeInfoActivity : BaseActivity() {

    lateinit var binding: ActivityServeInfoBinding

    private var serveModel: Serve? = null
    /**
     * Slot (0 to 2) that the next picked photo fills; an image button sets it before opening the
     * picker, and onActivityResult reads it.
     */
    private var imgBtnI = 0

    /**
     * Three slots of uploaded image paths, where an empty string marks an empty slot; the
     * non-empty ones are joined with commas on submit.
     */
    private val imgsArray = mutableListOf<String>()

    /**
     * "0" means a new order; any other value is the id of the order being edited, and it decides
     * whether a successful submit closes the screen.
     */
    var serve_id = "0"

    /**
     * Index into productArray of the chosen product; it stays 0 unless the user picks one or
     * createData finds a matching product_id.
     */
    var productI = 0

    private val productArray = mutableListOf<ServeProduct>()
    /**
     * Product names for the action sheet, appended in the same order as productArray.
     */
    val productdata: ArrayList<String> by lazy {
        ArrayList()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityServeInfoBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // imgBtnHidden and the slot writes index 0 to 2, so the three slots must exist before
        // either runs.
        imgsArray.add("")
        imgsArray.add("")
        imgsArray.add("")

        // With all slots empty, only iBtn0 shows, with the add icon.
        imgBtnHidden()

        setupView()

        Api.getProducts(){
            System.out.println("ServeListActivity data:" + it)

            productArray.addAll(it)

            productArray.forEach { it ->
                productdata.add(it.name)
            }

            // Runs only after the product list arrives, because the product lookup in createData
            // reads productArray.
            createData()
        }

    }

    private fun setupView() {
        binding.backBtn.setOnClickListener {
            finish()
        }

        binding.detailsTypeBtn.setOnClickListener {
            ActionSheet(this, productdata)
                .setCancelTitle("取消")
                .hideTitle()
                .create(object : ActionSheetCallBack {
                    override fun data(data: String, position: Int) {
                        binding.detailsTypeBtn.text = data
                        // productdata is built from productArray in the same order, so the sheet
                        // position is also the index into productArray.
                        productI = position
                    }
                })
        }

        // Each image button records its own slot before the shared picker flow starts.
        binding.iBtn0.setOnClickListener {
            imgBtnI = 0
            imgClick()
        }
        binding.iBtn1.setOnClickListener {
            imgBtnI = 1
            imgClick()
        }
        binding.iBtn2.setOnClickListener {
            imgBtnI = 2
            imgClick()
        }

        // Checks run in order and stop at the first failure with a toast; the phone must be
        // exactly 11 characters, so a 10-digit entry is rejected.
        binding.confirmButton.setOnClickListener {
            if (binding.nameEt.text.isEmpty()) {
                toast("请您填写联系姓名")
                return@setOnClickListener
            }
            if (binding.phoneEt.text.isEmpty()) {
                toast("请您填写联系电话")
                return@setOnClickListener
            }
            if (binding.phoneEt.text.length != 11) {
                toast("请您填写正确的联系电话")
                return@setOnClickListener
            }
            if (binding.addressEt.text.isEmpty()) {
                toast("请您填写联系地址")
                return@setOnClickListener
            }
            // Only checks that the product list has loaded, since productI indexes it below; it
            // does not check that the user opened the sheet.
            if (productArray.isEmpty()) {
                toast("请您选择产品类型")
                return@setOnClickListener
            }

            // Skips empty slots and trims the trailing comma, e.g. ["a.jpg", "", "b.jpg"] gives
            // "a.jpg,b.jpg,", then "a.jpg,b.jpg".
            var imagesStr = ""
            imgsArray.forEach {
                if (it.isNotEmpty()) {
                    imagesStr += it + ","
                }
            }
            if(imagesStr.isNotEmpty()){
                imagesStr = imagesStr.substring(0, imagesStr.length - 1)
            }

            Api.postServeEdit(getBindPhone().toString(), serve_id, binding.nameEt.text.toString(), binding.phoneEt.text.toString(),
                binding.addressEt.text.toString(), binding.orderNumEt.text.toString(),
                productArray[productI].id,productArray[productI].name,
                binding.detailsEt.text.toString(), imagesStr) { isOk, mes, data ->
                if (isOk) {
                    // A new order closes the screen, while an edited order stays open.
                    if(serve_id == "0"){
                        finish()
                        toast("您的工单已创建成功")
                    }else{
                        toast("您的工单已修改成功")
                    }

                    // Sent after both create and edit, so a receiver registered for
                    // "serveEditSuccess" in this app can react.
                    val resultIntent = Intent("serveEditSuccess")
                    LocalBroadcastManager.getInstance(context).sendBroadcast(resultIntent)
                }
            }
        }
    }

    private fun createData(){

        // A missing or empty serve_id extra means a new order and leaves the form blank.
        if (intent.getStringExtra("serve_id") != "" && intent.getStringExtra("serve_id") != null) {
            serve_id = (intent.getStringExtra("serve_id") as String?).toString()

            binding.nameEt.setText(intent.getStringExtra("username"))
            binding.phoneEt.setText(intent.getStringExtra("mobile"))
            binding.statusBtn.text = intent.getStringExtra("status")
            val status = intent.getStringExtra("status")
            // Replaces the raw status code just set with a label; any unknown or missing code
            // shows the same label as "0".
            binding.statusBtn.text = when (status) {
                "0" -> {
                    "报修"
                }
                "1" -> {
                    "确认"
                }
                "2" -> {
                    "维修中"
                }
                "3" -> {
                    "修好"
                }
                "4" -> {
                    "报废"
                }
                else -> {
                    "报修"
                }
            }
            binding.addressEt.setText(intent.getStringExtra("address"))
            binding.orderNumEt.setText(intent.getStringExtra("pallet_order_num"))
            binding.detailsTypeBtn.text = intent.getStringExtra("product_name")
            // Points productI at the product whose id matches the product_id extra; with no match
            // it keeps its value while the button still shows the product_name extra.
            productArray.forEachIndexed { index, it ->
                if (intent.getStringExtra("product_id") == it.id) {
                    productI = index
                }
            }
            binding.detailsEt.setText(intent.getStringExtra("content"))

            // A string template turns a missing extra into the text "null". Each comma-separated
            // part fills the slot at its position, e.g. "a.jpg,b.jpg" fills slots 0 and 1, and ""
            // leaves slot 0 empty.
            val imgs = "${intent.getStringExtra("error_image")}".split(",")
            imgs.forEachIndexed { i, it ->
                imgsArray[i] = it
            }
            imgBtnHidden()

            // Orders past the initial state can no longer be edited
            when (status) {
                "1", "2", "3", "4" -> {
                    binding.confirmButton.visibility = View.GONE
                }
            }

        }else{
            serve_id = "0"
        }

    }

    private fun imgClick() {
        // The stored flag remembers consent: on first use a dialog asks, and accepting saves true
        // and opens the picker, while declining only shows a toast.
        if (!getStoreRole()) {
            showAlert("", "为了更好的了解您的设备发生的故障情况，在您需要上传故障照片的时候，需要您允许使用摄像头和读取存储的权限。否则将无法上传图片，请问您继续授权吗？", {
                saveStoreRole(true)
                imgClickNext()
            }, {
                toast("APP未获得对应的权限，无法完成上传图片。")
            })
        }else{
            imgClickNext()
        }
    }

    private fun imgClickNext(){
        // Single-image picker with a camera option; its result comes back to onActivityResult
        // under PictureConfig.CHOOSE_REQUEST.
        PictureSelector.create(this)
            .openGallery(PictureMimeType.ofImage())
            .maxSelectNum(1)// 最大图片选择数量
            .isCamera(true)// 是否显示拍摄按钮
            .selectionMode(PictureConfig.SINGLE)// 单选
            .imageEngine(GlideEngine.createGlideEngine())// 图片加载引擎
            .forResult(PictureConfig.CHOOSE_REQUEST)
    }

    // Shows the uploaded images and an add button on the first empty slot
    private fun imgBtnHidden() {
        binding.iBtn0.visibility = View.GONE
        binding.iBtn1.visibility = View.GONE
        binding.iBtn2.visibility = View.GONE

        // Filled slots show the remote image, built from a fixed host prefix plus the stored path.
        // The first empty slot shows the add icon and stops the loop, so later buttons stay
        // hidden, e.g. ["a", "", ""] shows a, then add, and hides iBtn2. Index 3 matches no
        // branch.
        for (index in 0..imgsArray.size) {
            if (index == 0 && imgsArray[index] == "") {
                binding.iBtn0.visibility = View.VISIBLE
                binding.iBtn0.setImageResource(R.drawable.icon_add)
                break
            } else if (index == 0) {
                binding.iBtn0.visibility = View.VISIBLE
                var imgstr = "http://images.example" + imgsArray[index]
                Glide.with(this).load(imgstr).into(binding.iBtn0)
            }
            if (index == 1 && imgsArray[index] == "") {
                binding.iBtn1.visibility = View.VISIBLE
                binding.iBtn1.setImageResource(R.drawable.icon_add)
                break
            } else if (index == 1) {
                binding.iBtn1.visibility = View.VISIBLE
                var imgstr = "http://images.example" + imgsArray[index]
                Glide.with(this).load(imgstr).into(binding.iBtn1)
            }
            if (index == 2 && imgsArray[index] == "") {
                binding.iBtn2.visibility = View.VISIBLE
                binding.iBtn2.setImageResource(R.drawable.icon_add)
                break
            } else if (index == 2) {
                binding.iBtn2.visibility = View.VISIBLE
                var imgstr = "http://images.example" + imgsArray[index]
                Glide.with(this).load(imgstr).into(binding.iBtn2)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            val selectList: List<LocalMedia> = PictureSelector.obtainMultipleResult(data)
            // maxSelectNum(1) means only the first picked item is used.
            val media = selectList[0]
            // On success the slot takes the returned url and imgBtnHidden redraws all buttons; on
            // failure only the message is shown and the slot keeps its old value.
            Api.uploadServePicture(media) { isOk, mes, data ->
                if (isOk) {
                    val url = data["url"] as String
                    imgsArray[imgBtnI] = url
                    imgBtnHidden()
                } else {
                    toast(mes)
                }
            }

            // Shows the local file in the tapped button right after the upload starts; a
            // successful upload later replaces it with the remote image through imgBtnHidden.
            var bitmap = BitmapFactory.decodeFile(media.realPath)
            listOf(binding.iBtn0, binding.iBtn1, binding.iBtn2)[imgBtnI].setImageBitmap(bitmap)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

}
