/*
 * Shows a contact screen with a back arrow, a title and a fixed phone number, and wires taps on
 * them to BackClickListener and DialClickListener.
 */
package com.tortevik.wcy.employee.my.ui

import android.view.View
import com.tortevik.module_common.base.BaseActivity
import com.tortevik.wcy.databinding.ActivityContactUsBinding

class ContactUsActivity : BaseActivity<ActivityContactUsBinding>() {
    override fun createViewBinding(): ActivityContactUsBinding {
        return ActivityContactUsBinding.inflate(layoutInflater)
    }

    public override fun hideLoading() {
        // Keep this number the same as the one DialClickListener dials.
        mViewBinding.tvCompany.text = "12300000000"
    }

    override fun showEmptyView() {
        mViewBinding.layoutHeader.apply {
            leftArrowLayout.visibility = View.VISIBLE
            titleText.visibility = View.VISIBLE
            titleText.text = "联系我们"
        }
    }

    override fun showErrorView() {
        mViewBinding.layoutHeader.leftArrowLayout.setOnClickListener(
            BackClickListener(300, this)
        )
        mViewBinding.tvCompany.setOnClickListener(
            DialClickListener(
                300,
                this
            )
        )
    }
}
