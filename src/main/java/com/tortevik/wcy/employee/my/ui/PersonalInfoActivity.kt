/*
 * Lets a signed-in employee view and edit a profile made of nickname, email, gender and avatar.
 * initData loads the cached user into the fields and views, initListener wires the gender picker,
 * the avatar picker and the save button, and onActivityResult takes the picked image. The avatar
 * is uploaded as soon as it is picked, and only its returned URL is kept. The fields avatarUrl,
 * nickname, gender and email are the shared state: initData fills them, edits overwrite them, and
 * the save button sends all four through MyViewModel.updateProfile.
 */
package com.tortevik.wcy.employee.my.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.provider.MediaStore
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import com.tortevik.module_common.base.BaseActivity
import com.tortevik.module_common.data.network.BaseObserver
import com.tortevik.module_common.data.network.BaseResponse
import com.tortevik.module_common.permission.CameraPermissionUtil
import com.tortevik.module_data.user.UserInfo
import com.tortevik.module_user.help.UserHelper
import com.tortevik.wcy.databinding.ActivityPersonalInfoBinding
import com.tortevik.module_data.user.UrlBean
import com.tortevik.wcy.employee.my.vmodel.MyViewModel
import com.tortevik.wcy.employee.my.vmodel.factory.MyModelFactory
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import dagger.hilt.android.AndroidEntryPoint
import dialog.PickerDialog
import common.ktx.ioToMainWithLifecycle as bindLoading
import app.engine.GlideImageEngine
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.regex.Pattern
import employee.profile.EmployeeRepository
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import picker.DatePicker2
import picker.PickerCallback
import app.user.api.UserApiRepository
import app.util.ActionThrottle
import app.util.EventBusHelper
import app.util.ToastHelper

@AndroidEntryPoint
class PersonalInfoActivity : BaseActivity<ActivityPersonalInfoBinding>() {
    /**
     * Cached profile read in initData; when it is null the edit fields keep their defaults and the
     * views stay empty.
     */
    private var userInfo: UserInfo? = null

    /**
     * Local copy of the last picked image, kept so the preview can be loaded from disk once its
     * upload succeeds.
     */
    private var avatarFile: File? = null

    override fun createViewBinding(): ActivityPersonalInfoBinding {
        return ActivityPersonalInfoBinding.inflate(layoutInflater)
    }

    private lateinit var mViewModel: MyViewModel
    /**
     * Holds the existing avatar at first and the upload endpoint's URL after a pick; save sends
     * this value, not avatarFile.
     */
    private var avatarUrl: String? = null
    private var nickname: String? = null
    /**
     * Gender code as sent on save; stays "0" unless initData copies sex from the cached profile or
     * the picker changes the label.
     */
    private var gender: String = "0"
    private var email: String? = ""
    /**
     * The position of each label is its gender code, so "保密", "男" and "女" stand for 0, 1 and 2.
     */
    private var genderOptions: MutableList<String> = mutableListOf()

    fun initRequest() {
    }

    private fun initGenderOptions() {
        genderOptions.add("保密")
        genderOptions.add("男")
        genderOptions.add("女")
    }

    private fun matchesEmailPattern(email: String): Boolean {
        val pattern = Pattern.compile("^([\\w-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]" + "{1,3}\\.)|(([\\w-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$")
        val matcher = pattern.matcher(email)
        return matcher.matches()
    }

    fun createDialogBuilder(context: Context): DatePicker2.Builder {
        // Shared picker styling built from resource ids; callers add their own title and call
        // build.
        return DatePicker2.builder(context)
            .setTopBackgroundColor(ContextCompat.getColor(context, 2131099694))
            .setCancelTextColor(ContextCompat.getColor(context, 2131099694))
            .setSubmitTextColor(ContextCompat.getColor(context, 2131099788))
            .setTitleTextColor(ContextCompat.getColor(context, 2131099741))
            .setTextColorCenter(ContextCompat.getColor(this, 2131099794))
            .setTextColorOut(ContextCompat.getColor(this, 2131099795))
            .setTextSize(resources.getDimensionPixelSize(2131165518))
            .setTopBarHeight(resources.getDimensionPixelSize(2131166124))
            .setCancelText("取消")
            .setSubmitText("确定")
    }

    /**
     * onActivityResult compares against this value to tell the image picker's result apart from
     * other results.
     */
    private val imagePickRequestCode = 19

    override fun initData() {
        mViewBinding.toolbar.apply {
            titleText.visibility = View.VISIBLE
            titleText.text = "个人信息"
            leftArrowLayout.visibility = View.VISIBLE
            leftArrowLayout.setOnClickListener(object : View.OnClickListener {
                override fun onClick(it: View?) {
                    // Clicks are dropped unless ActionThrottle reports that the 300 ms interval
                    // has passed; the other click handlers use the same check.
                    if (!ActionThrottle.isIntervalElapsed(300L)) {
                        return
                    }
                    this@PersonalInfoActivity.finish()
                }
            })
        }
        // The factory passes the repositories to MyViewModel, whose updateProfile is used by the
        // save button.
        val myModelFactory =
            MyModelFactory(UserApiRepository.getInstance(EmployeeRepository.getInstance()))
        //得到PersonalInfoActivity的ViewModel
        mViewModel = ViewModelProvider(this, myModelFactory).get(MyViewModel::class.java)
        val user = UserHelper.getUserInfo()
        userInfo = user?.data
        if (userInfo != null) {
            userInfo?.let {
                // Seed the editable state from the profile, so a save that changes nothing sends
                // back the loaded values.
                avatarUrl = it.avatar
                nickname = it.user_nickname
                gender = it.sex.toString()
                email = it.user_email
                // phoneEditText shows the nickname and nameEditText the email, and the save
                // handler reads them back the same way.
                mViewBinding.phoneEditText.setText(it.user_nickname)
                mViewBinding.nameEditText.setText(it.user_email)
                // A sex value outside 0 to 2 leaves the gender label empty.
                when (it.sex) {
                    0 -> mViewBinding.textView.text = "保密"
                    1 -> mViewBinding.textView.text = "男"
                    2 -> mViewBinding.textView.text = "女"
                }
                // The same drawable is shown while the avatar loads and when the load fails.
                Glide.with(this@PersonalInfoActivity).load(it.avatar).placeholder(2131230969)
                    .error(2131230969).diskCacheStrategy(DiskCacheStrategy.ALL).into(mViewBinding.shapeableImageView)
            }
        }
        // Fills the labels the gender picker offers; the picker cannot be used until this has run.
        initGenderOptions()
    }

    private fun openImagePicker() {
        // Only one image can be picked, and the result comes back to onActivityResult under
        // imagePickRequestCode.
        Matisse.from(this)
            .choose(MimeType.ofImage(), false)
            .countable(true)
            .maxSelectable(1)
            .gridExpectedSize(resources.getDimensionPixelSize(2131165582))
            .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
            .thumbnailScale(0.85f)
            .imageEngine(GlideImageEngine())
            .autoHideToolbarOnSingleTap(true)
            .showSingleMediaType(true)
            .maxOriginalSize(10)
            .originalEnable(true)
            .forResult(imagePickRequestCode)

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled picks and results for other request codes are ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == imagePickRequestCode) {
            val result = Matisse.obtainResult(data)
            try {
                if (!result.isEmpty()) {
                    val proj = arrayOf(MediaStore.Images.Media.DATA)
                    // Resolves the picked content URI to a file path through the MediaStore DATA
                    // column of its first row.
                    val actualImageCursor = managedQuery(result[0], proj, null, null, null)
                    val actualImageColumnIndex = actualImageCursor
                        .getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
                    actualImageCursor.moveToFirst()
                    val img_path = actualImageCursor
                        .getString(actualImageColumnIndex)
                    avatarFile = File(img_path)
                    // Multipart form with one part named "image" that carries the file.
                    val requestBody = MultipartBody.Builder().setType(MultipartBody.FORM)
                    if (avatarFile != null) {
                        val body = avatarFile!!.asRequestBody("image/*".toMediaType())
                        requestBody.addFormDataPart("image", avatarFile?.name, body)
                    }
                    // Uploads on the io scheduler and delivers the result on the main thread;
                    // AutoDispose ends the subscription with the activity's lifecycle.
                    EmployeeRepository.getInstance().getUploadUrl(requestBody.build())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                        .subscribe(object : BaseObserver<UrlBean>() {
                            override fun onSuccess(data: UrlBean) {
                                // Only the URL is stored here, so the new avatar reaches the
                                // profile only when the user saves.
                                avatarUrl = data.url
                                Glide.with(this@PersonalInfoActivity).load(avatarFile)
                                    .into(mViewBinding.shapeableImageView)
                            }
                        })
                }
            } catch (e: Exception) {
                // If the lookup, the request building or the upload setup throws, the error is
                // printed and the avatar stays as it was.
                e.printStackTrace()
            }
        }
    }

    override fun initListener() {
        mViewBinding.apply {
            relativeLayout4.setOnClickListener(View.OnClickListener {
                if (!ActionThrottle.isIntervalElapsed(300L)) {
                    return@OnClickListener
                }
                // The current gender label is passed to the picker as its starting value.
                val date = textView.text
                val pd = createDialogBuilder(this@PersonalInfoActivity)
                    .setTitleText("请选择性别")
                    .build()
                PickerDialog.show(this@PersonalInfoActivity, date, genderOptions.toList(), pd,
                    object : PickerCallback<CharSequence> {
                        @SuppressLint("SetTextI18n")
                        override fun onPicked(
                            selectedIndex: Int,
                            selectedText: String?,
                            time: CharSequence?
                        ) {
                            // Only the label changes here; it becomes a gender code when the user
                            // saves.
                            setGenderText(selectedIndex, selectedText, time)
                        }

                        private fun setGenderText(selectedIndex: Int, selectedText: String?, time: CharSequence?) {
                            textView.text = selectedText
                        }

                    })
            })
            button.setOnClickListener(View.OnClickListener {
                if (!ActionThrottle.isIntervalElapsed(300L)) {
                    return@OnClickListener
                }
                // Email is checked only when the field is not empty, so an empty field passes and
                // keeps the earlier email.
                if (!TextUtils.isEmpty(nameEditText.text.toString())) {
                    if (!matchesEmailPattern(nameEditText.text.toString())) {
                        ToastHelper.showToast("邮箱格式不正确")
                        return@OnClickListener
                    }
                }
                // Input must be longer than one character, so one character keeps the loaded
                // nickname; email follows the same rule.
                if (phoneEditText.text.length > 1) {
                    nickname = phoneEditText.text.toString()
                }
                if (nameEditText.text.length > 1) email = nameEditText.text.toString()
                if (textView.text.isNotEmpty()) {
                    gender = textView.text.toString()
                    // Maps the label back to its code, for example "男" to "1"; any other text is
                    // sent as it is.
                    when (gender) {
                        "保密" -> gender = "0"
                        "男" -> gender = "1"
                        "女" -> gender = "2"
                    }
                }
                // Sends all four values together, so fields the user did not touch are sent with
                // their loaded values.
                mViewModel.updateProfile(avatarUrl.toString(),
                    nickname.toString(),
                    gender,
                    email.toString())
                    .bindLoading(this@PersonalInfoActivity)
                    .subscribe(object : BaseObserver<Any>() {
                        override fun onSuccess(data: Any) {
                            // Posts an EventBus event so other screens can refresh, then closes.
                            EventBusHelper.postDefaultEvent()
                            this@PersonalInfoActivity.finish()
                        }
                        override fun onSuccessData(data: BaseResponse<Any>) {
                            super.onSuccessData(data)
                            // Shows the server's message for the response.
                            ToastHelper.showToast(data.msg)
                        }

                        override fun onError(e: Throwable) {
                            super.onError(e)
                            // The screen also closes when the update fails.
                            this@PersonalInfoActivity.finish()
                        }
                    })
            })
            relativeLayout5.setOnClickListener(View.OnClickListener {
                if (!ActionThrottle.isIntervalElapsed(300L)) {
                    return@OnClickListener
                }
                // The picker opens only from the permission callback.
                CameraPermissionUtil.checkPermission(this@PersonalInfoActivity) {
                    openImagePicker()
                }
            })
        }
    }

}
