/*
 * Shows the signed-in user's customer list as a paged RecyclerView with pull-to-refresh,
 * load-more, and sort, owner and filter dropdowns. The dropdowns, built through OrderHelper, write
 * the filter fields of the fragment. loadCustomers turns those fields into a JSON request for
 * CustomerViewModel and puts the result into CustomerAdapter. Permission data from
 * EditMenuPermissionUtil decides whether the list or the no-permission view shows, and which
 * actions the more-operations popup offers. EventBus events registered in initView reload the list
 * after customer changes and rebuild dialogs when label, follow or user-auth data changes.
 */
package com.tortevik.wcy.home.ui

import com.tortevik.module_common.base.BaseFragment
import android.content.Intent
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.Gson
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.tortevik.module_common.adapter.CommonScreenPwAdapter
import com.tortevik.module_common.adapter.MoreOperatorAdapter
import com.tortevik.module_common.common.CommonMoreOperatorPw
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
import com.tortevik.module_data.app.PermissionUpdatedEvent
import com.tortevik.module_data.main.Follow
import com.tortevik.module_data.main.Labels
import com.tortevik.module_data.main.UserAuth
import com.tortevik.module_user.help.UserHelper
import com.tortevik.module_user.utils.EditMenuPermissionUtil
import com.tortevik.wcy.R
import com.tortevik.wcy.databinding.FragmentCustomerBinding
import com.tortevik.wcy.employee.customer.data.entity.Customer
import com.tortevik.wcy.employee.customer.ui.AddCustomerActivity
import com.tortevik.wcy.employee.customer.ui.CustomerActivity
import com.tortevik.wcy.employee.customer.ui.CustomerListActivity
import com.tortevik.wcy.employee.customer.ui.ExportCustomerActivity
import com.tortevik.wcy.employee.customer.vmodel.CustomerViewModel
import com.tortevik.wcy.employee.customer.vmodel.factory.CustomerModelFactory
import com.tortevik.wcy.home.adapter.CustomerAdapter
import app.call.CallState.Channel as AddCustomerSuccessEvent
import app.call.CallState.Session as CustomerToCompanySeaSuccessEvent
import app.call.CallState.Gate as DeleteCustomerSuccessEvent
import app.call.CallState.Batch as EditCustomerEvent
import app.call.CallState.Ticker as FollowDataUpdatedEvent
import app.call.CallState.RetryPolicy as LabelsDataUpdatedEvent
import app.call.CallState.Queue as TransferCustomerSuccessEvent
import app.call.CallState.Snapshot as UserAuthUpdatedEvent
import app.call.CallState.Tally as UserInfoRequestFailedEvent
import app.call.CallState.Latch as UserInfoRequestSuccessEvent
import common.ktx.KeyboardUtil
import common.ktx.bindLifecycle
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import data.api.customer.CustomerRepository
import app.util.ActionThrottle
import app.util.CollectionUtil
import app.util.EventBusHelper
import app.util.ResourceUtil as ResUtils
import app.util.ScreenUtil
import app.util.ToastHelper

class CustomerFragment : Hilt_CustomerFragment<FragmentCustomerBinding>() {

    /**
     * Lazy because it reads mViewBinding, which only exists once the view is inflated. Its first
     * use is in initView.
     */
    private val orderHelper by lazy {
        with(mViewBinding.commonBaseOrder) {
            OrderHelper(
                root,
                clueOwnerCallback = { showClueOwnerDialog() },
                orderCallback = { showOrderDialog() },
                screenCallback = { showScreenDialog() }
            )
        }
    }

    /**
     * Filter state sent by loadCustomers. A null or empty string leaves a parameter out of the
     * request, and so does an Int of -1.
     */
    private var clueOwnerId: String? = null
    private var orderId: String? = null
    private var customType = -1
    private var numberSource = -1
    private var followId = -1
    private var callStatus = -1
    /**
     * Each list holds label ids as strings. An empty list means no status or grade filter.
     */
    private val customStatusIds = mutableListOf<String>()
    private val customGradeIds = mutableListOf<String>()
    private var keyword: String? = null
    /**
     * The titles that the current popup was built with. showMoreDialog and refreshMoreOperators
     * compare against it to decide whether the popup must be rebuilt.
     */
    private val moreOperatorTitles = mutableListOf<String>()
    /**
     * The popup is built once and reused until showNotPermissionView or refreshMoreOperators sets
     * it back to null.
     */
    private var moreDialog: CommonMoreOperatorPw? = null
    /**
     * Created through CustomerModelFactory so the ViewModel receives the shared CustomerRepository
     * instance.
     */
    private val viewModel: CustomerViewModel by lazy {
        ViewModelProvider(
            this,
            CustomerModelFactory(CustomerRepository.getInstance())
        ).get(CustomerViewModel::class.java)
    }
    /**
     * The last page that loaded successfully. loadCustomers only advances it inside onSuccess.
     */
    private var page = 1
    private val adapter by lazy { CustomerAdapter(mutableListOf()) }
    /**
     * A copy of the rows the adapter shows. refreshMoreOperators pushes it back into the adapter.
     */
    private var customers: MutableList<Customer> = mutableListOf()

    override fun inflateBinding(): FragmentCustomerBinding {
        return FragmentCustomerBinding.inflate(layoutInflater)
    }

    /**
     * Sets up the permission views before anything else. The first page is requested only when
     * UserHelper already has user info; otherwise EventBusHelper's default event is posted
     * instead.
     */
    override fun initData() {
        refreshUserData()
        UserHelper.getUserInfo()?.run {
            loadCustomers(true)
        } ?: EventBusHelper.postDefaultEvent()
    }

    override fun initView() {
        //设置圆角
        mViewBinding.linearLayout.clipToOutline = true
        //设置搜索框背景
        mViewBinding.commonBaseOrder.container.setBackgroundResource(R.color.colorWhite)

        // Closes any OrderHelper dropdowns before the view is shown.
        orderHelper.dismissAll()

        //设置recyclerView
        mViewBinding.recyclerView.run {
            layoutManager = LinearLayoutManager(activity)
            addItemDecoration(
                LinearSpaceItemDecoration(
                    firstItemTopSpacing = ScreenUtil.dpToPx(context, 4f),
                    topSpacing = ScreenUtil.dpToPx(context, 1f),
                    sideSpacing = 0f
                )
            )
            adapter = this@CustomerFragment.adapter
        }

        //设置空view
        adapter.run {
            // The empty view is inflated against the RecyclerView without attaching it, and it
            // gets the page background colour.
            setEmptyView(
                layoutInflater.inflate(
                    R.layout.common_data_empty_view,
                    mViewBinding.recyclerView,
                    false
                ).apply {
                    setBackgroundColor(ResUtils.getColor(R.color.common_bgcolor_f8f8f8))
                })
        }

        // Paired with the unregister in onDestroyView, so events are only received while this view
        // exists.
        EventBusHelper.register(this)
    }

    override fun initListeners() {
        // Clicks on the more button are throttled to 300 ms before the popup opens.
        mViewBinding.imageView.setOnClickListener(
            DebouncedClickListener(300L, this)
        )

        //刷新
        mViewBinding.refreshLayout.run {
            // Pull-to-refresh goes through onRefreshData. Load-more requests the next page
            // directly.
            setOnRefreshListener {
                onRefreshData(it)
            }
            setOnLoadMoreListener {
                onLoadMoreData(it)
            }
        }

        //设置客户的点击监听
        adapter.setOnItemClickListener { adapter, view, position ->
            onItemClick(adapter, view, position)
        }
    }

    override fun onResume() {
        super.onResume()
        // Stops any refresh or load-more animation left running when the fragment was paused.
        // Permissions are then applied again, since they may have changed while away.
        mViewBinding.refreshLayout.run {
            finishRefresh()
            finishLoadMore()
        }
        refreshUserData()
    }

    /**
     * Unregisters before super so no event handler can touch the binding after the view is gone.
     */
    override fun onDestroyView() {
        EventBusHelper.unregister(this)
        super.onDestroyView()
    }

    /**
     * 刷新数据
     */
    private fun onRefreshData(it: RefreshLayout) {
        // Pull-to-refresh does not load customers here. If a UserInfoRequestSuccessEvent then
        // arrives while the layout is still refreshing, onUserInfoRequestSuccess reloads page one.
        // onUserInfoRequestFailed ends the refresh as failed.
        EventBusHelper.postDefaultEvent()
    }

    /**
     * 加载更多
     */
    private fun onLoadMoreData(it: RefreshLayout) {
        // Requests page + 1 with the current filters. The indicator is stopped in the observer.
        loadCustomers(false)
    }

    /**
     * 数据条目点击
     */
    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Hides the keyboard first so the search field loses focus. The click is then ignored for
        // an out-of-range position or an empty list.
        KeyboardUtil.hideKeyboard(mViewBinding.root)
        if (CollectionUtil.isCollectionEmpty(this.adapter.data)
            || position < 0 || position >= this.adapter.data.size
        ) {
            return
        }

        //避免条目快速点击
        if (!ActionThrottle.isIntervalElapsed(300L)) {
            return
        }

        // Only reached when ActionThrottle reports 300 ms since the last allowed action, so double
        // taps do not open the detail screen twice.
        val data = this.adapter.data[position]

        Intent(context, CustomerActivity::class.java).run {
            putExtra("id", data.id)
            // custom_type must be a non-null Number here. Any other value makes the cast throw.
            val customType = (data.custom_type as Number).toInt()
            putExtra("custom_type", customType)
            startActivity(this)
        }
    }

    /**
     * 显示更多操作对话框
     */
    private fun showMoreDialog() {
        logError("CustomerFragment - showMoreDialog() 被调用")

        // The popup and its titles are only built when no popup is cached. The titles are refilled
        // first because MoreOperatorPopup reads them while it is being constructed.
        if (moreDialog == null) {
            moreOperatorTitles.clear()
            if (hasAddPermission()) {
                moreOperatorTitles.add(getString(R.string.custom_add))
            }
            if (hasExportPermission()) {
                moreOperatorTitles.add(getString(R.string.custom_export))
            }
            if (hasTransferPermission()) {
                moreOperatorTitles.add(getString(R.string.custom_transfer))
            }
            activity?.run {
                // The popup is an inner class of this fragment, so configureAdapter can read
                // moreOperatorTitles while the base constructor fills its rows.
                val more = MoreOperatorPopup(this@run)
                // Choices are matched by title text, not by index, because the list only contains
                // titles the user has permission for. For example, with only export and transfer
                // permission the titles are [export, transfer], so position 0 opens
                // ExportCustomerActivity.
                more.itemClickListener = { position: Int ->
                    when (moreOperatorTitles[position]) {
                        this@CustomerFragment.getString(R.string.custom_add) -> {
                            // The user's custom_type array picks the type passed to
                            // AddCustomerActivity. When it is empty, 1 is used.
                            val type =
                                UserHelper.getUserInfo()?.data?.custom_type

                            if (CollectionUtil.isArrayEmpty(type)) {
                                Intent(
                                    context,
                                    AddCustomerActivity::class.java
                                ).run {
                                    putExtra("custom_type", 1)
                                    this@CustomerFragment.startActivity(this)
                                }
                            } else {
                                Intent(
                                    context,
                                    AddCustomerActivity::class.java
                                ).run {
                                    // Only the first entry is used. "3" gives 3, and an entry that
                                    // is not a number, or is missing, falls back to 1.
                                    val customType =
                                        UserHelper.getUserInfo()?.data?.custom_type?.get(0)?.toIntOrNull() ?: 1

                                    putExtra("custom_type", customType)
                                    this@CustomerFragment.startActivity(this)
                                }
                            }
                        }

                        this@CustomerFragment.getString(R.string.custom_export) -> {
                            activity?.run {
                                Intent(
                                    this@run,
                                    ExportCustomerActivity::class.java
                                ).run {
                                    this@CustomerFragment.startActivity(this)
                                }
                            }
                        }

                        this@CustomerFragment.getString(R.string.custom_transfer) -> {
                            activity?.run {
                                Intent(
                                    this@run,
                                    CustomerListActivity::class.java
                                ).run {
                                    this@CustomerFragment.startActivity(this)
                                }
                            }
                        }
                    }
                }
                // Cached so later clicks reuse the same popup instead of building a new one.
                moreDialog = more
            }
        }

        // Shows the popup under the more button only if it is not already visible. Nothing happens
        // when activity was null and no popup could be built.
        moreDialog?.run {
            if (!isShowing) {
                showAsDropDown(mViewBinding.imageView, -1, -1)
                logError("CustomerFragment - showMoreDialog() moreDialog.isShowing = $isShowing")
            }
        }
        logError("CustomerFragment - showMoreDialog() end moreDialog = $moreDialog")
    }

    /**
     * 加载客户数据
     */
    private fun loadCustomers(isRefresh: Boolean) {
        //判断是不是刷新
        val pageTemp = if (isRefresh) {
            // A refresh always asks for page 1, and load-more asks for the page after the last
            // successful one. For example, page 3 requests 4, and page becomes 4 only if that call
            // succeeds.
            1
        } else {
            page + 1
        }

        // Page and limit are always sent. Each filter is added only when set. For example,
        // customType 2 and keyword "abc" with nothing else give page "1", limit "15", custom_type
        // "2" and keywords "abc".
        val map = mutableMapOf<String, Any>().also {
            it["page"] = pageTemp.toString()
            it["limit"] = "15"
            // The clue-owner id is sent under the key rbac_type.
            if (clueOwnerId.isNotEmptyString()) clueOwnerId?.let { id -> it["rbac_type"] = id }
            if (orderId.isNotEmptyString()) it["order"] = orderId ?: ""
            if (customType != -1) it["custom_type"] = customType.toString()
            if (callStatus != -1) it["call_status"] = callStatus.toString()
            // Gson serialises these lists as JSON arrays of id strings, for example custom_status
            // ["3","5"].
            if (CollectionUtil.isCollectionNotEmpty(customStatusIds)) it["custom_status"] =
                customStatusIds
            if (CollectionUtil.isCollectionNotEmpty(customGradeIds)) it["custom_grade"] =
                customGradeIds
            if (followId != -1) it["follow_id"] = followId.toString()
            if (numberSource != -1) it["number_source"] = numberSource.toString()
            if (keyword.isNotEmptyString()) it["keywords"] = keyword ?: ""
        }
        // The map is posted as a JSON body, not as query parameters.
        val body = Gson().toJson(map).toRequestBody("application/json".toMediaType())

        // Bound to the fragment's lifecycle, and results are handled by the BaseObserver subclass
        // below.
        viewModel.getCustomerList(body)
            .bindLifecycle(this@CustomerFragment)
            .subscribe(object : BaseObserver<Customer.CustomerList>() {
                override fun onSuccess(data: Customer.CustomerList) {
                    // Stored before the branch, so a load-more that returns an empty page still
                    // advances page.
                    page = pageTemp
                    // A refresh replaces both customers and the adapter contents, and it clears
                    // any earlier no-more-data state. It returns early, so a short first page does
                    // not disable load-more.
                    if (isRefresh) {
                        customers = data.list
                        mViewBinding.refreshLayout.finishRefresh(true)
                        adapter.setList(data.list ?: mutableListOf())
                        mViewBinding.refreshLayout.resetNoMoreData()
                        return
                    } else {
                        // On load-more, rows are appended only when the page is non-empty. An
                        // empty page skips finishLoadMore(true) and falls through to the
                        // no-more-data check below.
                        if (CollectionUtil.isCollectionNotEmpty(data.list)) {
                            customers.addAll(data.list)
                            mViewBinding.refreshLayout.finishLoadMore(true)
                            adapter.addData(data.list ?: mutableListOf())
                        }
                    }

                    // A page shorter than the 15-row limit is treated as the last one. For
                    // example, 12 rows or 0 rows ends load-more, while 15 rows keeps it enabled.
                    if ((data.list?.size ?: 0) < 15) {
                        mViewBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                    }
                }

                // On a server-reported failure, both indicators are stopped as failed and page
                // keeps its value, so the same page is requested again next time.
                override fun onServerFailure(data: BaseResponse<Customer.CustomerList>) {
                    super.onServerFailure(data)
                    mViewBinding.refreshLayout.finishRefresh(false)
                    mViewBinding.refreshLayout.finishLoadMore(false)
                }

                // A network or Rx error shows the load-failed toast and stops both indicators.
                // page is left as it was.
                override fun onRxFailure(e: Throwable) {
                    ToastHelper.showToastResId(R.string.error_load_customer_list)
                    mViewBinding.refreshLayout.finishRefresh(false)
                    mViewBinding.refreshLayout.finishLoadMore(false)
                }
            })
    }

    /**************************************下拉框实现逻辑********************************************/

    /**
     * 显示线索所有人对话框
     */
    private fun showClueOwnerDialog() {
        logError("CustomerFragment -showClueOwnerDialog() 被调用 activity = $activity")

        // Each dialog is shown only while an activity is attached. The isDetached lambda lets
        // OrderHelper skip the work once the fragment has left.
        activity?.run {
            orderHelper.showClueOwnerDialog(
                this@run,
                mViewBinding.commonBaseOrder.clCustomerSubLayout,
                { isDetached.not() },
                { clueOwnerId, clueOwnerName ->
                    mViewBinding.commonBaseOrder.tvCustomerSubTxt.text = clueOwnerName
                    // The label text is updated before the reload. The reload itself happens only
                    // if the chosen owner differs from the current one.
                    loadDataByClueOwner(clueOwnerId)
                }
            )
        }
    }

    /**
     * 显示排序对话框
     */
    private fun showOrderDialog() {
        logError("CustomerFragment - showOrderDialog() 被调用 activity = $activity")

        activity?.run {
            // The dialog offers three sort options, added in this order: latest created, sea time
            // and latest follow. The chosen id goes to loadDataByOrder.
            orderHelper.showOrderDialog(
                this@run,
                mViewBinding.commonBaseOrder.clCustomerOverLayout,
                { isDetached.not() },
                {
                    //客户排序，添加对话框数据项
                    it.data.add(orderHelper.latestCreate)
                    it.data.add(orderHelper.seaTime)
                    it.data.add(orderHelper.latestFollow)
                }, { orderId ->
                    loadDataByOrder(orderId)
                }
            )
        }
    }

    /**
     * 显示筛选对话框
     */
    private fun showScreenDialog() {
        logError("CustomerFragment - showScreenDialog() 被调用")

        activity?.run {
            // Opens the filter popup anchored to the status area. applyScreenData fills its
            // groups, and the confirm callback passes the selected labels and keyword to
            // loadDataByScreen.
            orderHelper.showScreenDialog(
                this@run,
                mViewBinding.commonBaseOrder.clCustomerStatus,
                { isDetached.not() },
                { commonScreenAdapter ->
                    //在这里可以设置默认数据, 根据业务场景设置业务数据
                    applyScreenData(commonScreenAdapter)
                },
                { pw ->
                    pw.setTimeTitle("")
                    // The time title is set empty and the search field gets its hint. Dates and
                    // the second callback argument are ignored by the confirm callback.
                    pw.setSearchTitle(hint = "请输入客户名称/联系方式")
                }, { labelsMap, _, _, keyword ->
                    loadDataByScreen(labelsMap, keyword)
                }
            )
        }
    }

    /**
     * 根据线索所有人加载数据
     */
    private fun loadDataByClueOwner(selectClueOwnerId: String?) {
        logError("CustomerFragment -loadDataByClueOwner() clueOwnerId = $clueOwnerId, selectClueOwnerId = $selectClueOwnerId")
        // Choosing the same owner again makes no request. A null choice differs from a set id, so
        // it clears the filter and reloads.
        if (selectClueOwnerId != clueOwnerId) {
            clueOwnerId = selectClueOwnerId
            loadCustomers(true)
        }
    }

    /**
     * 根据排序加载客户列表
     */
    private fun loadDataByOrder(selectOrderId: String) {
        logError("CustomerFragment - loadDataByOrder() orderId = $orderId, selectOrderId = $selectOrderId")
        // Choosing the same order id again makes no request.
        if (selectOrderId != orderId) {
            orderId = selectOrderId
            loadCustomers(true)
        }
    }

    /**
     * 客户-筛选逻辑
     */
    private fun loadDataByScreen(labelsMap: Map<String, List<Labels>>,
                                 keyword: String?) {
        logError("CustomerFragment - loadDataByScreen() labelsMap = $labelsMap, keyword = $keyword")

        //客户类型
        customType = -1
        // Every filter is reset to "none" before it is read, so a group missing from labelsMap
        // clears that filter instead of keeping the old value. Only the first label of a
        // single-choice group counts.
        labelsMap["客户类型"].takeIf {
            !CollectionUtil.isCollectionEmpty(it)
        }?.let {
            customType = it[0].id
        }

        //拨打状态
        callStatus = -1
        // A first label id of -1 leaves the call-status filter off.
        labelsMap["拨打状态"].takeIf {
            !CollectionUtil.isCollectionEmpty(it) && it!![0].id != -1
        }?.let {
            callStatus = it[0].id
        }

        //跟进进度
        customStatusIds.clear()
        // When the first label id is not -1, every selected id is sent. For example, labels 3 and
        // 5 give ["3","5"], while a first id of -1 leaves the list empty.
        labelsMap[this@CustomerFragment.getString(R.string.custom_status)].takeIf {
            !CollectionUtil.isCollectionEmpty(it) && it!![0].id != -1
        }?.let { labels ->
            customStatusIds.addAll(
                labels.map {
                    it.id.toString()
                }
            )
        }

        //客户等级
        customGradeIds.clear()
        // Same rule as the status group: a first id of -1 means no grade filter, otherwise all
        // selected ids are kept.
        labelsMap[this@CustomerFragment.getString(R.string.custom_grade)].takeIf {
            !CollectionUtil.isCollectionEmpty(it) && it!![0].id != -1
        }?.let { labels ->
            customGradeIds.addAll(
                labels.map {
                    it.id.toString()
                }
            )
        }

        //未跟进
        followId = -1
        // Unlike call status, a first id of -1 is copied here and then dropped by the != -1 test
        // in loadCustomers.
        labelsMap["未跟进"].takeIf {
            !CollectionUtil.isCollectionEmpty(it)
        }?.let {
            followId = it[0].id
        }

        //客户来源
        numberSource = -1
        labelsMap["客户来源"].takeIf {
            !CollectionUtil.isCollectionEmpty(it)
        }?.let {
            numberSource = it[0].id
        }

        //设置搜索关键字
        this@CustomerFragment.keyword = keyword

        // Always reloads from page one, even if no value changed.
        loadCustomers(true)
    }

    /**
     * 加载Label数据
     */
    private fun applyScreenData(adapter: CommonScreenPwAdapter) {
        //客户类型
        adapter.data.add(orderHelper.customerType)
        //拨打状态
        adapter.data.add(orderHelper.callStatus)

        //跟进进度 数据
        val customStatusList = mutableListOf<CommonScreenItem>()
        // Each group starts with orderHelper.screenAll() as its first entry. The event handlers
        // below rely on that when they remove index 0 before comparing.
        customStatusList.add(orderHelper.screenAll())
        // Status and grade allow the all entry plus several choices. The follow and source groups
        // below allow only one.
        val customStatus = CommonScreenData(
            getString(R.string.custom_status),
            CommonScreenSelectType.ALL_AND_MULTI,
            customStatusList
        )
        adapter.data.add(customStatus)

        //客户等级 数据
        val customGradeList = mutableListOf<CommonScreenItem>()
        customGradeList.add(orderHelper.screenAll())
        val customGrade = CommonScreenData(
            getString(R.string.custom_grade),
            CommonScreenSelectType.ALL_AND_MULTI,
            customGradeList
        )
        adapter.data.add(customGrade)

        //未跟进 数据
        val followTypeList = mutableListOf<CommonScreenItem>()
        followTypeList.add(orderHelper.screenAll())
        val followType = CommonScreenData(
            "未跟进",
            CommonScreenSelectType.SINGLE,
            followTypeList
        )
        adapter.data.add(followType)

        //客户来源 数据
        val customSourceList = mutableListOf<CommonScreenItem>()
        customSourceList.add(orderHelper.screenAll())
        val customSource = CommonScreenData(
            "客户来源",
            CommonScreenSelectType.SINGLE,
            customSourceList
        )
        adapter.data.add(customSource)

        //加载标签数据
        LabelUtil.requestLabelData { labelData ->
            if (isDetached) {
                // The label request answers asynchronously, so the result is dropped if the
                // fragment has left by then.
                return@requestLabelData
            }

            //跟进进度
            if (CollectionUtil.isCollectionNotEmpty(labelData.custom_status)) {
                // Appends the fetched labels after the all entry in the list this group was built
                // with, and then asks the adapter to rebind one row.
                for (label in labelData.custom_status!!) {
                    customStatusList.add(CommonScreenItem(label.name, false, label))
                }
                logError("CustomerFragment - loadLabelData() 跟进进度 customStatusList 加载完的最后所有数据 = $customStatusList")
                adapter.notifyItemChanged(1)
            }

            //客户等级
            if (CollectionUtil.isCollectionNotEmpty(labelData.custom_grade)) {
                for (label in labelData.custom_grade!!) {
                    customGradeList.add(CommonScreenItem(label.name, false, label))
                }
                logError("CustomerFragment - loadLabelData() 客户等级 customGradeList 加载完的最后所有数据 = $customGradeList")
                adapter.notifyItemChanged(2)
            }

            //客户来源
            if (CollectionUtil.isCollectionNotEmpty(labelData.number_source)) {
                for (label in labelData.number_source!!) {
                    customSourceList.add(CommonScreenItem(label.name, false, label))
                }
                logError("CustomerFragment - loadLabelData() 客户来源 customSourceList 加载完的最后所有数据 = $customSourceList")
                adapter.notifyItemChanged(4)
            }
        }

        //加载跟进数据
        LabelUtil.requestFollowData { followData ->
            if (isDetached) {
                return@requestFollowData
            }

            //未跟进
            if (CollectionUtil.isCollectionNotEmpty(followData.data)) {
                // Follow entries are wrapped in Labels with an empty third argument, so
                // loadDataByScreen can read their id like any other label.
                for (follow in followData.data!!) {
                    followTypeList.add(
                        CommonScreenItem(
                            follow.title,
                            false,
                            Labels(follow.id, follow.title, "")
                        )
                    )
                }
                logError("CustomerFragment - loadLabelData() 未跟进 followTypeList 加载完的最后所有数据 = $followTypeList")
                adapter.notifyItemChanged(3)
            }
        }
    }

    /**************************************客户相关逻辑处理********************************************/

    private fun hasAddPermission(): Boolean {
        // Each action permission is the presence of one child node under k1297.children.k1315. A
        // null anywhere on the chain means no permission.
        return EditMenuPermissionUtil.permissionData?.k1297?.children?.k1315?.children?.k1794 != null
    }

    /**
     * Presence of node k1793 decides the export entry.
     */
    private fun hasExportPermission(): Boolean {
        return EditMenuPermissionUtil.permissionData?.k1297?.children?.k1315?.children?.k1793 != null
    }

    /**
     * Presence of node k1795 decides the transfer entry.
     */
    private fun hasTransferPermission(): Boolean {
        return EditMenuPermissionUtil.permissionData?.k1297?.children?.k1315?.children?.k1795 != null
    }

    /**
     * 是否有客户权限
     */
    private fun hasMenuPermission(): Boolean {
        // The parent node k1315 decides whether the customer list is shown at all. The three
        // checks above test children of the same node.
        return EditMenuPermissionUtil.permissionData?.k1297?.children?.k1315 != null
    }

    /**
     * 根据用户数据刷新权限界面
     */
    private fun refreshUserData() {
        logError(
            "CustomerFragment - setData() 被调用 " +
                    "当前用户数据 id = ${UserHelper.getUserInfo()?.data?.id}, " +
                    "当前权限数据 = ${EditMenuPermissionUtil.permissionData}"
        )
        // With no user info at all, the no-permission view is shown. Otherwise the permission data
        // decides.
        UserHelper.getUserInfo()?.run {
            updatePermission()
        } ?: showNotPermissionView()
    }

    /**
     * 更新权限
     */
    private fun updatePermission() {
        // With permission, the list views are shown first and the popup titles are then checked
        // against the current permissions.
        if (hasMenuPermission()) {
            logError("CustomerFragment - updatePermission() 有权限 EditMenuPermissionUtil.permissionData?.k1297?.children?.k1315 不为空")
            showHasPermissionView()
            refreshMoreOperators()
        } else {
            logError("CustomerFragment - updatePermission() 没有权限 EditMenuPermissionUtil.permissionData?.k1297?.children?.k1315 为空")
            showNotPermissionView()
        }
    }

    /**
     * 显示没有权限界面
     */
    private fun showNotPermissionView() {
        logError("CustomerFragment - showNotPermissionView() 被调用")

        // Stops pending indicators and disables load-more so the hidden list cannot start a page
        // request.
        mViewBinding.refreshLayout.run {
            finishRefresh()
            finishLoadMore()
            setEnableLoadMore(false)
        }

        // The cached popup is dropped so the next showMoreDialog builds a new one from fresh
        // permissions.
        if (moreDialog?.isShowing == true) {
            moreDialog?.dismiss()
        }
        moreDialog = null

        // Hides every list control and shows nestedScrollView in their place.
        with(mViewBinding) {
            imageView.isVisible = false
            commonBaseOrder.root.isVisible = false
            recyclerView.isVisible = false
            nestedScrollView.isVisible = true
        }
    }

    /**
     * 显示有权限界面
     */
    private fun showHasPermissionView() {
        logError("CustomerFragment - showHasPermissionView() 被调用")

        // Load-more is turned back on because showNotPermissionView turns it off.
        mViewBinding.refreshLayout.setEnableLoadMore(true)

        with(mViewBinding) {
            nestedScrollView.isVisible = false
            // The more button shows only when at least one of the three actions is allowed.
            imageView.isVisible =
                hasAddPermission() || hasExportPermission() || hasTransferPermission()
            commonBaseOrder.root.isVisible = true
            recyclerView.isVisible = true
        }
    }

    /**
     * 刷新更多按钮操作列表
     */
    private fun refreshMoreOperators() {
        // Titles in the same fixed order that showMoreDialog uses, so an index-by-index comparison
        // is enough.
        val moreTempTitles = mutableListOf<String>().apply {
            if (hasAddPermission()) {
                add(getString(R.string.custom_add))
            }
            if (hasExportPermission()) {
                add(getString(R.string.custom_export))
            }
            if (hasTransferPermission()) {
                add(getString(R.string.custom_transfer))
            }

        }

        //PopupWindow 数据发生了改变时，重新创建，确保内容与数据一致
        var moreDataChanged = true
        // A different count always counts as a change. The same count is a change only if some
        // title differs at the same index, and two empty lists are not a change. For example,
        // [add, export] against [add, export, transfer] rebuilds, while [add] against [add] keeps
        // the popup.
        if (moreOperatorTitles.size == moreTempTitles.size) {
            moreDataChanged = if (CollectionUtil.isCollectionEmpty(moreOperatorTitles)) {
                false
            } else {
                moreOperatorTitles.withIndex().any { titleValueIndex ->
                    titleValueIndex.value != moreTempTitles[titleValueIndex.index]
                }
            }
        }

        // A popup built from old titles is closed and dropped so its rows cannot offer an action
        // the user no longer has.
        if (moreDataChanged) {
            if (moreDialog?.isShowing == true) {
                moreDialog?.dismiss()
            }
            moreDialog = null
        }

        //重新设置内容数据
        adapter.setList(customers)
    }

    /**
     * Rows are copied from moreOperatorTitles when the popup is built, so a changed permission set
     * needs a new popup, not an update.
     */
    private inner class MoreOperatorPopup(
        activity: FragmentActivity,
    ) :
        CommonMoreOperatorPw(activity) {
        /**
         * Appends all current titles in their stored order. The popup's click positions index into
         * the same list.
         */
        override fun configureAdapter(adapter: MoreOperatorAdapter) {
            adapter.data.addAll(moreOperatorTitles)
        }
    }

    /**
     * 防抖点击监听
     */
    private class DebouncedClickListener(private val interval: Long, private val fragment: CustomerFragment) :
        View.OnClickListener {
        override fun onClick(v: View) {
            // Clicks within the interval since the last throttled action are ignored.
            if (ActionThrottle.isIntervalElapsed(interval)) {
                KeyboardUtil.hideKeyboard(fragment.mViewBinding.root)
                fragment.showMoreDialog()
            }
        }
    }

    /**************************************EventBus*************************************************/

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserInfoRequestSuccess(event: UserInfoRequestSuccessEvent) {
        // Handlers return early once the fragment is detached, so no view or request work is done
        // for a departed fragment.
        if (isDetached) {
            return
        }

        refreshUserData()

        // Reloads page one only while a pull-to-refresh is waiting or the list is still empty.
        // Otherwise the shown rows stay.
        if (mViewBinding.refreshLayout.isRefreshing() || CollectionUtil.isCollectionEmpty(adapter.data)) {
            loadCustomers(true)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserInfoRequestFailed(event: UserInfoRequestFailedEvent) {
        // The refresh is ended as failed, and permissions are re-read, which may switch to the
        // no-permission view.
        mViewBinding.refreshLayout.finishRefresh(false)

        refreshUserData()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPermissionUpdated(event: PermissionUpdatedEvent) {
        // New permission data can switch between the list and the no-permission view, and can
        // rebuild the more popup.
        if (isDetached) {
            return
        }

        refreshUserData()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAddCustomer(event: AddCustomerSuccessEvent) {
        // Any add, edit, transfer, delete or move-to-sea event reloads page one with the current
        // filters.
        if (isDetached) {
            return
        }
        logError("CustomerFragment - onAddCustomer() 被调用")

        loadCustomers(true)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEditCustomer(event: EditCustomerEvent) {
        if (isDetached) {
            return
        }
        logError("CustomerFragment - onEditCustomer() 被调用")

        loadCustomers(true)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTransferCustomer(event: TransferCustomerSuccessEvent) {
        if (isDetached) {
            return
        }
        logError("CustomerFragment - onTransferCustomer() 被调用")

        loadCustomers(true)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeleteCustomer(event: DeleteCustomerSuccessEvent) {
        if (isDetached) {
            return
        }
        logError("CustomerFragment - onDeleteCustomer() 被调用")

        loadCustomers(true)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCustomerToCompanySea(event: CustomerToCompanySeaSuccessEvent) {
        if (isDetached) {
            return
        }
        logError("CustomerFragment - onCustomerToCompanySea() 被调用")

        loadCustomers(true)
    }

    /**
     * 当标签数据发生了改变时
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLabelDataUpdated(event: LabelsDataUpdatedEvent) {
        if (isDetached) {
            return
        }

        // Nothing is compared until a screen dialog exists, because the label lists only live in
        // that dialog.
        if (orderHelper.screenDialog == null) {
            return
        }
        logError("CustomerFragment - onLabelDataUpdated() 被调用")

        //跟进进度
        orderHelper.screenDialog?.screenData?.find {
            // The groups are checked in order: status, then grade, then source. The first changed
            // group resets the filters and returns, so at most one reset happens per event.
            it.name == getString(R.string.custom_status)
        }?.let { data ->
            val list = mutableListOf<CommonScreenItem>().apply {
                // Copies the group's items and drops the leading entry, which applyScreenData
                // fills with orderHelper.screenAll(). Only real labels are left for LabelUtil to
                // compare.
                addAll(data.list)
                removeAt(0)
            }

            // When the stored labels differ from what the dialog shows, the dialog is out of date
            // and all filter fields are cleared.
            if (LabelUtil.isCustomStatusChanged(list.map { it.labels }.toList())) {
                logError("CustomerFragment - onLabelDataUpdated() 跟进进度 数据刷新")
                resetFilters()
                return
            }
        }

        //客户等级
        orderHelper.screenDialog?.screenData?.find {
            it.name == getString(R.string.custom_grade)
        }?.let { data ->
            val list = mutableListOf<CommonScreenItem>().apply {
                addAll(data.list)
                removeAt(0)
            }

            if (LabelUtil.isCustomGradeChanged(list.map { it.labels }.toList())) {
                logError("CustomerFragment - onLabelDataUpdated() 客户等级 数据刷新")
                resetFilters()
                return
            }
        }

        //客户来源
        orderHelper.screenDialog?.screenData?.find {
            it.name == "客户来源"
        }?.let { data ->
            val list = mutableListOf<CommonScreenItem>().apply {
                addAll(data.list)
                removeAt(0)
            }

            if (LabelUtil.isNumberSourceChanged(list.map { it.labels }.toList())) {
                logError("CustomerFragment - onLabelDataUpdated() 客户来源 数据刷新")
                resetFilters()
                return
            }
        }
    }

    /**
     * 当用户权限数据发生了改变时
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserAuthUpdated(event: UserAuthUpdatedEvent) {
        if (isDetached) {
            return
        }

        if (orderHelper.clueOwnerDialog == null) {
            return
        }
        logError("CustomerFragment - onUserAuthUpdated() 被调用")

        //线索所有人
        orderHelper.clueOwnerDialog?.let { model ->
            val list = model.adapter.data.map {
                // Each owner item becomes a UserAuth. A type that is not a number becomes -1.
                UserAuth(it.type.toIntOrNull() ?: -1, it.name)
            }.toMutableList()

            // The first row is removed before comparing, but only when the list is non-empty, so
            // an empty dialog does not throw.
            if (CollectionUtil.isCollectionNotEmpty(list)) {
                list.removeAt(0)
            }
            // On change, the dialog is closed and dropped from OrderHelper. The list reloads only
            // if an owner filter was active, and that filter is cleared first.
            if (LabelUtil.isUserAuthChanged(list)) {
                logError("CustomerFragment - onUserAuthUpdated() 数据发生了改变 clueOwnerDialog.isShowing = ${model.isShowing}, clueOwnerId = $clueOwnerId")
                if (model.isShowing) {
                    model.dismiss()
                }
                orderHelper.clueOwnerDialog = null
                // With no owner filter set, the rows already match all owners, so no request is
                // made.
                if (clueOwnerId.isNotEmptyString()) {
                    clueOwnerId = null
                    loadCustomers(true)
                }
            }
        }
    }

    /**
     * 重置接口筛选数据
     */
    private fun resetFilters() {
        // Clears every field set by loadDataByScreen. clueOwnerId and orderId are kept.
        customType = -1
        customStatusIds.clear()
        customGradeIds.clear()
        followId = -1
        numberSource = -1
        keyword = null

        // A showing dialog is reset and dismissed without a reload here. A hidden one triggers the
        // page-one reload directly.
        orderHelper.screenDialog?.run {
            if (this.isShowing) {
                reset()
                dismiss()
            } else {
                loadCustomers(true)
            }
        }
        // Afterwards OrderHelper holds no screen dialog, so onLabelDataUpdated and
        // onFollowDataUpdated return early until one exists again.
        orderHelper.screenDialog = null
    }

    /**
     * 当跟进数据发生了改变时
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFollowDataUpdated(event: FollowDataUpdatedEvent) {
        if (isDetached) {
            return
        }

        if (orderHelper.screenDialog == null) {
            return
        }
        logError("CustomerFragment - onFollowDataUpdated() 被调用")

        orderHelper.screenDialog?.screenData?.find {
            it.name == "未跟进"
        }?.let { data ->
            val list = mutableListOf<CommonScreenItem>().apply {
                addAll(data.list)
                removeAt(0)
            }
            // Rebuilds Follow entries from the ids and names stored in each item's Labels,
            // matching how applyScreenData wrapped them, so LabelUtil can compare them with its
            // follow data.
            val dataList = list.map {
                Follow(it.labels.id, it.labels.name)
            }.toList()

            // A change resets all screen filters, the same way a changed label group does.
            if (LabelUtil.isFollowChanged(dataList)) {
                logError("CustomerFragment - onFollowDataUpdated() 未跟进 数据刷新")
                resetFilters()
                return
            }
        }
    }
}
