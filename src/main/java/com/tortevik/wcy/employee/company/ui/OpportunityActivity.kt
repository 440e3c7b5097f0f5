/*
 * Shows a paged, filterable list of opportunities and lets the user open one, add one, or narrow
 * the list through the order bar's three dialogs. Every filter change (owner, order, stage,
 * status, keyword) goes through a method that stores the new value in a field and calls
 * loadData(true), which builds the request from all current fields and replaces the list. Pulling
 * up calls loadData(false), which appends the next page. Sale-stage data is fetched on its own and
 * kept in saleData; selectCallback fills the screen dialog if that dialog opens before the data
 * arrives. The list is set up in showEmptyView, click and refresh listeners in showErrorView, and
 * the first requests start in hideLoading.
 */
package com.tortevik.wcy.employee.company.ui

import android.content.Intent
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.tortevik.module_common.base.BaseActivity
import com.tortevik.module_common.data.network.BaseObserver
import com.tortevik.module_common.data.network.BaseResponse
import com.tortevik.module_common.entity.CommonScreenData
import com.tortevik.module_common.entity.CommonScreenItem
import com.tortevik.module_common.entity.CommonScreenSelectType
import com.tortevik.module_common.helper.OrderHelper
import com.tortevik.module_common.ktx.isNotEmptyString
import com.tortevik.module_common.ktx.logError
import com.tortevik.module_common.utils.LabelUtil
import com.tortevik.module_common.widget.LinearSpaceItemDecoration
import com.tortevik.module_data.main.Labels
import com.tortevik.wcy.R
import com.tortevik.wcy.databinding.ActivityOpportunityBinding
import com.tortevik.wcy.employee.company.adapter.OpportunityAdapter
import com.tortevik.wcy.employee.company.data.entity.Opportunity
import com.tortevik.wcy.employee.company.data.entity.OpportunityBean
import com.tortevik.wcy.employee.company.data.entity.SaleData
import com.tortevik.wcy.employee.company.vmodel.CompanySeaViewModel
import com.tortevik.wcy.employee.company.vmodel.factory.CompanySeaFactory
import app.company.api.CompanyRepository
import app.call.CallState
import app.util.ActionThrottle
import app.util.ActivityUtil
import app.util.CollectionUtil
import app.util.JsonBodyFactory
import app.util.ResourceUtil as ResUtils
import app.util.ScreenUtil
import app.util.ToastHelper
import company.CompanyApi
import common.ktx.KeyboardUtil
import common.ktx.bindLifecycle

class OpportunityActivity : BaseActivity<ActivityOpportunityBinding>() {

    /**
     * Built on first use and reads mViewBinding.order.root, so the binding must exist by then. Its
     * three callbacks open the owner, order and screen dialogs below.
     */
    private val orderHelper by lazy {
        OrderHelper(mViewBinding.order.root, clueOwnerCallback = { showClueOwnerDialog() }, orderCallback = {
            showOrderDialog()
        }, screenCallback = { showScreenDialog() })
    }

    /**
     * A null or empty value means no order parameter is sent.
     */
    private var orderId: String? = null
    /**
     * Sent as rbac_type when not empty; a null or empty value means no owner filter.
     */
    private var clueOwnerId: String? = null

    //过滤
    private var stageId = -1  //销售阶段 id
    private var statusId = -1  //当前状态 id
    private var keyword: String? = null  //关键字 搜索内容

    /**
     * Starts empty; loadData fills it through setList or addData.
     */
    private val adapter by lazy { OpportunityAdapter(ArrayList()) }

    /**
     * Registered as a property initializer because registerForActivityResult must be called before
     * the activity is started.
     */
    private val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        // 3001: the started page reports that data was updated
        if (it.resultCode == 3001) {

            //刷新数据.
            loadData(true)
        }
    }

    /**
     * init viewModel
     */
    private val viewModel by lazy {
        // The factory gives the view model its API instance. ViewModelProvider returns the same
        // instance across configuration changes.
        ViewModelProvider(
            this,
            CompanySeaFactory(
                CompanyApi.getInstance(CompanyRepository.getInstance())
            )
        ).get(CompanySeaViewModel::class.java)
    }

    /**
     * Stays null until loadSaleData succeeds. showScreenDialog checks it to decide whether it can
     * fill the stage list at once.
     */
    private var saleData: SaleData? = null

    /**
     * Set by showScreenDialog only when saleData was still null, then called from loadSaleData
     * once the stages arrive.
     */
    private var selectCallback: ((SaleData) -> Unit)? = null

    /**
     * The last page that loaded successfully. Load-more asks for page + 1, and the value changes
     * only inside onSuccess.
     */
    private var page = 1

    override fun createViewBinding(): ActivityOpportunityBinding = ActivityOpportunityBinding.inflate(layoutInflater)

    override fun showErrorView() {

        // Both clicks are ignored if another came within 300 ms, so a double tap cannot finish
        // twice or open two add pages.
        mViewBinding.header.leftArrowLayout.setOnClickListener {
            //判断当前是否有连续点击
            if (ActionThrottle.isIntervalElapsed(300)) {
                KeyboardUtil.hideKeyboard(mViewBinding.root)
                finish()
            }
        }

        mViewBinding.refreshLayout.setOnRefreshListener { loadData(true) }
        mViewBinding.refreshLayout.setOnLoadMoreListener { loadData(false) }

        mViewBinding.shadowLayout.setOnClickListener {
            if (ActionThrottle.isIntervalElapsed(300)) {
                KeyboardUtil.hideKeyboard(mViewBinding.root)
                // Launched through resultLauncher so that a 3001 result from the add page reloads
                // from page 1.
                resultLauncher.launch(Intent(this, AddOpportunityActivity::class.java))
            }
        }

        adapter.setOnItemClickListener(::handleItemClick)
    }

    private fun handleItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // The keyboard is hidden even when the click is then ignored by the checks below.
        KeyboardUtil.hideKeyboard(mViewBinding.root)

        if (CollectionUtil.isCollectionEmpty(adapter.data)) return
        // Guards against a stale position once the list has been replaced by a refresh.
        if (position < 0 || position >= adapter.data.size) return

        if (ActionThrottle.isIntervalElapsed(300)) {
            val intent = Intent(this, OpportunityInfoActivity::class.java)
            // The detail page receives only the opportunity id, under the "id" key.
            intent.putExtra("id", (adapter.data[position] as Opportunity).id)
            startActivity(intent)
        }
    }

    override fun hideLoading() {
        LabelUtil.registerEvents()
        // Stage data and the first page are requested at the same time and may return in either
        // order.
        loadSaleData()
        //加载生意数据
        loadData(true)
    }

    private fun loadSaleData() {
        viewModel.getSaleData().bindLifecycle(this).subscribe(object : BaseObserver<SaleData>() {
            override fun onSuccess(data: SaleData) {
                this@OpportunityActivity.saleData = data
                // Fills a screen dialog that was opened before this data arrived.
                selectCallback?.invoke(data)
            }
        })
    }

    /**
     * it is true to reload from page 1, false to append. For example, with page = 3 a load-more
     * requests page 4; page becomes 4 only if the call succeeds, so a failure retries 4.
     */
    private fun loadData(it: Boolean) {
        val newPage = if (it) 1 else page + 1
        val data = mutableMapOf<String, String>()
        data["page"] = newPage.toString()
        // Must match the 15 used below to detect the last page.
        data["limit"] = "15"

        if (clueOwnerId.isNotEmptyString()) {
            clueOwnerId?.let { data["rbac_type"] = it }
        }

        if (orderId.isNotEmptyString()) {
            data["order"] = orderId ?: ""
        }

        if (stageId != -1) {
            data["stage_id"] = stageId.toString()
        }

        if (statusId != -1) {
            data["status"] = statusId.toString()
        }

        if (keyword.isNotEmptyString()) {
            data["keywords"] = keyword ?: ""
        }

        // The request type depends on whether the account is a company's.
        data["type"] = if (CallState.isCompanyAccount()) "1" else "0"

        viewModel.getOpportunityList(
            JsonBodyFactory.createBody(data)
        ).bindLifecycle(this).subscribe(object : BaseObserver<OpportunityBean>() {
            override fun onSuccess(data: OpportunityBean) {
                this@OpportunityActivity.page = newPage

                // A refresh replaces the list and calls resetNoMoreData so that load-more works
                // again after an earlier last page. A null list becomes an empty one, which shows
                // the empty view.
                if (it) {
                    mViewBinding.refreshLayout.finishRefresh(true)
                    mViewBinding.refreshLayout.resetNoMoreData()
                    adapter.setList(data.list ?: ArrayList())
                } else {
                    if (CollectionUtil.isCollectionNotEmpty(data.list)) {
                        mViewBinding.refreshLayout.finishLoadMore(true)
                        adapter.addData(data.list ?: ArrayList())
                    }

                    // A short or empty page means the end. For example, 9 items are appended and
                    // then load-more is turned off; 0 items append nothing and also turn it off.
                    if ((data.list?.size ?: 0) < 15) {
                        mViewBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                    }
                }
            }

            // Both indicators are stopped because either a refresh or a load-more may be running.
            // page is left unchanged.
            override fun onRxFailure(e: Throwable) {
                // toast message string resource
                ToastHelper.showToastResId(2131755110)
                mViewBinding.refreshLayout.finishRefresh(false)
                mViewBinding.refreshLayout.finishLoadMore(false)
            }

            override fun onServerFailure(data: BaseResponse<OpportunityBean>) {
                super.onServerFailure(data)
                mViewBinding.refreshLayout.finishRefresh(false)
                mViewBinding.refreshLayout.finishLoadMore(false)
            }
        })
    }

    fun setClueOwnerId(clueOwnerId: String?) {
        logError("${tag}loadDataByClueOwner() clueOwnerId = ${this.clueOwnerId}, selectClueOwnerId = $clueOwnerId")

        // Picking the current owner again, including null after null, causes no reload.
        if (clueOwnerId == this.clueOwnerId) return

        this.clueOwnerId = clueOwnerId
        loadData(true)
    }

    fun setOrderId(orderId: String?) {
        logError("${tag}loadDataByOrder() orderId = ${this.orderId}, selectOrderId = $orderId")

        if (orderId == this.orderId) return

        this.orderId = orderId
        loadData(true)
    }

    fun filterByLabels(labelsMap: Map<String, List<Labels>>, keyword: String?) {
        logError("${tag}loadDataByScreen() labelsMap = $labelsMap, keyword = $keyword")

        // Both ids are reset first, so a group missing from labelsMap clears its earlier filter.
        // Only the first label of each group is used; for example, stage labels [id 5, id 7] give
        // stageId = 5.
        stageId = -1
        val stageLabels = labelsMap["销售阶段"]
        if (stageLabels != null && !CollectionUtil.isCollectionEmpty(stageLabels)) {
            stageId = stageLabels[0].id
        }

        statusId = -1
        val statusLabels = labelsMap["当前状态"]
        if (statusLabels != null && !CollectionUtil.isCollectionEmpty(statusLabels)) {
            statusId = statusLabels[0].id
        }

        this.keyword = keyword

        loadData(true)
    }

    override fun onDestroy() {
        // Hides the keyboard while the views still exist, before super.onDestroy.
        KeyboardUtil.hideKeyboard(mViewBinding.root)
        super.onDestroy()
    }

    override fun showEmptyView() {
        mViewBinding.header.leftArrowLayout.visibility = View.VISIBLE
        mViewBinding.header.titleText.visibility = View.VISIBLE
        mViewBinding.header.titleText.text = "成交机会"

        // color resource used as the order bar background
        mViewBinding.order.container.setBackgroundResource(2131100057)

        // Closes any order-bar popup that is still showing.
        orderHelper.dismissAll()

        with(mViewBinding.recyclerView) {
            layoutManager = LinearLayoutManager(this@OpportunityActivity)
            // Spacing of 8, 8 and 12 dp, passed to the decoration in that order.
            val space = LinearSpaceItemDecoration(
                ScreenUtil.dpToPx(context, 8f),
                ScreenUtil.dpToPx(context, 8f),
                ScreenUtil.dpToPx(context, 12f)
            )
            addItemDecoration(space)
            adapter = this@OpportunityActivity.adapter

            // Inflated with attachToRoot false so the adapter owns the empty view instead of the
            // root layout.
            this@OpportunityActivity.adapter.setEmptyView(layoutInflater.inflate(R.layout.common_data_empty_view, mViewBinding.root, false).apply {
                setBackgroundColor(ResUtils.getColor(R.color.common_bgcolor_f8f8f8))
            })
        }
    }

    override fun onResume() {
        super.onResume()
        // Load-more is turned on again on every resume, because finishLoadMoreWithNoMoreData may
        // have turned it off. The layout is then asked to refresh and load more.
        mViewBinding.refreshLayout.setEnableLoadMore(true)
        mViewBinding.refreshLayout.autoRefresh()
        mViewBinding.refreshLayout.autoLoadMore()
    }


    private fun showClueOwnerDialog() {
        logError("${tag}showClueOwnerDialog() 被调用")
        orderHelper.showClueOwnerDialog(this, mViewBinding.order.clCustomerSubLayout,
            checkLife = { ActivityUtil.isAliveActivity(this) },
            checkAction = { id: String?, title: String? ->
                mViewBinding.order.tvCustomerSubTxt.text = title

                setClueOwnerId(id)
            }
        )
    }

    private fun showOrderDialog() {
        logError("${tag}showOrderDialog() 被调用")
        orderHelper.showOrderDialog(this, mViewBinding.order.clCustomerOverLayout,
            checkLife = { ActivityUtil.isAliveActivity(this) },
            initData = { orderAdapter ->
                orderAdapter.data.add(orderHelper.latestFollowTime)
                orderAdapter.data.add(orderHelper.createTime)
            }, checkAction = {
                setOrderId(it)
            })
    }

    @Suppress("INACCESSIBLE_TYPE")
    private fun showScreenDialog() {
        logError("${tag}showScreenDialog() 被调用")
        orderHelper.showScreenDialog(this, mViewBinding.order.clCustomerStatus,
            checkLife = { ActivityUtil.isAliveActivity(this) },
            initData = { screenAdapter ->
                val salesStageList = ArrayList<CommonScreenItem>()
                salesStageList.add(orderHelper.screenAll.invoke())
                screenAdapter.data.add(CommonScreenData("销售阶段", CommonScreenSelectType.SINGLE, salesStageList))

                if (saleData == null) {
                    // sale stages not loaded yet: fill the list once they arrive
                    selectCallback = { saleData ->
                        if (CollectionUtil.isCollectionNotEmpty(saleData.list)) {
                            saleData.list.forEach { data ->
                                salesStageList.add(CommonScreenItem(data.name, false, Labels(data.id, data.name, "")))
                            }
                            logError("${tag}showScreenDialog() 销售阶段 salesStageList 加载完的最后所有数据 = ${salesStageList}")
                            screenAdapter.notifyItemChanged(0)
                        }
                    }
                } else {
                    if (CollectionUtil.isCollectionNotEmpty(saleData!!.list)) {
                        saleData!!.list.forEach { data ->
                            salesStageList.add(CommonScreenItem(data.name, false, Labels(data.id, data.name, "")))
                        }
                        logError("${tag}showScreenDialog() 销售阶段 salesStageList 加载完的最后所有数据 = ${salesStageList}")
                        screenAdapter.notifyItemChanged(0)
                    }
                }

                screenAdapter.data.add(orderHelper.currentStatus)
            },
            initSearchView = { screenPw ->
                screenPw.setTimeTitle("")
                screenPw.setSearchTitle(hint = "请输入客户名称/联系方式/员工姓名")
            },
            checkAction = { labelsMap: Map<String, List<Labels>>, _: String, _: String, keyword: String ->
                filterByLabels(labelsMap, keyword)
            }
        )
    }
}
