/*
 * Shows a paged, pull-to-refresh list of customers that the user can check off, filter and sort,
 * and hands the checked customer ids on to StaffListActivity. Filter and sort choices live in the
 * activity's fields: the screen popup's callback and the order popup's callback write those fields
 * and then call loadData(true), which builds the JSON request body only from fields that are not
 * at their defaults. loadData keeps the page counter in step with the refresh layout: a refresh
 * resets to page 1 and replaces the list through the diff callback, while a load-more appends rows
 * and rolls the page back on failure. Both popups are built on first tap and reused, and each
 * dismisses the other before it shows. When the launched screen returns result code 100, this
 * activity finishes.
 */
package com.tortevik.wcy.employee.customer.ui

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.tortevik.module_common.adapter.CommonOrderPwAdapter
import com.tortevik.module_common.adapter.CommonScreenPwAdapter
import com.tortevik.module_common.base.BaseActivity
import com.tortevik.module_common.common.CommonOrderPw
import com.tortevik.module_common.common.CommonScreenPw
import com.tortevik.module_common.data.network.BaseObserver
import com.tortevik.module_common.data.network.BaseResponse
import com.tortevik.module_common.entity.CommonOrderData
import com.tortevik.module_common.entity.CommonScreenData
import com.tortevik.module_common.entity.CommonScreenItem
import com.tortevik.module_common.entity.CommonScreenSelectType
import com.tortevik.module_common.ktx.isNotEmptyString
import com.tortevik.module_common.ktx.logError
import com.tortevik.module_common.utils.LabelUtil
import com.tortevik.module_data.main.Labels
import com.tortevik.wcy.R
import com.tortevik.wcy.databinding.ActivityCustomerListBinding
import com.tortevik.wcy.employee.customer.adapter.CustomerListAdapter
import com.tortevik.wcy.employee.customer.data.entity.Customer
import com.tortevik.wcy.employee.customer.vmodel.CustomerViewModel
import com.tortevik.wcy.employee.customer.vmodel.factory.CustomerModelFactory
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import data.api.customer.CustomerRepository
import common.ktx.bindLifecycle
import app.util.CollectionUtil
import app.util.ToastHelper

class CustomerListActivity : BaseActivity<ActivityCustomerListBinding>() {
    /**
     * Built on the first showOrderDialog call and reused afterwards; showScreenDialog reads it
     * only to dismiss it.
     */
    private var orderPw: CommonOrderPw? = null
    /**
     * Sort key chosen in the order popup; while null or empty, no "order" field is sent.
     */
    private var orderId: String? = null

    private var keyword: String? = null
    /**
     * The filter fields below use -1 or an empty list to mean "not filtered", and loadData leaves
     * such fields out of the request.
     */
    private var customType: Int = -1
    private var customStatusIds: MutableList<String> = mutableListOf()
    private var customGradeIds: MutableList<String> = mutableListOf()
    private var followId: Int = -1
    private var numberSource: Int = -1

    /**
     * One-based page counter: loadData increments it before a load-more request and decrements it
     * on failure, so the next load-more asks for the same page again.
     */
    private var page: Int = 1

    override fun createViewBinding() = ActivityCustomerListBinding.inflate(layoutInflater)

    /**
     * Public because StaffSelectClickListener reads the check flags from adapter.data. Rows count
     * as the same item when both id and name match, and a matched row is redrawn only when type,
     * status name, grade name or the check flag differ.
     */
    val adapter: CustomerListAdapter by lazy {
        CustomerListAdapter(mutableListOf()).apply {
            setDiffCallback(object : DiffUtil.ItemCallback<Customer>() {
                override fun areItemsTheSame(oldItem: Customer, newItem: Customer): Boolean {
                    return oldItem.id == newItem.id && oldItem.custom_name == newItem.custom_name
                }

                override fun areContentsTheSame(oldItem: Customer, newItem: Customer): Boolean {
                    return oldItem.custom_type == newItem.custom_type &&
                            oldItem.custom_status_name == newItem.custom_status_name &&
                            oldItem.custom_grade_name == newItem.custom_grade_name &&
                            oldItem.check == newItem.check
                }
            })
        }
    }

    private val viewModel: CustomerViewModel by lazy {
        ViewModelProvider(this, CustomerModelFactory(CustomerRepository.getInstance()))[CustomerViewModel::class.java]
    }

    /**
     * Builds the request from the current page, sort and filter fields and sends it; on success it
     * either replaces the list (refresh) or appends to it (load-more).
     */
    private fun loadData(isRefresh: Boolean) {
        //! 页码操作
        if (isRefresh) {
            this.page = 1
        } else {
            ++this.page
        }

        // Example: on the second page with customType 1, customStatusIds ["3","5"] and keyword
        // "ab", the body is
        // {"page":"2","limit":"15","custom_type":"1","custom_status":["3","5"],"keywords":"ab"}.
        val params: MutableMap<String, Any> = mutableMapOf()
        params["page"] = "$page"
        // The page size here must match the 15 used in the end-of-data check in onSuccess.
        params["limit"] = "15"
        orderId?.let {
            if (isNotEmptyString(it)) params["order"] = it
        }
        customType.let {
            if (-1 != it) params["custom_type"] = it.toString()
        }
        customStatusIds.let {
            if (CollectionUtil.isCollectionNotEmpty(it)) params["custom_status"] = it
        }
        customGradeIds.let {
            if (CollectionUtil.isCollectionNotEmpty(it)) params["custom_grade"] = it
        }
        followId.let {
            if (-1 != it) params["follow_id"] = it.toString()
        }
        numberSource.let {
            if (-1 != it) params["number_source"] = it.toString()
        }
        keyword?.let {
            if (isNotEmptyString(it)) params["keywords"] = it
        }

        viewModel.getCustomerList(
            Gson().toJson(params).toRequestBody("application/json".toMediaType())
        ).bindLifecycle(this)
            .subscribe(object : BaseObserver<Customer.CustomerList>() {
                override fun onSuccess(data: Customer.CustomerList) {
                    logError("${logTag}loadData() page = $page, isRefresh = $isRefresh")
                    logError("${logTag}loadData() data.list.size = ${data.list.size}")
                    logError("${logTag}loadData() adapter.data.size = ${adapter.data.size}")
                    // A refresh replaces the whole list through the diff callback and returns
                    // early, so the end-of-data check below never runs for page 1.
                    if (isRefresh) {
                        viewBinding.refreshLayout.finishRefresh(true)
                        adapter.setDiffNewData(data.list)
                        return
                    }
                    if (CollectionUtil.isCollectionNotEmpty(data.list)) {
                        viewBinding.refreshLayout.finishLoadMore(true)
                        adapter.addData(data.list)
                    }
                    // A page shorter than 15 marks the end of the data; for example, 9 rows are
                    // appended and no-more-data is set, while an empty page skips
                    // finishLoadMore(true) and only sets no-more-data.
                    if (data.list.size < 15) {
                        viewBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                    }
                }

                override fun onRxFailure(e: Throwable) {
                    super.onRxFailure(e)
                    ToastHelper.showToastResId(R.string.network_anomaly)
                    // Only a load-more advanced the counter, so only that case is rolled back; a
                    // refresh already set it to 1.
                    if (!isRefresh) --page
                    // Both finish calls are made with false whichever gesture started the request.
                    viewBinding.refreshLayout.finishRefresh(false)
                    viewBinding.refreshLayout.finishLoadMore(false)
                }

                override fun onServerFailure(data: BaseResponse<Customer.CustomerList>) {
                    super.onServerFailure(data)
                    ToastHelper.showToast(data.msg)
                    if (!isRefresh) --page
                    viewBinding.refreshLayout.finishRefresh(false)
                    viewBinding.refreshLayout.finishLoadMore(false)
                }
            })
    }

    /**
     * Starts the first page load and registers LabelUtil's events.
     */
    override fun hideLoading() {
        loadData(true)
        LabelUtil.registerEvents()
    }

    private fun loadDataByOrder(selectOrderId: String?) {
        // The popup callback can arrive while the activity is closing; this stops a reload at that
        // point.
        if (this@CustomerListActivity.isFinishing || this@CustomerListActivity.isDestroyed) return
        logError("${logTag}loadDataByOrder() orderId = $orderId, selectOrderId = $selectOrderId")
        viewBinding.tvCustomerOwner.isSelected = false

        // Choosing the sort already in effect (including null both times) does not trigger a
        // reload.
        if (selectOrderId == orderId) return
        orderId = selectOrderId
        loadData(true)
    }

    /**
     * Resets every filter to its default and then reapplies it from labelsMap, whose keys are the
     * section titles that setupScreenData creates, so the titles here and there must match
     * exactly.
     */
    private fun loadDataByScreen(labelsMap: Map<String, List<Labels>>, keyword: String?) {
        if (this@CustomerListActivity.isFinishing || this@CustomerListActivity.isDestroyed) return
        logError("${logTag}loadDataByScreen() labelsMap = $labelsMap, keyword = $keyword")

        viewBinding.tvCustomerName.isSelected = false

        this@CustomerListActivity.customType = -1 // 重置为默认值
        labelsMap[getString(R.string.customer_type)]?.let {
            if (!CollectionUtil.isCollectionEmpty(it))
                // Single-select sections use only the first label's id; the preselected "all" item
                // carries id -1, so choosing it leaves the field at -1 and omits it.
                this@CustomerListActivity.customType = it[0].id
        }

        this@CustomerListActivity.customStatusIds.clear() // 重置为默认值
        labelsMap[getString(R.string.custom_status)]?.let {
            if (!CollectionUtil.isCollectionEmpty(it))
                // If the first selected label is the "all" item (id -1), the section is treated as
                // unfiltered; otherwise every selected id is sent, e.g. labels 3 and 5 become
                // ["3","5"].
                if (it[0].id != -1) {
                    this@CustomerListActivity.customStatusIds.addAll(it.map { labels -> labels.id.toString() })
                }
        }

        this@CustomerListActivity.customGradeIds.clear() // 重置为默认值
        labelsMap[getString(R.string.custom_grade)]?.let {
            if (!CollectionUtil.isCollectionEmpty(it))
                if (it[0].id != -1) {
                    this@CustomerListActivity.customGradeIds.addAll(it.map { labels -> labels.id.toString() })
                }
        }

        this@CustomerListActivity.followId = -1 // 重置为默认值
        // This key is the literal title given to the fourth section in setupScreenData.
        labelsMap["未跟进"]?.let {
            if (!CollectionUtil.isCollectionEmpty(it))
                this@CustomerListActivity.followId = it[0].id
        }

        this@CustomerListActivity.numberSource = -1
        // This key is the literal title given to the fifth section in setupScreenData.
        labelsMap["客户来源"]?.let {
            if (!CollectionUtil.isCollectionEmpty(it))
                this@CustomerListActivity.numberSource = it[0].id
        }

        // Always overwritten, so an empty or null search clears the previous keyword.
        this@CustomerListActivity.keyword = keyword
        this@CustomerListActivity.loadData(true)
    }

    private var screenPw: CommonScreenPw? = null

    /**
     * Marks the filter tab as selected, builds the filter popup on first use, and shows it below
     * the title bar.
     */
    private fun showScreenDialog() {
        logError("${logTag}showScreenDialog() 被调用")

        viewBinding.tvCustomerOwner.isSelected = false
        viewBinding.tvCustomerName.isSelected = true
        // 筛选弹窗
        if (null == screenPw) {
            // The popup asks for its sections through initAdapter, which setupScreenData fills.
            screenPw = object : CommonScreenPw(this@CustomerListActivity) {
                override fun initAdapter(adapter: CommonScreenPwAdapter) {
                    setupScreenData(adapter)
                }
            }

            screenPw?.let {
                it.setTimeTitle("")
                it.setSearchTitle(hint = "请输入客户名称/联系方式")
                // Only the label map and the keyword are used; the other two callback arguments
                // are ignored.
                it.setCallback { labelsMap, _, _, keyword ->
                    loadDataByScreen(labelsMap, keyword)
                }
            }
        }

        screenPw?.let {
            if (!it.isShowing) {
                // Only one dropdown is open at a time: the sort popup is dismissed before this one
                // shows.
                if (orderPw?.isShowing == true) {
                    orderPw?.dismiss()
                }
                it.showAsDropDown(viewBinding.agentTitle, -1, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
        }
    }

    /**
     * Marks the sort tab as selected, builds the sort popup on first use, and shows it below the
     * title bar.
     */
    private fun showOrderDialog() {
        logError("${logTag}showOrderDialog() 被调用")

        viewBinding.tvCustomerOwner.isSelected = true
        viewBinding.tvCustomerName.isSelected = false
        // 排序弹窗
        if (null == orderPw) {
            orderPw = object : CommonOrderPw(this@CustomerListActivity) {
                override fun setupAdapter(adapter: CommonOrderPwAdapter) {
                    // Each option pairs a display string with the key that loadData sends as
                    // "order".
                    adapter.addData(CommonOrderData(getString(R.string.custom_sort_time), "create_time", false))
                    adapter.addData(CommonOrderData(getString(R.string.custom_sort_sea_time), "sea_time", false))
                    adapter.addData(CommonOrderData(getString(R.string.custom_sort_update_time), "update_time", false))
                }
            }

            // Only the selected key is used; the second callback argument is ignored.
            orderPw?.setCallback { selectOrderId, _ -> loadDataByOrder(selectOrderId) }
        }

        orderPw?.let {
            if (!it.isShowing) {
                if (screenPw?.isShowing == true) {
                    screenPw?.dismiss()
                }
                it.showAsDropDown(viewBinding.agentTitle, -1, ViewGroup.LayoutParams.WRAP_CONTENT)
                logError("${logTag}showOrderDialog() orderDialog.isShowing = ${it.isShowing}")
            }
        }
        logError("${logTag}showOrderDialog() end orderDialog = $orderPw")
    }

    /**
     * Registered as a property initializer, so registration happens while the activity is being
     * constructed. StaffSelectClickListener uses this launcher to open StaffListActivity.
     */
    val launcher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == 100) {
                finish()
            }
        }

    /**
     * Sets the title bar and attaches the layout manager and adapter, with an empty-state layout
     * shown while the list has no rows.
     */
    override fun showEmptyView() {
        viewBinding.title.leftArrowLayout.visibility = View.VISIBLE
        viewBinding.title.titleText.visibility = View.VISIBLE
        viewBinding.title.titleText.text = "请选择客户"

        viewBinding.rcvAgent.layoutManager = LinearLayoutManager(this)
        viewBinding.rcvAgent.adapter = adapter
        adapter.setEmptyView(R.layout.layout_header_empty)
    }

    /**
     * Wires the back area, refresh and load-more gestures, both popup tabs, row taps and the add
     * button.
     */
    override fun showErrorView() {
        viewBinding.title.leftArrowLayout.setOnClickListener(
            DebounceClickListener(
                viewBinding.title.leftArrowLayout,
                800,
                this@CustomerListActivity
            )
        )

        viewBinding.refreshLayout.setOnRefreshListener { this.loadData(true) }
        viewBinding.refreshLayout.setOnLoadMoreListener { this.loadData(false) }

        viewBinding.tvCustomerOwner.setOnClickListener {
            this.showOrderDialog()
        }
        viewBinding.tvCustomerName.setOnClickListener {
            this.showScreenDialog()
        }

        // 设置监听器
        adapter.setOnItemClickListener { _, _, position ->
            logError("${logTag}adapter OnItemClickListener 点击了哪一个 item, position = $position")
            // The flag is changed in place on the existing object, so the row has to be notified
            // by hand; StaffSelectClickListener later collects every row whose flag is set.
            adapter.data[position].check = !adapter.data[position].check // 取反 之前 选中的 或 没有选中
            adapter.notifyItemChanged(position)
        }
        viewBinding.addNewAgent.setOnClickListener(
            StaffSelectClickListener(
                viewBinding.addNewAgent,
                300,
                this@CustomerListActivity
            )
        )
    }

    /**
     * 动态初始化设置一些分类数据
     *
     * @param adapter CommonScreenPwAdapter
     */
    private fun setupScreenData(adapter: CommonScreenPwAdapter) {
        // 客户类型
        adapter.data.add(
            CommonScreenData(
                getString(R.string.customer_type),
                CommonScreenSelectType.SINGLE,
                mutableListOf<CommonScreenItem>().apply {
                    // Each section starts with a preselected "all" item whose id is -1, which
                    // loadDataByScreen treats as no filter.
                    add(CommonScreenItem(getString(R.string.all), true, Labels(-1, "", "")))
                    add(CommonScreenItem(getString(R.string.customer_type_person), false, Labels(1, "", "")))
                    add(CommonScreenItem(getString(R.string.customer_type_com), false, Labels(2, "", "")))
                }))

        // 跟进进度
        val customStatusList = mutableListOf<CommonScreenItem>().apply {
            add(CommonScreenItem(getString(R.string.all), true, Labels(-1, "", "")))
        }
        // Sections are added in a fixed order (type 0, status 1, grade 2, follow 3, source 4); the
        // notifyItemChanged indices in the callbacks depend on this order.
        adapter.data.add(
            CommonScreenData(
                getString(R.string.custom_status),
                CommonScreenSelectType.ALL_AND_MULTI,
                customStatusList)
        )

        // 客户等级
        val customGradeList = mutableListOf<CommonScreenItem>().apply {
            add(CommonScreenItem(getString(R.string.all), true, Labels(-1, "", "")))
        }
        adapter.data.add(
            CommonScreenData(
                getString(R.string.custom_grade),
                CommonScreenSelectType.ALL_AND_MULTI,
                customGradeList)
        )

        // 未跟进
        val followTypeList = mutableListOf<CommonScreenItem>().apply {
            add(CommonScreenItem(getString(R.string.all), true, Labels(-1, "", "")))
        }
        adapter.data.add(
            CommonScreenData(
                "未跟进",
                CommonScreenSelectType.SINGLE,
                followTypeList)
        )

        // 客户来源
        val customSourceList = mutableListOf<CommonScreenItem>().apply {
            add(CommonScreenItem(getString(R.string.all), true, Labels(-1, "", "")))
        }
        adapter.data.add(
            CommonScreenData(
                "客户来源",
                CommonScreenSelectType.SINGLE,
                customSourceList)
        )

        // Appends the server's status, grade and source labels after each section's "all" item and
        // refreshes only the section that received data.
        LabelUtil.requestLabelData { resultData ->
            if (this@CustomerListActivity.isFinishing || this@CustomerListActivity.isDestroyed) return@requestLabelData
            if (CollectionUtil.isCollectionNotEmpty(resultData.custom_status)) {
                resultData.custom_status.let { list ->
                    list.forEach {
                        customStatusList.add(CommonScreenItem(it.name, false, it))
                    }
                    logError("${logTag}loadLabelData() 跟进进度 customStatusList 加载完的最后所有数据 = $customStatusList")
                    adapter.notifyItemChanged(1)
                }
            }

            if (CollectionUtil.isCollectionNotEmpty(resultData.custom_grade)) {
                resultData.custom_grade.let { list ->
                    list.forEach {
                        customGradeList.add(CommonScreenItem(it.name, false, it))
                    }
                    logError("${logTag}loadLabelData() 客户等级 customGradeList 加载完的最后所有数据 = $customGradeList")
                    adapter.notifyItemChanged(2)
                }
            }

            if (CollectionUtil.isCollectionNotEmpty(resultData.number_source)) {
                resultData.number_source.let { list ->
                    list.forEach {
                        customSourceList.add(CommonScreenItem(it.name, false, it))
                    }
                    logError("${logTag}loadLabelData() 客户来源 customSourceList 加载完的最后所有数据 = $customSourceList")
                    adapter.notifyItemChanged(4)
                }
            }
        }

        // Appends follow options built from each entry's id and title to the fourth section; an
        // empty response leaves that section holding only "all".
        LabelUtil.requestFollowData { resultData ->
            if (this@CustomerListActivity.isFinishing || this@CustomerListActivity.isDestroyed) return@requestFollowData
            if (!CollectionUtil.isCollectionNotEmpty(resultData.data)) {
                return@requestFollowData
            }

            resultData.data.let { list ->
                list.forEach {
                    followTypeList.add(
                        CommonScreenItem(
                            it.title,
                            false,
                            Labels(it.id, it.title, "")
                        )
                    )
                }
                logError("${logTag}loadLabelData() 客户等级 followTypeList 加载完的最后所有数据 = $followTypeList")
                adapter.notifyItemChanged(3)
            }
        }
    }
}
