/*
 * Drives two activities in Robolectric against whatever Stands.startAll sets up before each test.
 * The first test fills ServeInfoActivity to create a repair order. It then reopens the same
 * activity with that order's fields as Intent extras, adds one picture through a faked picker
 * result and saves. orders reads the stored state back through Api.getServeList. The second test
 * registers sharing in ShareActivity with a code read from captured standard output, saves the
 * share picture and cancels, pressing each confirmation dialog's positive button along the way.
 */
package com.welnoro.app.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.welnoro.app.api.Api
import com.welnoro.app.api.Serve
import com.welnoro.app.databinding.ActivityShareBinding
import com.welnoro.app.utils.saveBindPhone
import com.welnoro.app.utils.saveStoreRole
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.PrintStream
import com.welnoro.start.Stands
import com.welnoro.start.Stands.until

@RunWith(RobolectricTestRunner::class)
class ServeShareTest {
    @Before
    fun standIns() = Stands.startAll()

    /**
     * Turns Api.getServeList's callback into a return value. list starts null, so any delivered
     * answer, even an empty list, ends the wait.
     */
    private fun orders(phone: String): List<Serve> {
        var list: List<Serve>? = null
        Api.getServeList(phone) { list = it }
        until { list != null }
        return list!!
    }

    @Test
    fun editedOrderKeepsItsProductAndTakesAPictureInTheTappedSlot() {
        saveBindPhone("13800000026")
        saveStoreRole(true)
        val new = Robolectric.buildActivity(ServeInfoActivity::class.java).setup().get()
        new.binding.nameEt.setText("张三")
        new.binding.phoneEt.setText("13900000026")
        new.binding.addressEt.setText("上海")
        new.binding.confirmButton.performClick() // before the product list has come
        // A confirm with name, phone and address filled but no product chosen yet is answered with
        // this toast.
        assertEquals("请您选择产品类型", ShadowToast.getTextOfLatestToast())
        until { new.productdata.size == 3 }
        // productI is set only once productdata holds three rows, so index 1 points at a loaded
        // product. The saved order checks it below as product_id "2".
        new.productI = 1 // 便携式充电枪, as the product sheet's second row sets it
        new.binding.confirmButton.performClick()
        until { orders("13800000026").isNotEmpty() }

        // copy gives a local order whose error_image names one earlier picture. The extras below
        // carry its fields, so the second activity opens on that order's serve_id.
        val o = orders("13800000026")[0].copy(error_image = "/uploads/old.jpg")
        val intent = Intent().putExtra("serve_id", o.id).putExtra("username", o.username).putExtra("mobile", o.mobile)
            .putExtra("address", o.address).putExtra("product_id", o.product_id).putExtra("product_name", o.product_name)
            .putExtra("error_image", o.error_image).putExtra("status", o.status)
        val page = Robolectric.buildActivity(ServeInfoActivity::class.java, intent).setup().get()
        until { page.productdata.size == 3 }
        page.binding.iBtn1.performClick() // the add button after the one picture
        val picked = File.createTempFile("fault", ".jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        val media = LocalMedia().apply { realPath = picked.path; mimeType = "image/jpeg" }
        // Answers the picker the tap started, with RESULT_OK and one LocalMedia whose realPath is
        // the three-byte temp file.
        shadowOf(page).receiveResult(shadowOf(page).nextStartedActivityForResult.intent, Activity.RESULT_OK,
            PictureSelector.putIntentResult(arrayListOf(media)))
        // iBtn2 turning visible shows that the picked picture took the slot.
        until { page.binding.iBtn2.visibility == View.VISIBLE }
        page.binding.confirmButton.performClick()
        // A comma in error_image shows the new upload was joined to the old path. The assertion
        // below also requires the old path to come first.
        until { orders("13800000026")[0].error_image.contains(",") }
        val saved = orders("13800000026")[0]
        assertEquals("2", saved.product_id)
        assertTrue(saved.error_image.startsWith("/uploads/old.jpg,/uploads/farepair/"))
    }

    @Test
    fun ownerRegistersSharingThenCancelsIt() {
        saveBindPhone("13800000036")
        // System.out is swapped for an auto-flushing stream so the verification code printed for
        // 13800000036 can be read. It is put back once the code line appears.
        val out = ByteArrayOutputStream()
        val stdout = System.out
        System.setOut(PrintStream(out, true))
        val controller = Robolectric.buildActivity(ShareActivity::class.java, Intent().putExtra("sn", "SHARE0036")).setup()
        val page = controller.get()
        // Binds the views of the layout that the activity placed as the first child of its content
        // root.
        val b = ActivityShareBinding.bind(page.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0))
        until { b.linearLayout1.visibility == View.VISIBLE }
        b.codeBtn.performClick()
        until { out.toString().contains("13800000036 验证码") }
        System.setOut(stdout)
        // The digit run after the phone and 验证码 is the code: output holding "13800000036 验证码 4821"
        // fills in 4821.
        b.codeEt.setText(Regex("13800000036 验证码 (\\d+)").find(out.toString())!!.groupValues[1])
        b.pwdEt.setText("123456")
        b.confirmButton.performClick()
        until { page.alertDialog?.isShowing == true }
        // Confirms the dialog raised by the register confirm, after which linearLayout2 is
        // awaited.
        page.alertDialog!!.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        until { b.linearLayout2.visibility == View.VISIBLE }
        b.gifIv.performLongClick() // save the share QR to the gallery
        // The long press opens a dialog whose positive button saves the picture, and the test then
        // waits for the saved toast.
        page.alertDialog!!.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        until { ShadowToast.getTextOfLatestToast() == "图片已保存到相册" }

        b.unbindTv.performClick()
        // Confirming the cancel dialog must finish the activity. The toast is read only once
        // isFinishing holds.
        page.alertDialog!!.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        until { page.isFinishing }
        assertEquals("注销成功", ShadowToast.getTextOfLatestToast())
    }
}
