/*
 * Drives the verification screens with native graphics, so the bitmap written in start is a real
 * PNG file. Before each test the photo picker's mock result is set to that one file, so every
 * upload (tap an add view, pick the first item of the source dialog) sends the same image and adds
 * a "file" row to the backend store. Tests count those rows to know an upload landed, and read
 * getVerifyParams for what CompanyVerifyActivity will send. They also step
 * CompanyVerifyStepActivity through its steps, checking the toast that blocks each one and at the
 * end the result screen and the admin's stored auth_status. stop clears the picker mock and sets
 * the face SDK mock back to false.
 */
package com.tortevik.module_verify

import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import backend.BackendServer
import com.sl.utakephoto.manager.UTakePhoto
import com.tencent.cloud.huiyansdkface.facelight.api.WbCloudFaceVerifySdk
import com.tortevik.module_common.R as CommonR
import com.tortevik.module_common.base.BaseActivity
import com.tortevik.module_verify.company.ui.CompanyVerifyActivity
import com.tortevik.module_verify.company.ui.CompanyVerifyStepActivity
import com.tortevik.module_verify.employee.ui.InputIDCardActivity
import com.tortevik.module_verify.employee.ui.SelectDocumentsActivity
import com.tortevik.module_verify.employee.ui.ShowVerifyResultActivity
import com.tortevik.wcy.admin.AdminTestSupport
import com.tortevik.wcy.admin.AdminTestSupport.app
import com.tortevik.wcy.admin.AdminTestSupport.click
import com.tortevik.wcy.admin.AdminTestSupport.lastToast
import com.tortevik.wcy.admin.AdminTestSupport.nextStarted
import com.tortevik.wcy.admin.AdminTestSupport.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

/** Choosing who is verified, and the company verification step by step up to the face check. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CompanyVerifyJobsTest {
    private lateinit var server: BackendServer

    @Before fun start() {
        server = AdminTestSupport.startSignedIn()
        val photo = File(app.cacheDir, "photo.png")
        // PNG is lossless, so the quality of 100 has no effect on the file.
        photo.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // Every picker request returns this one URI until stop clears the mock.
        UTakePhoto.setMockResult(listOf(Uri.fromFile(photo)))
    }

    @After fun stop() {
        UTakePhoto.setMockResult(null)
        // The face mock goes back to false because the step-by-step test sets it to true.
        WbCloudFaceVerifySdk.setMockResult(false)
        server.shutdown()
    }

    @Test fun theSubjectChosenGoesOnToTheIdentityForm() {
        val select = Robolectric.buildActivity(SelectDocumentsActivity::class.java).setup().get()
        click(select.mViewBinding.btnVerifyNextStep)
        val next = nextStarted(select)
        assertEquals(InputIDCardActivity::class.java.name, next.component!!.className)
        // getIntExtra's default of 0 separates a missing extra from the expected type 1.
        assertEquals(1, next.getIntExtra("extra_key_type", 0))
    }

    /** Picks "照片" in the source dialog; the picker answers with the test's photo, which is uploaded. */
    private fun upload(activity: BaseActivity<*>, view: View, done: () -> Boolean) {
        click(view)
        // Position 0 is the first entry of the source dialog.
        ShadowAlertDialog.getLatestAlertDialog().listView.performItemClick(null, 0, 0)
        // Uploaded, and the answer taken in (the screen's loading dialog closes after it).
        waitFor(10000) { done() && activity.loadingDialog?.isShowing != true }
    }

    @Test fun theOlderScreenSendsTheFrontOfTheIdCardAsTheFront() {
        val activity = Robolectric.buildActivity(CompanyVerifyActivity::class.java).setup().get()
        val files = { server.store.where("file") { true } }
        // company_name appears in the params once the screen's first load has been taken in, and
        // uploading before that could be overwritten.
        waitFor { activity.getVerifyParams().containsKey("company_name") }
        upload(activity, activity.mViewBinding.ivVerifyCompanyPersonIdcard1Add) { files().size == 1 }
        upload(activity, activity.mViewBinding.ivVerifyCompanyPersonIdcard2Add) { files().size == 2 }
        // The rows come back in upload order, so the first is the front and the second the back,
        // each sent as "upload/<id>".
        val (front, back) = files().map { "upload/${it["id"]}" }
        // Comparing the pairs checks card_f and card_b together.
        assertEquals(front to back, activity.getVerifyParams()["card_f"] to activity.getVerifyParams()["card_b"])
    }

    @Test fun theOlderScreenAsksForTheIdCardWhenANewCompanyTapsNextWithoutIt() {
        shadowOf(app as android.app.Application).grantPermissions(android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(app.getSystemService(android.content.Context.LOCATION_SERVICE) as android.location.LocationManager).setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true)
        // A blank company name makes the screen treat the account as a new company.
        server.store.userByMobile(AdminTestSupport.ADMIN)!!["company_name"] = ""
        val activity = Robolectric.buildActivity(CompanyVerifyActivity::class.java).setup().get()
        // The loading dialog closing marks the end of the first load, so the tap tests validation
        // and not a screen still loading.
        waitFor { activity.loadingDialog?.isShowing == false }
        click(activity.mViewBinding.btnVerifyNextStep)
        waitFor { ShadowToast.showedToast("请先将资料上传完成，再点击下一步") }
    }

    @Test fun theOlderScreenSendsTheSecondLegalPersonTypeAsItsAuthType() {
        shadowOf(app as android.app.Application).grantPermissions(android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(app.getSystemService(android.content.Context.LOCATION_SERVICE) as android.location.LocationManager).setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true)
        // Gives the admin a name and ID number on record before the screen loads.
        server.store.userByMobile(AdminTestSupport.ADMIN)!!["auth_info"] = mapOf("truename" to "张三", "idcard" to "110101199001011234")
        val activity = Robolectric.buildActivity(CompanyVerifyActivity::class.java).setup().get()
        waitFor { activity.getVerifyParams().containsKey("company_name") }
        click(activity.mViewBinding.rbtnVerifyCompanyTypeCompanyLegalperson2)
        click(activity.mViewBinding.btnVerifyNextStep)
        // The second legal-person radio button must be sent as auth_type "2".
        waitFor { activity.getVerifyParams()["auth_type"] == "2" }
    }

    @Test fun aCompanyIsVerifiedStepByStepUpToTheFace() {
        val activity = Robolectric.buildActivity(CompanyVerifyStepActivity::class.java).setup().get()
        val b = activity.mViewBinding
        val files = { server.store.where("file") { true }.size }
        // Counts already in the store are taken first, so later waits compare against before + n.
        val before = files()
        waitFor { b.groupVerify1.visibility == View.VISIBLE }
        click(b.btnNext)
        // No waitFor here: with nothing uploaded, the refusal toast is shown during the click.
        assertEquals("请先将资料上传完成，再点击下一步", lastToast())

        upload(activity, b.ivVerify1UploadCompanyBusinessLicense) { files() == before + 1 }
        b.edVerify1CompanyName.setText("演示公司"); b.edVerify1BusinessLicenseNum.setText("91310000MA1FL0001X"); b.edVerify1Name.setText("张三")
        click(b.btnNext)
        waitFor { b.groupVerify2.visibility == View.VISIBLE }
        upload(activity, b.ivVerify2UploadIdCardFront) { files() == before + 2 }
        upload(activity, b.ivVerify2UploadIdCardVerso) { files() == before + 3 }
        b.edVerify2IdCardNum.setText("110101199001011234")
        // Choosing the legal-person option brings in the check that the names match.
        b.radioGroupVerify2.check(R.id.rb_verify_2_legal_person)
        // The legal person named on the licence must be the one on the ID card.
        b.edVerify2IdCardName.setText("李四")
        click(b.btnNext)
        assertEquals("法人姓名跟身份证姓名不一致！", lastToast())

        b.edVerify2IdCardName.setText("张三")
        // Six face checks on one ID number within 24 h: no seventh.
        repeat(6) { server.store.add("face_log", mapOf("user_id" to 1, "idcard" to "110101199001011234")) }
        click(b.btnNext)
        waitFor { lastToast() == "请在24小时之后再验证或使用法人授权人验证" }

        // An ID number with no face_log rows gets past the limit.
        b.edVerify2IdCardNum.setText("110101199001015678")
        WbCloudFaceVerifySdk.setMockResult(true)
        click(b.btnNext)
        // First try on this ID: the 6-tries rule is shown and confirmed before the face check.
        var confirm: View? = null
        // Searches every shown dialog for one still showing with the hint's confirm button,
        // because earlier dialogs stay in the shown list.
        waitFor { ShadowDialog.getShownDialogs().firstNotNullOfOrNull { d -> d.findViewById<View>(CommonR.id.tv_dialog_base_hint_confirm)?.takeIf { d.isShowing } }.also { confirm = it } != null }
        click(confirm!!)
        var result: android.content.Intent? = null
        // Waits up to 10 s for the face check, whose mock passes, to start the result screen.
        waitFor(10000) { nextStarted(activity)?.also { result = it } != null }
        assertEquals(ShowVerifyResultActivity::class.java.name, result!!.component!!.className)
        assertEquals("common_verify_result_success", result!!.getStringExtra("common_verify_result_key"))
        // The backend marks the admin verified and saves the name from the ID step as truename.
        waitFor { server.store.userByMobile(AdminTestSupport.ADMIN)!!["auth_status"] == 1 }
        assertEquals("张三", server.store.userByMobile(AdminTestSupport.ADMIN)!!["truename"])
    }
}
