/*
 * Shows the contacts of one customer on a clue detail screen, with adding a contact, calling one
 * and pull-to-refresh. The customer id starts unknown and arrives later through
 * onClientClueEntityUpdate or onClientClueIdUpdate. Both go through refreshData, which loads at
 * once while the fragment is resumed and otherwise sets a flag that onResume consumes, so a tab
 * that is not resumed makes no request until it is. loadData posts the customer id, fills the
 * adapter and the count header, and always ends the refresh indicator, whether it succeeds, fails
 * or has no id.
 */
package com.tortevik.wcy.employee.clue.ui

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import clue.ClueContactsView
import com.google.gson.Gson
import com.tortevik.module_call.help.CallDataHelper
import com.tortevik.module_call.manager.CallManager
import com.tortevik.module_common.base.BaseFragment
import com.tortevik.module_common.data.network.BaseObserver
import com.tortevik.module_common.data.network.BaseResponse
import com.tortevik.module_common.ktx.logError
import com.tortevik.wcy.R
import com.tortevik.wcy.databinding.FragmentContactsBinding
import com.tortevik.wcy.employee.clue.adapter.ContactsAdapter
import com.tortevik.wcy.employee.clue.data.entity.ClientClueDetailContactsEntity
import com.tortevik.wcy.employee.clue.data.entity.ClientClueDetailEntity
import com.tortevik.wcy.employee.clue.dialog.AddEditContactsDialog
import com.tortevik.wcy.employee.clue.vmodel.ClueViewModel
import dagger.hilt.android.AndroidEntryPoint
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import common.ktx.RxHelper
import app.util.ActionThrottle
import app.util.ResourceUtil as ResUtils
import app.util.ToastHelper

/**
 * description : 线索详情的联系人列表页面（第一个标签）
 * The Hilt base Hilt_ContactsFragment takes over once the app's Hilt components are in the build.
 */
@AndroidEntryPoint(BaseFragment::class)
class ContactsFragment : Hilt_ContactsFragment<FragmentContactsBinding>(), ClueContactsView {

    private val viewModel by viewModels<ClueViewModel>()
    private val adapter by lazy {
        ContactsAdapter(mutableListOf())
    }

    /**
     * -1 means no customer yet; loadData and the add button do nothing until a real id is set.
     */
    private var clientClueCustomerId = -1
    /**
     * Set when a refresh is asked for while not resumed, so the next resume makes one load however
     * many requests came in.
     */
    private var needsRefresh = false

    override fun createViewBinding(): FragmentContactsBinding {
        return FragmentContactsBinding.inflate(layoutInflater)
    }

    /**
     * 联系人加载；没有客户id时不请求
     */
    private fun loadData() {
        if (clientClueCustomerId == -1) {
            // The refresh still finishes here, so a pull started before the id is known does not
            // keep spinning.
            mViewBinding.refreshLayout.finishRefresh()
            return
        }
        val params = mutableMapOf<String, Any>()
        params["customer_id"] = clientClueCustomerId
        RxHelper.bindLifecycle(
            viewModel.getContactsList(Gson().toJson(params).toRequestBody("application/json".toMediaType())),
            this@ContactsFragment
        ).subscribe(object : BaseObserver<ClientClueDetailContactsEntity>() {
            override fun onSuccess(data: ClientClueDetailContactsEntity) {
                mViewBinding.refreshLayout.finishRefresh(true)
                // For example, three contacts give the header 联系人（3）.
                mViewBinding.textView.text = "联系人（${data.list.size}）"
                adapter.setDiffNewData(data.list)
            }

            // Both failure paths end the refresh as failed after a toast, and the adapter keeps
            // its previous rows.
            override fun onRxFailure(e: Throwable) {
                super.onRxFailure(e)
                ToastHelper.showToastResId(R.string.loading_exception)
                mViewBinding.refreshLayout.finishRefresh(false)
            }

            override fun onServerFailure(data: BaseResponse<ClientClueDetailContactsEntity>) {
                super.onServerFailure(data)
                ToastHelper.showToast(data.msg)
                mViewBinding.refreshLayout.finishRefresh(false)
            }
        })
    }

    override fun initView() {
        // 线索类型 2 时联系人可直接拨打
        adapter.mode = arguments?.getInt("clue_type") ?: 0
        mViewBinding.recyclerView.run {
            layoutManager = LinearLayoutManager(this@ContactsFragment.activity)
            adapter = this@ContactsFragment.adapter
        }
        adapter.setEmptyView(layoutInflater.inflate(R.layout.common_data_empty_view, mViewBinding.recyclerView, false).apply {
            setBackgroundColor(ResUtils.getColor(R.color.common_bgcolor_f8f8f8))
        })
        // The request carries no page, so the whole list arrives at once and only pull-to-refresh
        // is enabled.
        mViewBinding.refreshLayout.setEnableLoadMore(false)
    }

    override fun initListener() {
        // 新增联系人
        mViewBinding.imageView.setOnClickListener {
            val activity = activity ?: return@setOnClickListener
            // Needs a known customer and a tap at least 300 ms after the last accepted one; the
            // dialog's callback reloads the list.
            if (clientClueCustomerId != -1 && ActionThrottle.canClick(300L)) {
                AddEditContactsDialog.newInstance(1, clientClueCustomerId, null) {
                    loadData()
                }.show2(activity)
            }
        }
        // 拨打联系人
        adapter.addChildClickViewIds(R.id.btn_call)
        adapter.setOnItemChildClickListener { _, _, position ->
            val detailActivity = activity as? ClientClueDetailActivity ?: return@setOnItemChildClickListener
            CallManager.start(
                detailActivity, detailActivity.mGpsHelper,
                CallDataHelper.createCustomerDetailData(adapter.data[position].contact_mobile, 0)
            )
        }
        mViewBinding.refreshLayout.setOnRefreshListener { loadData() }
    }

    override fun refreshData() {
        logError("ContactsFragment - refreshData() 被调用 clientClueCustomerId = $clientClueCustomerId, isResumed = $isResumed")
        if (isResumed) {
            loadData()
        } else {
            needsRefresh = true
        }
    }

    override fun onClientClueEntityUpdate(clientClueDetailEntity: ClientClueDetailEntity?) {
        // 详情加载后才知道客户id
        val id = clientClueDetailEntity?.info?.id ?: return
        // Skipping an unchanged id avoids a reload each time the detail is updated for the same
        // customer.
        if (id != clientClueCustomerId) {
            clientClueCustomerId = id
            refreshData()
        }
    }

    override fun onClientClueIdUpdate(id: Int, customerId: Int) {
        // The first argument becomes the adapter mode and all rows are rebound to show it. The
        // list reloads even when the customer id is unchanged.
        adapter.mode = id
        adapter.notifyDataSetChanged()
        clientClueCustomerId = customerId
        refreshData()
    }

    override fun onResume() {
        super.onResume()
        if (needsRefresh) {
            needsRefresh = false
            loadData()
        }
    }

    /**
     * The pager passes the list's filters too; the contacts tab reads only the clue type.
     */
    companion object factory {
        fun newInstance(
            clueType: Int,
            customType: Int,
            keywords: String?,
            rbacType: String?,
            order: String?,
            filterCustomType: Int,
            callStatus: Int,
            customGrade: Array<String>?,
            customStatus: Array<String>?,
            numberSource: Int,
            dataSource: Int
        ): ContactsFragment {
            return ContactsFragment().apply {
                arguments = Bundle().apply {
                    // Only the clue type and custom type go into the bundle; initView reads
                    // clue_type.
                    putInt("clue_type", clueType)
                    putInt("custom_type", customType)
                }
            }
        }
    }
}
