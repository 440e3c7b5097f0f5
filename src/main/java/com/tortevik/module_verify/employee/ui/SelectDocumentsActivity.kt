/*
 * Screen where the user picks whose identity to verify, self or customer, then moves on through
 * NextClickListener. The selection lives in selectType and the incoming channel code in
 * channelCode, and the listener reads both when the button is tapped.
 */
package com.tortevik.module_verify.employee.ui

import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.tortevik.module_common.base.BaseActivity
import com.tortevik.module_verify.R
import com.tortevik.module_verify.databinding.VerifySelectDocumentsBinding

/**
 * description : 选择实名信息 类型（本人、客户）
 */
@Route(path = "/activity_employee_verify/verify")
class SelectDocumentsActivity :
    BaseActivity<VerifySelectDocumentsBinding>() {

    /**
     * channelCode 为 "1" 时透传给下一步
     * */
    var channelCode = "4"

    /**
     * 1：本人 2：客户
     * */
    var selectType = 1

    override fun createViewBinding(): VerifySelectDocumentsBinding {
        return VerifySelectDocumentsBinding.inflate(layoutInflater)
    }

    override fun hideLoading() {
        // A missing extra falls back to "4", so only an explicit "1" is later forwarded.
        channelCode = intent.getStringExtra("request_dynamic_channel_code")?:"4"
    }

    override fun showEmptyView() {
        mViewBinding.titleBar.tvBaseHeaderTitle.visibility = View.VISIBLE
        mViewBinding.titleBar.lltBaseHeaderLeftArrow.visibility = View.VISIBLE
        mViewBinding.titleBar.lltBaseHeaderLeftArrow.setOnClickListener(BackClickListener(300, this))
        mViewBinding.titleBar.tvBaseHeaderTitle.text = "实名认证"
    }

    override fun showErrorView() {

        mViewBinding.rgMyClientTypeContainer.setOnCheckedChangeListener { _, checkedId ->
            selectType =
                if (checkedId == R.id.rb_verify_select_myself) 1
                else 2
        }

        mViewBinding.btnVerifyNextStep.setOnClickListener(NextClickListener(300, this))

    }
}
