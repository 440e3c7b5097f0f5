/*
 * Displays a verification outcome taken from the intent, and lets the user leave through the back
 * arrow or the confirm button, both of which call finishWithResult. hideLoading stores the result
 * key in resultStatus and picks the success or failure text list to fill the icon, title, body and
 * button. finishWithResult reads the same resultStatus to decide whether to report success.
 */
package com.tortevik.module_verify.employee.ui

import android.view.View
import com.tortevik.module_common.base.BaseActivity
import com.tortevik.module_verify.R
import com.tortevik.module_verify.databinding.VerifyActivityShowResultBinding
import app.util.EventBusHelper
import app.util.LogUtils

class ShowVerifyResultActivity: BaseActivity<VerifyActivityShowResultBinding>(){
    private var resultStatus = "common_verify_result_success"

    private var failureNextStepText = "重新验证"

    private val successSteps = arrayListOf("common_verify_result_success","验证成功","恭喜您已经验证通过，请点击完成退出操作","完成")
    /**
     * failureNextStepText is copied into this list at construction, so overriding it later from
     * the intent does not change element 3; hideLoading therefore uses the field directly.
     */
    private val failureSteps = arrayListOf("common_verify_result_failure","验证失败","验证结果失败，请重新上传正确的证件",failureNextStepText)
    override fun createViewBinding(): VerifyActivityShowResultBinding {
        return VerifyActivityShowResultBinding.inflate(layoutInflater)
    }

    override fun hideLoading() {
        LogUtils.logInfo("intent.extras ==== ${intent.extras}")
        val steps = intent.extras?.let { bundle ->
            resultStatus = bundle.getString("common_verify_result_key")!!
            failureNextStepText = bundle.getString("common_verify_result_failure_next_step_status_key") ?: "重新验证"
            if (resultStatus == "common_verify_result_success") successSteps else failureSteps
        }
        // Without extras, steps is null, so the failure icon shows and the texts are null. Because
        // resultStatus keeps its success default, the button text is steps?.get(3), which is also
        // null.
        mViewBinding.ivVerifyShowResultIcon.setImageResource(if (steps?.get(0)== "common_verify_result_success") R.drawable.verify_ic_result_success else R.drawable.verify_ic_result_failure)
        mViewBinding.tvVerifyShowResultTxt.text = steps?.get(1)
        mViewBinding.tvVerifyShowResultContent.text = steps?.get(2)
        mViewBinding.btnVerifyShowResultConfirm.text = if (resultStatus == "common_verify_result_success") steps?.get(3) else failureNextStepText
    }

    override fun showEmptyView() {
        mViewBinding.headerInputIdcard.tvBaseHeaderTitle.visibility = View.VISIBLE
        mViewBinding.headerInputIdcard.tvBaseHeaderTitle.text = "实名认证"
        mViewBinding.headerInputIdcard.lltBaseHeaderLeftArrow.visibility = View.VISIBLE
        mViewBinding.headerInputIdcard.lltBaseHeaderLeftArrow.setOnClickListener(ResultBackClickListener(mViewBinding.headerInputIdcard.lltBaseHeaderLeftArrow,300,this))
    }

    override fun showErrorView() {
        mViewBinding.btnVerifyShowResultConfirm.setOnClickListener(ResultConfirmClickListener(mViewBinding.btnVerifyShowResultConfirm,300,this))
    }

    fun finishWithResult(){
        // Only success sets result code 11010 and posts the default event; a failure just closes
        // the screen.
        if (resultStatus == "common_verify_result_success") {
            setResult(11010)
            EventBusHelper.postDefaultEvent()
        }
        finish()
    }
}
