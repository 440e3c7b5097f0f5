/*
 * Lets the user pick a default customer type, 1 or 2, and submits it through
 * MyViewModel.fetchByType. showEmptyView sets up the header and seeds selectedType and the radio
 * buttons from the cached user info. showErrorView keeps selectedType in step with the radio group
 * and attaches the debounced save listener. That listener compares selectedType with the stored
 * default_custom_type before it submits anything. On success, SaveObserver shows a toast, posts a
 * default event-bus event and finishes the activity.
 */
package com.tortevik.module_user.ui

import android.view.View
import android.widget.Button
import android.widget.Checkable
import android.widget.LinearLayout
import androidx.activity.viewModels
import dagger.hilt.android.AndroidEntryPoint
import common.ktx.ioToMainWithLifecycle as io2Main
import app.util.EventBusHelper
import app.util.LogUtils
import app.util.ToastHelper
import com.tortevik.module_common.base.BaseActivity
import com.tortevik.module_common.data.network.BaseObserver
import com.tortevik.module_common.ktx.getClickTime
import com.tortevik.module_common.ktx.setClickTime
import com.tortevik.module_user.R
import com.tortevik.module_user.databinding.ActivityMyClientTypeBinding
import com.tortevik.module_user.help.UserHelper
import com.tortevik.module_user.vmodel.MyViewModel

@AndroidEntryPoint(BaseActivity::class)
class UpdateClientTypeActivity : Hilt_UpdateClientTypeActivity<ActivityMyClientTypeBinding>() {
    private var selectedType = 0//0-未选择 1-用户 2-公司

    private val viewModel: MyViewModel by viewModels()

    override fun createViewBinding(): ActivityMyClientTypeBinding {
        return ActivityMyClientTypeBinding.inflate(layoutInflater)
    }

    override fun showErrorView() {
        viewBinding.saveButton.run {
            // Any checked id other than the company button maps to 1, so a cleared group, which
            // reports -1, also yields 1.
            viewBinding.radioGroup.setOnCheckedChangeListener { group, checkedId ->
                selectedType = if(checkedId == R.id.rbtn_my_client_type_company) 2 else 1
            }

            setOnClickListener(SaveClickListener(this, 300L, this@UpdateClientTypeActivity))
        }
    }

    private class SaveClickListener(private val clickedView: View, private val debounceMillis: Long, private val activity: UpdateClientTypeActivity) : View.OnClickListener {
        override fun onClick(v: View) {
            val currentTime = System.currentTimeMillis()
            if (currentTime - clickedView.getClickTime() > debounceMillis || clickedView is Checkable) {
                clickedView.setClickTime(currentTime)

                (clickedView as Button?)?.let {
                    // There are three outcomes. Nothing chosen while the stored default is 0 only
                    // shows a warning toast. A missing default, or one that differs from
                    // selectedType, submits selectedType as a string: a default of 1 with a
                    // selection of 2 sends "2". An equal pair, such as 1 and 1, shows a
                    // duplicate-save toast and sends no request.
                    var defaultCustomType = UserHelper.getUserInfo()?.data?.default_custom_type
                    if(activity.selectedType == 0 && defaultCustomType != null
                        && defaultCustomType == 0){
                        ToastHelper.showToast("请先选择类型，再进行保存操作！")
                    } else if(defaultCustomType == null || defaultCustomType!=activity.selectedType){
                        // The request goes out with a loading message and is passed through the
                        // lifecycle-bound io2Main transform; SaveObserver dismisses the loading
                        // dialog through disLoadingDialog.
                        activity.showRxLoading(
                            activity.viewModel.fetchByType(activity.selectedType.toString()),
                            "正在提交... "
                        ).io2Main(activity)
                            .subscribe(SaveObserver(activity))
                    }else{
                        ToastHelper.showToast("本次选择的类型与原有的一致，请勿重复保存！")
                    }

                }
            }
        }
    }

    /**
     * Only the success path and dialog dismissal are overridden here; all other callbacks come
     * from BaseObserver.
     */
    private class SaveObserver(private val activity: UpdateClientTypeActivity) : BaseObserver<Any>() {
        override fun disLoadingDialog() {
            activity.dismissLoading()
        }

        override fun onSuccess(data: Any) {
            ToastHelper.showToast("保存成功")
            EventBusHelper.postDefaultEvent()
            activity.finish()
        }

    }
    override fun hideLoading() {

    }

    override fun showEmptyView() {
        viewBinding.header.run {
            titleText.visibility = View.VISIBLE
            titleText.text = "新建客户默认设置"
            leftArrowLayout.visibility = View.VISIBLE
            leftArrowLayout.setOnClickListener(BackClickListener(leftArrowLayout, 300L, this@UpdateClientTypeActivity))
        }

        var info = UserHelper.getUserInfo()?.data
        var customType = info?.custom_type
        var defaultCustomType = info?.default_custom_type
        // A missing default leaves selectedType at 0, the value the save listener treats as no
        // choice made.
        selectedType = defaultCustomType ?: 0
        LogUtils.logInfo("defaultCustomType===${defaultCustomType.toString()}, customType1===${customType?.contentToString()}")
        // The radios are pre-checked only when custom_type is present, the default is not 0, and
        // the default's string form is an element of custom_type; a default of 2 with custom_type
        // holding "1" and "2" checks the company radio and unchecks the user radio.
        if(customType!=null && (defaultCustomType==null || defaultCustomType!=0)) {
            customType?.let {
                if (it.contains(defaultCustomType.toString())) {
                    LogUtils.logInfo("defaultCustomType===${defaultCustomType.toString()}, customType2===${customType?.contentToString()}")
                    viewBinding.userRadio.isChecked = defaultCustomType == 1
                    viewBinding.companyRadio.isChecked = defaultCustomType == 2
                }
            }
        }

    }

    /**
     * A second tap within 300 ms of the click time stored on the arrow is ignored, so finish runs
     * only once per burst of taps.
     */
    private class BackClickListener(private val clickedView: View, private val debounceMillis: Long, private val activity: UpdateClientTypeActivity) : View.OnClickListener {
        override fun onClick(v: View) {
            val currentTime = System.currentTimeMillis()
            if (currentTime - clickedView.getClickTime() > debounceMillis || clickedView is Checkable) {
                clickedView.setClickTime(currentTime)

                (clickedView as LinearLayout?)?.let {
                    activity.finish()
                }
            }
        }
    }
}
