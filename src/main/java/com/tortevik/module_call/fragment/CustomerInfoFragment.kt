/*
 * Shows the customer's info fields in an editable list and lets the host read or swap that list.
 * initView seeds the adapter from the fragment arguments, and getCustomerList hands back the
 * adapter's live list. setUserInfo points the adapter at a bean's baseInfoList and reports that
 * bean to onUserInfoChangedListener.
 */
package com.tortevik.module_call.fragment

import androidx.recyclerview.widget.LinearLayoutManager
import com.tortevik.module_call.data.entity.CallCustomerInfoList
import com.tortevik.module_call.data.entity.CallUserInfoBean
import com.tortevik.module_call.databinding.FragmentCustomerInfoBinding
import com.tortevik.module_common.adapter.CommonUserInfoAdapter
import com.tortevik.module_common.base.BaseFragment
import com.tortevik.module_common.widget.LinearSpaceItemDecoration
import com.tortevik.module_data.main.Communication
import common.ktx.KeyboardUtil
import app.util.ScreenUtil

class CustomerInfoFragment : BaseFragment<FragmentCustomerInfoBinding>() {

    private var adapter: CommonUserInfoAdapter? = null

    override fun initView() {
        // A missing or wrongly typed argument gives null here, so the adapter then starts on a new
        // empty list.
        val callCustomerInfoList = arguments?.getSerializable("args_call_customer_info_list") as? CallCustomerInfoList
        val infoList = callCustomerInfoList?.infoList

        mViewBinding.recyclerView.apply {
            layoutManager = LinearLayoutManager(activity)
            val start = ScreenUtil.dpToPx(context, 4f).toFloat()
            val end = ScreenUtil.dpToPx(context, 1f).toFloat()
            addItemDecoration(LinearSpaceItemDecoration(start, end, 0f))
            // The field is set first so that getCustomerList and setUserInfo reach the same
            // adapter the RecyclerView shows; the 3 is passed through to CommonUserInfoAdapter
            // unchanged.
            this@CustomerInfoFragment.adapter = CommonUserInfoAdapter(infoList ?: arrayListOf(), 3)
            adapter = this@CustomerInfoFragment.adapter
        }
    }

    override fun initData() {
    }

    override fun initListener() {
    }

    override fun onDestroyView() {
        // Hides the keyboard through the view's root before super.onDestroyView runs.
        KeyboardUtil.hideKeyboard(mViewBinding.root)
        super.onDestroyView()
    }

    fun getCustomerList() : MutableList<Communication> {
        // Returns the adapter's live list; before initView it returns a new empty list that is not
        // attached to any view.
        return adapter?.data ?: arrayListOf()
    }

    var onUserInfoChangedListener: OnUserInfoChangedListener? = null

    fun interface OnUserInfoChangedListener {
        fun onUserInfoChanged(userInfo: CallUserInfoBean)
    }

    /**
     * Shows the bean's own field list, so edits land in that bean, and tells the listener which
     * bean the list now edits.
     */
    fun setUserInfo(userInfo: CallUserInfoBean) {
        adapter?.setNewInstance(userInfo.baseInfoList)
        onUserInfoChangedListener?.onUserInfoChanged(userInfo)
    }

    override fun createViewBinding(): FragmentCustomerInfoBinding =
        FragmentCustomerInfoBinding.inflate(layoutInflater)
}
