/*
 * Shows a paged list of bills, with filter bars for clue owner, sort order and a screen dialog
 * that holds collection status and a keyword. Each filter change stores its value in a field and
 * calls loadData(true). loadData builds one request map from the page number and every current
 * filter and sends it through CompanySeaViewModel.getBillList. The observer then replaces or
 * appends the adapter's list and ends the SmartRefreshLayout refresh or load-more state. The
 * hideLoading, showEmptyView and showErrorView overrides set up the views and listeners and start
 * the first load whenever the base class calls them.
 */
package com.tortevik.wcy.employee.company.ui

import android.content.Intent
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.tortevik.module_common.base.BaseActivity
import com.tortevik.module_common.data.network.BaseObserver
import com.tortevik.module_common.data.network.BaseResponse
import com.tortevik.module_common.helper.OrderHelper
import com.tortevik.module_common.ktx.isNotEmptyString
import com.tortevik.module_common.ktx.logError
import com.tortevik.module_common.utils.LabelUtil
import com.tortevik.module_common.widget.LinearSpaceItemDecoration
import com.tortevik.module_data.main.Labels
import com.tortevik.wcy.R
import com.tortevik.wcy.databinding.ActivityBillBinding
import com.tortevik.wcy.employee.company.adapter.BillAdapter
import com.tortevik.wcy.employee.company.data.entity.BillBean
import com.tortevik.wcy.employee.company.vmodel.CompanySeaViewModel
import com.tortevik.wcy.employee.company.vmodel.factory.CompanySeaFactory
import company.CompanyApi
import app.company.api.CompanyRepository
import common.ktx.bind
import common.ktx.hideKeyboard
import app.util.ActionThrottle
import app.util.ActivityUtil
import app.util.CollectionUtil
import app.util.JsonBodyFactory
import app.util.ResourceUtil as ResUtils
import app.util.ScreenUtil
import app.util.ToastHelper
import com.scwang.smart.refresh.layout.api.RefreshLayout

class BillActivity : BaseActivity<ActivityBillBinding>() {
    private var clueOwnerId: String? = null
    private var orderId: String? = null
    private var keyword: String? = null
    /**
     * A value of -1 means no collection-status filter, and loadData then leaves the
     * collection_status key out of the request.
     */
    private var collectionStatus: Int = -1

    /**
     * Built lazily on first use, for example by dismissAll in showEmptyView or by a dialog
     * callback. Its three callbacks open this activity's clue-owner, order and screen dialogs,
     * each anchored under its own header cell.
     */
    private val orderHelper by lazy {
        mViewBinding.orderLayout.run {
            OrderHelper(root,
                clueOwnerCallback = this@BillActivity::showClueOwnerDialog,
                orderCallback = this@BillActivity::showOrderDialog,
                screenCallback = this@BillActivity::showScreenDialog,
            )
        }
    }
    /**
     * Last page that loaded successfully. Load-more requests the page after it.
     */
    private var currentPage = 1
    private val adapter: BillAdapter by lazy {
        BillAdapter(arrayListOf())
    }

    private val viewModel: CompanySeaViewModel by lazy {
        ViewModelProvider(
            this, CompanySeaFactory(
                CompanyApi.getInstance(CompanyRepository.getInstance())
            )
        ).get(CompanySeaViewModel::class.java)
    }

    override fun createViewBinding() = ActivityBillBinding.inflate(layoutInflater)

    private fun loadData(isRefresh: Boolean) {
        // A refresh always asks for page 1. With currentPage = 3, a load-more asks for page 4.
        // currentPage becomes 4 only in onSuccess, so after a failure the next load-more asks for
        // page 4 again.
        val mPage = if (isRefresh) 1 else currentPage + 1
        val requestMap = mutableMapOf<String, String>()
        requestMap["page"] = mPage.toString()
        // This page size is the same 15 that onSuccess uses to detect the last page, so change
        // both together.
        requestMap["limit"] = 15.toString()
        // A filter is sent only when it has a value, so clearing a filter to null or empty removes
        // its key from the request and does not send a blank one.
        if (clueOwnerId.isNotEmptyString()) clueOwnerId?.let { requestMap["rbac_type"] = it }
        if (orderId.isNotEmptyString()) requestMap["order"] = orderId ?: ""
        if (collectionStatus != -1) requestMap["collection_status"] = collectionStatus.toString()
        if (keyword.isNotEmptyString()) requestMap["keywords"] = keyword ?: ""
        viewModel.getBillList(JsonBodyFactory.create(requestMap)).bind(this)
            .subscribe(object : BaseObserver<BillBean>() {
                override fun onSuccess(data: BillBean) {
                    // Only a successful response moves the page pointer.
                    currentPage = mPage
                    if (isRefresh) {
                        //刷新成功
                        mViewBinding.smartRefreshLayout.finishRefresh(true)
                        // Clears an earlier no-more-data state, so load-more works again after the
                        // list is refreshed.
                        mViewBinding.smartRefreshLayout.resetNoMoreData()
                        // A null list becomes an empty one, which lets the adapter show its empty
                        // view.
                        adapter.setList(data.list ?: arrayListOf())
                    } else {
                        //更多加载
                        if (CollectionUtil.isNotEmpty(data.list)) {
                            mViewBinding.smartRefreshLayout.finishLoadMore(true)
                            adapter.addData(data.list ?: arrayListOf())
                        }
                        // A short page marks the end of the list. For example, 7 items (7 < 15) or
                        // an empty list (0 < 15) ends it, while exactly 15 items allows another
                        // load-more.
                        if ((data.list?.size ?: 0) < 15) {
                            mViewBinding.smartRefreshLayout.finishLoadMoreWithNoMoreData()
                        }
                    }
                }

                // The same observer serves refresh and load-more, so both indicators are stopped
                // with a failure flag.
                override fun onRxFailure(e: Throwable) {
                    ToastHelper.showToastResId(R.string.net_error_hint)
                    mViewBinding.smartRefreshLayout.finishRefresh(false)
                    mViewBinding.smartRefreshLayout.finishLoadMore(false)
                }

                override fun onServerFailure(data: BaseResponse<BillBean>) {
                    // Keeps the base server-error handling, then stops both indicators just as a
                    // network failure does.
                    super.onServerFailure(data)
                    mViewBinding.smartRefreshLayout.finishRefresh(false)
                    mViewBinding.smartRefreshLayout.finishLoadMore(false)
                }
            })
    }

    private fun loadDataByClueOwner(selectClueOwnerId: String?) {
        logError(TAG + "loadDataByClueOwner() clueOwnerId = ${clueOwnerId}, selectClueOwnerId = $selectClueOwnerId")
        // Picking the current selection again, including null when the current value is null,
        // sends no duplicate request.
        if (selectClueOwnerId == clueOwnerId) return
        clueOwnerId = selectClueOwnerId
        loadData(true)
    }

    private fun loadDataByOrder(selectOrderId: String?) {
        logError(TAG + "loadDataByOrder() orderId = ${orderId}, selectOrderId = $selectOrderId")
        if (selectOrderId == orderId) return
        orderId = selectOrderId
        loadData(true)
    }

    private fun loadDataByScreen(labelsMap: Map<String, List<Labels>>, keyword: String?) {
        logError(TAG + "loadDataByScreen() labelsMap = $labelsMap, keyword = $keyword")
        // Reset first, so a screen result with no status label removes the filter and does not
        // keep the old one.
        collectionStatus = -1
        val statuses = labelsMap["收款状态"]
        // Only the id of the first label in this group is used as the filter value.
        if (statuses != null && !CollectionUtil.isEmpty(statuses)) collectionStatus = statuses[0].id
        this.keyword = keyword
        loadData(true)
    }

    override fun hideLoading() {
        // Registers label events, then loads page 1.
        LabelUtil.registerEvents()
        loadData(true)
    }


    private fun showClueOwnerDialog() {
        logError(TAG + "showClueOwnerDialog() 被调用")
        // checkLife lets the helper check that the activity is still valid. checkAction shows the
        // chosen name in the header before it reloads.
        orderHelper.showClueOwnerDialog(this,
            anchor = mViewBinding.orderLayout.clCustomerSubLayout,
            checkLife = {
                ActivityUtil.isActivityValid(this)
            },
            checkAction = { id, clueOwnerName ->
                mViewBinding.orderLayout.tvCustomerSubTxt.text = clueOwnerName
                loadDataByClueOwner(id)
            }
        )
    }

    private fun showOrderDialog() {
        logError(TAG + "showOrderDialog() 被调用")
        orderHelper.showOrderDialog(this,
            anchor = mViewBinding.orderLayout.clCustomerOverLayout,
            checkLife = {
                ActivityUtil.isActivityValid(this)
            },
            initData = {
                it.data.add(orderHelper.createTime)
                it.data.add(orderHelper.collectionTime)
            },
            checkAction = { id ->
                loadDataByOrder(id)
            }
        )
    }

    private fun showScreenDialog() {
        logError(TAG + "showScreenDialog() 被调用")
        orderHelper.showScreenDialog(this,
            anchor = mViewBinding.orderLayout.clCustomerStatus,
            checkLife = {
                ActivityUtil.isActivityValid(this)
            },
            initData = {
                it.data.add(orderHelper.receiptStatus)
            },
            initSearchView = {
                it.setTimeTitle("")
                it.setSearchTitle(hint = "请输入客户名称/联系方式/归属人")
            },
            checkAction = { labelsMap, _, _, keyword ->
                loadDataByScreen(labelsMap, keyword)
            }
        )
    }

    private fun onRefresh(refreshLayout: RefreshLayout) {
        loadData(true)
    }

    private fun onLoadMore(refreshLayout: RefreshLayout) {
        loadData(false)
    }

    private fun onItemClick(baseQuickAdapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        mViewBinding.root.hideKeyboard()
        // Guards against a stale position when the list has changed since the click.
        if (CollectionUtil.isEmpty(adapter.data) || position < 0 || position >= adapter.data.size)
            return
        // The click opens BillInfoActivity only when ActionThrottle passes with the 300L argument,
        // which keeps double taps from opening it twice. The bill id is passed as the "id" extra.
        if (ActionThrottle.isIntervalElapsed(300L)) {
            startActivity(Intent(this, BillInfoActivity::class.java).apply {
                putExtra("id", (adapter.data[position]).id)
            })
        }
    }

    override fun showEmptyView() {
        mViewBinding.commonHeader.apply {
            leftArrowLayout.isVisible = true
            titleText.isVisible = true
            titleText.text = "签单"
            rightIcon.isVisible = true
            rightIcon.setImageResource(R.mipmap.ic_statistic_blue_24)
        }
        mViewBinding.orderLayout.container.setBackgroundResource(R.color.base_header_bg)
        orderHelper.dismissAll()
        mViewBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        // Item spacing of 8, 8 and 12 dp is converted to pixels for LinearSpaceItemDecoration.
        val left = ScreenUtil.dpToPx(mViewBinding.recyclerView.context, 8f)
        val top = ScreenUtil.dpToPx(mViewBinding.recyclerView.context, 8f)
        val bottom = ScreenUtil.dpToPx(mViewBinding.recyclerView.context, 12f)
        mViewBinding.recyclerView.addItemDecoration(LinearSpaceItemDecoration(left, top, bottom))
        mViewBinding.recyclerView.adapter = adapter
        //添加空布局
        val view = layoutInflater.inflate(R.layout.common_data_empty_view, mViewBinding.root, false)
        view.setBackgroundColor(ResUtils.getColor(R.color.common_bgcolor_f8f8f8))
        adapter.setEmptyView(view)
    }

    override fun showErrorView() {
        mViewBinding.commonHeader.leftArrowLayout.setOnClickListener {
            if (ActionThrottle.isIntervalElapsed(300L)) {
                mViewBinding.root.hideKeyboard()
                finish()
            }
        }
        mViewBinding.commonHeader.rightIcon.setOnClickListener {
            if (ActionThrottle.isIntervalElapsed(300L)) {
                mViewBinding.root.hideKeyboard()
                startActivity(Intent(this, BillStatisticsActivity::class.java))
            }
        }
        // Pull-down runs loadData(true) and pull-up runs loadData(false).
        mViewBinding.smartRefreshLayout.setOnRefreshListener(this@BillActivity::onRefresh)
        mViewBinding.smartRefreshLayout.setOnLoadMoreListener(this@BillActivity::onLoadMore)
        mViewBinding.ivAddBill.setOnClickListener {
            if (ActionThrottle.isIntervalElapsed(300L)) {
                mViewBinding.root.hideKeyboard()
                startActivity(Intent(this, AddBillActivity::class.java))
            }
        }
        adapter.setOnItemClickListener(this@BillActivity::onItemClick)
    }

    override fun onDestroy() {
        // Hides the keyboard while the view is still attached, before the base teardown.
        mViewBinding.root.hideKeyboard()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // On each resume the no-more-data state is cleared and any pending refresh or load-more
        // indicator is finished.
        mViewBinding.smartRefreshLayout.setNoMoreData(false)
        mViewBinding.smartRefreshLayout.finishRefresh()
        mViewBinding.smartRefreshLayout.finishLoadMore()
    }
}
