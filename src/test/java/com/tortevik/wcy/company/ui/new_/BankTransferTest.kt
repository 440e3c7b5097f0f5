/*
 * Drives the bank-transfer top-up screens under Robolectric against an in-process backend that is
 * started signed in before each test and shut down after it. A small content provider registered
 * under the authority "gallery" answers any query with one row whose MediaStore DATA column points
 * at a three-byte file in the cache, so a picked content URI resolves to a real file the screen
 * can upload. Each test sets MatisseActivity.picked before tapping the receipt area. It then
 * answers the started picker with that selection or with a cancel. Finally it checks the toast and
 * the rows the backend stored in its "recharge" table.
 */
package com.tortevik.wcy.company.ui.new_

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.MediaStore
import app.permission.PermissionChecker
import backend.BackendServer
import com.tortevik.wcy.admin.AdminTestSupport
import com.tortevik.wcy.admin.AdminTestSupport.app
import com.tortevik.wcy.admin.AdminTestSupport.click
import com.tortevik.wcy.admin.AdminTestSupport.lastToast
import com.tortevik.wcy.admin.AdminTestSupport.waitFor
import com.tortevik.wcy.employee.administration.ui.RechargeActivity
import com.wheelpicker.BottomSheet
import com.zhihu.matisse.ui.MatisseActivity
import android.widget.Button
import org.robolectric.shadows.ShadowDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

/** Job: top up by bank transfer, the receipt picture uploaded with the order (which stays unpaid until checked). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2000dp")
class BankTransferTest {
    /**
     * Created fresh in start() and shut down in stop(), so no test sees another test's stored
     * orders.
     */
    private lateinit var server: BackendServer

    /** The gallery: one picture, answered with its file the way MediaStore does. */
    class Gallery : ContentProvider() {
        override fun onCreate() = true
        /**
         * Ignores the URI, projection, selection and sort, so every query for any image id yields
         * the same single row holding picture.path, which is how a caller reading the DATA column
         * gets a file path.
         */
        override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?): Cursor =
            MatrixCursor(arrayOf(MediaStore.Images.Media.DATA)).apply { addRow(arrayOf(picture.path)) }
        override fun getType(uri: Uri): String? = "image/jpeg"
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
    }

    /**
     * Assigned in start() before the provider is registered; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    companion object { lateinit var picture: File }

    @Before fun start() {
        server = AdminTestSupport.startSignedIn()
        // Written with three bytes so the upload has a non-empty file; the name is fixed, so each
        // test overwrites the file left by the previous one.
        picture = File(app.cacheDir, "receipt.jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        Robolectric.setupContentProvider(Gallery::class.java, "gallery")
        // Granted before any screen opens, so a camera-permission check made when the receipt area
        // is tapped passes without prompting.
        shadowOf(app as android.app.Application).grantPermissions(*PermissionChecker.cameraPermissions().toTypedArray())
    }
    @After fun stop() = server.shutdown()

    /**
     * The amount travels as the string "100" in "extra_data_money_num"; the stored order's money
     * comes back formatted as "100.00".
     */
    private fun open() = Robolectric.buildActivity(PayGongzhangDialogActivity::class.java,
        Intent(app, PayGongzhangDialogActivity::class.java).putExtra("extra_data_money_num", "100")).setup().get()

    @Test fun theReceiptIsUploadedWithTheOrderWhichStaysUnpaid() {
        val pay = open()
        // The account number is filled in from the backend asynchronously, so the test waits for
        // it before reading the company name shown beside it.
        waitFor { pay.binding.textView2.text.toString() == "6222000000000000" }
        assertEquals("演示公司", pay.binding.textView4.text.toString())

        // The picker answers with the picture; the preview replaces the prompt.
        MatisseActivity.picked = listOf(Uri.parse("content://gallery/images/1"))
        click(pay.binding.container)
        // Reads and removes the latest start-for-result recorded on the screen, so it must follow
        // the tap that launched the picker.
        val picker = shadowOf(pay).nextStartedActivityForResult
        assertEquals(MatisseActivity::class.java.name, picker.intent.component!!.className)
        // Answers the picker as if it returned OK with the picked URIs in Matisse's selection
        // extra; the screen then resolves the URI through the gallery provider to the cache file.
        shadowOf(pay).receiveResult(picker.intent, Activity.RESULT_OK,
            Intent().putParcelableArrayListExtra(MatisseActivity.EXTRA_RESULT_SELECTION, ArrayList(MatisseActivity.picked)))
        // A visible preview is the sign the selection was accepted.
        assertEquals(android.view.View.VISIBLE, pay.binding.imageView2.visibility)

        click(pay.binding.button)
        // The upload and submission go through the backend asynchronously, so the test waits until
        // the screen finishes itself.
        waitFor { pay.isFinishing }
        assertEquals("提交成功", lastToast())
        // single() also asserts that the one tap created exactly one order.
        val order = server.store.t("recharge").single()
        // This screen sends pay type "0", whereas the old top-up tested below sends the chosen
        // method's name.
        assertEquals("0", order["pay_type"])
        assertEquals("100.00", order["money"])
        // The voucher is the path the backend gave the uploaded receipt, not the local cache path.
        assertTrue((order["voucher"] as String).startsWith("upload/"))
        assertEquals(0, order["status"])
    }

    @Test fun theOldTopUpSendsTheChosenTransferMethod() {
        // This screen gets no amount extra; the amount is typed into its edit text instead.
        val old = Robolectric.buildActivity(RechargeActivity::class.java, Intent(app, RechargeActivity::class.java)).setup().get()
        // Until a transfer method is picked, the field shows the prompt text.
        assertEquals("请选择", old.viewBinding.tvUsernameCompany.text.toString())
        old.viewBinding.editText.setText("100")
        MatisseActivity.picked = listOf(Uri.parse("content://gallery/images/1"))
        click(old.viewBinding.relativeLayout4)
        val picker = shadowOf(old).nextStartedActivityForResult
        shadowOf(old).receiveResult(picker.intent, Activity.RESULT_OK,
            Intent().putParcelableArrayListExtra(MatisseActivity.EXTRA_RESULT_SELECTION, ArrayList(MatisseActivity.picked)))
        click(old.viewBinding.button)
        // Amount and receipt are both set, so this refusal comes only from the missing transfer
        // method.
        assertEquals("转账方式不能为空！", lastToast())
        // The picker offers the loaded ways; its confirm button takes the first.
        waitFor { click(old.viewBinding.relativeLayout5); ShadowDialog.getLatestDialog() is BottomSheet }
        ShadowDialog.getLatestDialog().window!!.decorView.touchables.filterIsInstance<Button>().last().performClick()
        assertEquals("演示银行", old.viewBinding.tvUsernameCompany.text.toString())
        click(old.viewBinding.button)
        waitFor { old.isFinishing }
        // Only after a method is picked does exactly one order exist, and its pay_type holds the
        // method's name.
        assertEquals("演示银行", server.store.t("recharge").single()["pay_type"])
    }

    /**
     * Checks the picker itself rather than a faked result: with picked set, a MatisseActivity
     * built from each screen's recorded intent ends with RESULT_OK.
     */
    @Test fun bothReceiptPickersOpen() {
        // Set before either screen starts its picker, so both built pickers find a selection.
        MatisseActivity.picked = listOf(Uri.parse("content://gallery/images/1"))
        val old = Robolectric.buildActivity(RechargeActivity::class.java, Intent(app, RechargeActivity::class.java)).setup().get()
        click(old.viewBinding.relativeLayout4)
        val pay = open()
        click(pay.binding.container)
        // Each screen keeps its own record of started activities, so old and pay each yield their
        // own picker intent.
        for (screen in listOf(old, pay)) {
            val picker = Robolectric.buildActivity(MatisseActivity::class.java, shadowOf(screen).nextStartedActivityForResult.intent).setup().get()
            assertEquals(Activity.RESULT_OK, shadowOf(picker).resultCode)
        }
    }

    @Test fun withoutAReceiptNothingIsSent() {
        val pay = open()
        // With no receipt chosen, the submit is refused before any request is made, which leaves
        // the recharge table empty.
        click(pay.binding.button)
        assertEquals("请先上传付款回执!", lastToast())
        assertTrue(server.store.t("recharge").isEmpty())
        // A cancelled pick keeps the prompt.
        MatisseActivity.picked = null
        click(pay.binding.container)
        val picker = shadowOf(pay).nextStartedActivityForResult
        // The cancel carries no data intent, so the screen receives null data.
        shadowOf(pay).receiveResult(picker.intent, Activity.RESULT_CANCELED, null)
        // textView1 still being visible means no preview replaced the prompt.
        assertEquals(android.view.View.VISIBLE, pay.binding.textView1.visibility)
    }
}
