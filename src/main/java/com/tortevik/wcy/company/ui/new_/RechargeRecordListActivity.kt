/*
 * Shows a paged list of recharge records filtered by payment status, and lets the user cancel an
 * order or pay for one. Tab changes, pull-to-refresh and load-more all go through loadRecords. It
 * sends status, limit and page to the view model and subscribes a new RecordListObserver, which
 * clears or appends to the shared payRecords list behind the adapter. Cancelling asks for
 * confirmation first, and success reloads page one. Paying opens Alipay or a mini program; on
 * return through request code 17, or a resume with the stored flag set, the list reloads and a
 * default event is posted.
 */
package com.tortevik.wcy.company.ui.new_

import android.content.Intent
import android.text.TextUtils
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.tabs.TabLayout
import com.tortevik.module_common.base.BaseActivity
import com.tortevik.module_common.data.network.handler.error.ObserverImpl
import com.tortevik.module_common.data.network.init.ResponseThrowable
import com.tortevik.module_common.ktx.initHeader
import com.tortevik.module_common.utils.PreferenceUtils
import com.tortevik.wcy.R
import com.tortevik.wcy.company.adapter.RechargeRecordListAdapter
import com.tortevik.wcy.company.data.entity.PayRecordItem
import com.tortevik.wcy.company.data.entity.PayRecordList
import com.tortevik.wcy.company.vmodel.CompanyViewModel
import com.tortevik.wcy.company.vmodel.factory.CompanyModelFactory
import com.tortevik.wcy.databinding.ActivityRechargeRecordBinding
import app.dialog2.ConfirmDialog
import app.ixmelin.IxmeLinRepository
import app.pay.helper.launchMiniProgram
import app.pay.helper.openAlipay
import data.api.company.CompanyVoiceRepository
import common.ktx.composeWithLifecycle as withLifecycle
import app.util.EventBusHelper
import app.util.LogUtils
import java.util.concurrent.atomic.AtomicInteger

class RechargeRecordListActivity : BaseActivity<ActivityRechargeRecordBinding>() {

    /**
     * Tab positions 0 to 3 become status values 1, 2, 3 and 0 in onTabSelected.
     */
    private val tabTitles = listOf("成功", "失败", "待付款", "处理中")
    /**
     * Holds the last page that loaded, and it only moves forward when a load-more request
     * succeeds.
     */
    private var pageNumber = AtomicInteger(1)
    private var pageSize = 15
    /**
     * Starts at 1, so hideLoading selects tab index 0 (1 - 1 == 0).
     */
    private var statusFilter = 1
    /**
     * The adapter is given this same list, so the observer changes it in place and then calls
     * notifyDataSetChanged.
     */
    private val payRecords: MutableList<PayRecordItem> = mutableListOf()
    private val rechargeAdapter = RechargeRecordListAdapter(R.layout.item_recharge_record, payRecords)

    private val companyViewModel by lazy {
        ViewModelProvider(this, CompanyModelFactory(CompanyVoiceRepository.getInstance(IxmeLinRepository.getInstance())))
            .get(CompanyViewModel::class.java)
    }

    private val wechatPayPrefs = PreferenceUtils("is_start_wechat_pay", false)
    /**
     * Reads and writes the preference on each access; onResume checks it.
     */
    private var isWechatPayStarted: Boolean by wechatPayPrefs

    override fun createViewBinding(): ActivityRechargeRecordBinding =
        ActivityRechargeRecordBinding.inflate(layoutInflater)

    override fun initView() {
        mViewBinding.headerBinding.initHeader("充值记录") { finish() }
        mViewBinding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = rechargeAdapter
            rechargeAdapter.setEmptyView(R.layout.view_tearch_empty)
        }
    }

    override fun showErrorView() {
        mViewBinding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // The last tab maps to status 0, the others to position + 1
                statusFilter = tab?.position ?: 1
                // Worked cases: position 2 gives status 3 and position 3 gives status 0. A null
                // tab falls back to 1 and becomes status 2.
                if (statusFilter == 3) statusFilter = 0 else statusFilter++
                loadRecords(refresh = true)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {}
            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })

        mViewBinding.refreshLayout.setOnRefreshListener {
            loadRecords(refresh = true)
        }
        mViewBinding.refreshLayout.setOnLoadMoreListener {
            loadRecords(refresh = false)
        }

        rechargeAdapter.addChildClickViewIds(R.id.tv_cancel, R.id.tv_pay)
        rechargeAdapter.setOnItemChildClickListener { adapter, view, position ->
            val item = adapter.data[position] as PayRecordItem
            when (view.id) {
                R.id.tv_cancel -> confirmCancel(item)
                R.id.tv_pay -> payOrder(item)
            }
        }
    }

    override fun hideLoading() {
        tabTitles.forEachIndexed { index, title ->
            mViewBinding.tabLayout.newTab().apply {
                text = title
                // Only the tab at index statusFilter - 1 is added as selected; a status of 0 gives
                // -1, so no tab is selected then.
                mViewBinding.tabLayout.addTab(this, index, statusFilter - 1 == index)
            }
        }
        loadRecords(refresh = true)
    }

    private fun confirmCancel(item: PayRecordItem) {
        showConfirmDialog("请确认是否取消该订单?") {
            val params = mapOf("id" to "${item.id}")
            companyViewModel.submitVoiceRequest(params).withLifecycle(this).subscribe(CancelOrderObserver(this))
        }
    }

    fun loadRecords(refresh: Boolean) {
        if (refresh) {
            // A refresh restarts at page 1. Loading more requests the next page, and the counter
            // advances only once that page arrives.
            pageNumber.set(1)
            mViewBinding.refreshLayout.resetNoMoreData()
        }
        // For example, after pages 1 and 2 have loaded, pageNumber is 2, so load-more asks for
        // page 3.
        val page = if (refresh) 1 else pageNumber.get() + 1

        val params = mapOf(
            "status" to "$statusFilter",
            "limit" to "$pageSize",
            "page" to "$page"
        )
        // Each request gets its own observer, which keeps whether it was a refresh.
        companyViewModel.getPayRecords(params).withLifecycle(this).subscribe(RecordListObserver(refresh, this))
    }

    private fun showConfirmDialog(message: String, onConfirm: () -> Unit) {
        val dialog = ConfirmDialog(this, message)
        // With both cancel options off, the dialog closes only through its buttons.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.listener = ConfirmDialogCallback(onConfirm)
        dialog.show()
    }

    private fun payOrder(item: PayRecordItem) {
        // Types 1 and 3 open the pay URL with request code 17, and nothing happens if the URL is
        // empty. Types 2 and 4 start the mini program. Any other type is ignored.
        when (item.pay_type_int) {
            1, 3 -> if (!TextUtils.isEmpty(item.pay_url)) {
                openAlipay(item.pay_url, 17)
            }
            2, 4 -> launchMiniProgram(item.money, false, item.id)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        LogUtils.logInfo("requestCode==$requestCode, isStartZhifubaoPay==")
        LogUtils.logInfo("requestCode === 17")
        // 17 is the request code passed to openAlipay in payOrder.
        if (requestCode == 17) {
            loadRecords(refresh = true)
            EventBusHelper.postDefaultEvent()
        }
    }

    override fun onResume() {
        super.onResume()
        if (isWechatPayStarted) {
            // Clearing the flag first means this resume reloads only once, until the flag is set
            // true again.
            isWechatPayStarted = false
            loadRecords(refresh = true)
            EventBusHelper.postDefaultEvent()
        }
    }

    /**
     * On success, reloads page one with the current statusFilter.
     */
    class CancelOrderObserver(private val activity: RechargeRecordListActivity) : ObserverImpl<Any>(activity) {
        override fun onSuccess(data: Any) {
            activity.loadRecords(true)
        }
    }

    class RecordListObserver(private val isRefresh: Boolean, private val activity: RechargeRecordListActivity) : ObserverImpl<PayRecordList>(activity) {
        override fun onSuccess(data: PayRecordList) {
            if (isRefresh) {
                activity.mViewBinding.refreshLayout.finishRefresh()
                // A refresh replaces the rows. Load-more keeps them and appends.
                activity.payRecords.clear()
            } else {
                activity.pageNumber.incrementAndGet()
                activity.mViewBinding.refreshLayout.finishLoadMore()
            }

            // An empty page adds nothing and leaves the no-more-data state unchanged.
            data.list.takeIf { it.isNotEmpty() }?.let { list ->
                activity.payRecords.addAll(list)
                // A short page ends paging; for example, 10 rows with pageSize 15 turn load-more
                // off.
                if (list.size < activity.pageSize) {
                    activity.mViewBinding.refreshLayout.setNoMoreData(true)
                }
            }
            activity.rechargeAdapter.notifyDataSetChanged()
        }

        override fun onFailure(e: ResponseThrowable) {
            super.onFailure(e)
            // Both the refresh and the load-more indicators are stopped as failed, whichever
            // request this was.
            activity.mViewBinding.refreshLayout.finishRefresh(false)
            activity.mViewBinding.refreshLayout.finishLoadMore(false)
        }
    }

    /**
     * Turns the dialog's confirm callback into the given lambda; cancel does nothing.
     */
    class ConfirmDialogCallback(private val onConfirm: () -> Unit) : ConfirmDialog.ConfirmListener {
        override fun onConfirm2() = onConfirm()
        override fun onCancel() {}
    }
}
