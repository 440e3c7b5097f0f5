/*
 * Shows a paged, searchable list of client leads and keeps it in step with the owner, sort, filter
 * and search choices. Each of those changes ends in loadData. loadData builds a query map from the
 * activity's filter fields and the search box, requests one page of 15 through the view model, and
 * merges the result into the adapter. On refresh it replaces the list, on load more it appends,
 * and for a targeted reload it rebuilds the list up to one page. Event-bus events remove or update
 * one lead by finding its adapter index and reloading the page that holds it. pageNo changes only
 * inside onSuccess, and the bus registration made in initView is undone in onDestroy.
 */
package com.tortevik.wcy.employee.clue.ui

import android.content.Intent
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.tortevik.module_common.adapter.CommonScreenPwAdapter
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
import com.tortevik.wcy.databinding.ActivityClientClueBinding
import com.tortevik.wcy.employee.clue.adapter.ClientClueAdapter
import com.tortevik.wcy.employee.clue.data.entity.ClientClueEntity
import com.tortevik.wcy.employee.clue.vmodel.ClueViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.dialog.LoadingView
import app.call.CallState
import kotlin.math.max
import kotlin.math.min
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.scwang.smart.refresh.layout.api.RefreshLayout
import common.ktx.KeyboardUtil
import common.ktx.RxHelper
import app.util.ActionThrottle
import app.util.ActivityUtil
import app.util.CollectionUtil
import app.util.EventBusHelper
import app.util.ResourceUtil as ResUtils
import app.util.ScreenUtil
import app.util.ToastHelper

/**
 * The filter fields below feed both the request map in loadData and the extras sent to the detail
 * screen in onItemClick, under the same keys. A new filter has to be added in both places.
 */
@AndroidEntryPoint(BaseActivity::class)
class ClientClueActivity : Hilt_ClientClueActivity<ActivityClientClueBinding>() {

    /**
     * Created lazily around the order bar's root view and first touched by dismissAll() in
     * initView. The three callbacks route taps on the owner, sort and screen controls to the
     * matching show*Dialog methods of this activity.
     */
    private val orderHelper: OrderHelper by lazy {
        OrderHelper(
            mViewBinding.orderBinding.root,
            clueOwnerCallback = { showClueOwnerDialog() },
            orderCallback = { showOrderDialog() },
            screenCallback = { showScreenDialog() },
        )
    }

    /**
     * Both stay null until chosen in their dialogs. loadData adds rbac_type and order only when
     * isNotEmptyString accepts the value.
     */
    private var clueOwnerId: String? = null
    private var orderId: String? = null
    /**
     * -1 means no filter for the single-value fields. loadData leaves the parameter out whenever
     * the field holds -1, and loadDataByScreen resets each one to -1 before reading the new
     * selection.
     */
    private var customType = -1 // 客户类型 itemId，默认选中 全部(-1)
    private var callStatus = -1 // 拨打状态 itemId，默认选中 全部(-1)
    /**
     * These lists are cleared and refilled in place by loadDataByScreen. They are sent as lists
     * only when non-empty, and onItemClick copies them into new ArrayLists for the intent.
     */
    private val customGradeIds = mutableListOf<String>() // 客户等级所有选中 itemId
    private val customStatusIds = mutableListOf<String>() // 客户跟进所有选中 itemId
    private var numberSource = -1 // 客户来源 itemId，默认选中 全部(-1)
    private var dataSource = -1 // 资源类型 itemId，默认选中 全部(-1)

    /**
     * Starts empty. loadData replaces its contents with setDiffNewData on refresh or targeted
     * reload, appends with addData on load more, and patches single items in place after a call
     * ends.
     */
    private val adapter: ClientClueAdapter by lazy {
        ClientClueAdapter(ArrayList())
    }

    private val viewModel: ClueViewModel by viewModels()

    // 上次加载的页数
    private var pageNo = 1

    override fun initView() {
        mViewBinding.headerBinding.apply {
            leftArrowLayout.isVisible = true
            titleText.isVisible = true
            titleText.text = "客户线索"
        }

        mViewBinding.recyclerView.apply {
            layoutManager = LinearLayoutManager(this@ClientClueActivity)
            addItemDecoration(
                LinearSpaceItemDecoration(
                    ScreenUtil.dpToPx(context, 4f),
                    ScreenUtil.dpToPx(context, 1f),
                    0f
                )
            )
            adapter = this@ClientClueActivity.adapter
        }

        // Inflated with attachToRoot false so the adapter, not the root layout, owns the view. The
        // adapter shows it while its data is empty.
        adapter.setEmptyView(layoutInflater.inflate(R.layout.common_data_empty_view, mViewBinding.root, false)
            .apply {
                setBackgroundColor(ResUtils.getColor(R.color.common_bgcolor_f8f8f8))
            })

        // Closes any dialog the helper may have open, which also creates the lazy helper.
        orderHelper.dismissAll()

        EventBusHelper.register(this)
    }

    /**
     * Every load path goes through loadData. Search, pull-to-refresh and load more are wired
     * through member references, and back presses use a 300 ms throttle.
     */
    override fun initListener() {
        mViewBinding.headerBinding.leftArrowLayout.setOnClickListener(BackClickListener(300, this))
        mViewBinding.editText.setOnEditorActionListener(::onSearchEditorAction)
        mViewBinding.refreshLayout.setOnRefreshListener(::onRefreshListener)
        mViewBinding.refreshLayout.setOnLoadMoreListener(::onLoadMoreListener)
        adapter.setOnItemClickListener(::onItemClick)
    }

    override fun createViewBinding(): ActivityClientClueBinding =
        ActivityClientClueBinding.inflate(layoutInflater)

    override fun initData() {
        // The loading view is closed by the observer's disLoadingDialog in loadData.
        showLoading()
        LabelUtil.registerEvents()
        loadData(true)
    }

    /**
     * autoRefresh fires onRefreshListener, which calls loadData(true). Page 1 is therefore
     * requested again each time the screen returns to the foreground. Load more is re-enabled and
     * the no-more-data flag cleared because an earlier short page may have set
     * finishLoadMoreWithNoMoreData.
     */
    override fun onResume() {
        super.onResume()
        // 有可能是从客户详情页面过来的，  所以这里直接把数据都清除了重新加载
        mViewBinding.refreshLayout.setEnableLoadMore(true)
        mViewBinding.refreshLayout.autoRefresh()
        mViewBinding.refreshLayout.resetNoMoreData()
    }

    // 线索归属改变时加载数据
    private fun loadDataByClueOwner(clueOwnerId: String?) {
        logError("${logTag}loadDataByClueOwner() clueOwnerId = ${this.clueOwnerId}, selectClueOwnerId = $clueOwnerId")
        // == also matches two nulls. Picking the same owner again, or nothing while nothing is
        // set, sends no request.
        if (clueOwnerId == this.clueOwnerId) return // 线索归属没有改变就不用请求数据了
        this.clueOwnerId = clueOwnerId
        loadData(true)
    }

    // 排序改变时加载数据
    private fun loadDataByOrder(orderId: String?) {
        logError("${logTag}loadDataByOrder() orderId = ${this.orderId}, selectOrderId = $orderId")
        // Same rule as for the owner: an unchanged sort id, including null against null, sends no
        // request.
        if (orderId == this.orderId) return // 排序没有改变就不用请求数据了
        this.orderId = orderId
        loadData(true)
    }

    /**
     * labelsMap is keyed by section title. The custom grade and status keys come from the same
     * string resources that setupScreenItemsData uses as titles. Unlike owner and sort, this
     * always reloads, even when the selection is unchanged.
     */
    private fun loadDataByScreen(labelsMap: Map<String, List<Labels>>, keywords: String) {
        logError("${logTag}loadDataByScreen() labelsMap = $labelsMap, keyword = $keywords")
        customType = -1
        // Single-choice groups use only the first selected label's id. A missing key or an empty
        // list gives -1, so custom_type is left out of the request.
        customType = labelsMap["客户类型"]?.let {
            if (CollectionUtil.isCollectionEmpty(it)) -1 else it[0].id
        } ?: -1
        callStatus = -1
        // Call status also treats a first item with id -1 as no filter. For example, picking the
        // entry whose id is -1 gives callStatus -1, and call_status is not sent.
        callStatus = labelsMap["拨打状态"]?.let {
            if (CollectionUtil.isCollectionEmpty(it) || it[0].id == -1) -1 else it[0].id
        } ?: -1
        customGradeIds.clear()
        // Multi-choice group: if the first selected item has id -1, the whole group counts as
        // unselected. Otherwise every selected id becomes a String, so ids 3 and 7 become ["3",
        // "7"].
        customGradeIds.addAll(labelsMap[getString(R.string.custom_grade)]?.let {
            if (CollectionUtil.isCollectionEmpty(it) || it[0].id == -1) emptyList() else it.map { itemData -> itemData.id.toString() }
        } ?: emptyList())
        customStatusIds.clear()
        customStatusIds.addAll(labelsMap[getString(R.string.custom_status)]?.let {
            if (CollectionUtil.isCollectionEmpty(it) || it[0].id == -1) emptyList() else it.map { itemData -> itemData.id.toString() }
        } ?: emptyList())
        numberSource = -1
        // Source and resource type follow the single-choice rule: first label's id, or -1 when the
        // key is absent or its list is empty.
        numberSource = labelsMap["客户来源"]?.let {
            if (CollectionUtil.isCollectionEmpty(it)) -1 else it[0].id
        } ?: -1
        dataSource = -1
        dataSource = labelsMap["资源类型"]?.let {
            if (CollectionUtil.isCollectionEmpty(it)) -1 else it[0].id
        } ?: -1
        loadData(true)
    }

    /**
     * 加载数据
     * isRefresh 是否是上拉刷新
     * updatePage 页码，大于 0 的时候代表跳到指定页，[updateCustomerId] 的值有效
     * [scrollToPosition] 对应 [updatePage] 参数，代表定位到某个 item，如果 item 已经在加载好数据的页面中，则数据会比较的平滑，如果不在，就会出现跳到目标 item 的过程
     * [updateCustomerId] 加载完数据后，位置不变，id 相等的 item 将被暴力强刷
     */
    fun loadData(isRefresh: Boolean = false, updatePage: Int = 0, scrollToPosition: Int = 0, updateCustomerId: Int = 0) {
        // The result is handled in one of three ways. A positive updatePage with a positive
        // scrollToPosition rebuilds the list up to that page. A positive updatePage with
        // scrollToPosition 0 patches the item matching updateCustomerId. Any other case refreshes
        // or appends. For example, updatePage = 3 asks for page 3, which holds list indices 30 to
        // 44.
        logError("${logTag}loadData() 被调用 pageNo = $pageNo, isRefresh = $isRefresh, updatePage = $updatePage, scrollToPosition = $scrollToPosition, updateCustomerId = $updateCustomerId")
        // 请求网络
        val map = mutableMapOf<String, Any>()

        // Precedence: an explicit page above 0 wins, then a refresh requests page 1, otherwise the
        // next page after pageNo is requested.
        map["page"] = when {
            updatePage > 0 -> updatePage
            isRefresh -> 1
            else -> pageNo + 1
        }
        // Page size 15 also appears in (updatePage - 1) * 15, the size < 15 end checks, and index
        // / 15 in deleteCustomer and onClientClueCallEnd. All of them have to change together.
        map["limit"] = "15"
        // The search text is read when the call is made, so refresh and load more reuse whatever
        // is in the box, even if search was never pressed.
        if (isNotEmptyString(mViewBinding.editText.text.toString())) {
            map["keywords"] = mViewBinding.editText.text.toString()
        }
        if (isNotEmptyString(clueOwnerId)) {
            clueOwnerId?.let { map["rbac_type"] = it }
        }
        if (isNotEmptyString(orderId)) {
            map["order"] = orderId.toString()
        }
        if (customType != -1) map["custom_type"] = customType.toString()
        if (callStatus != -1) map["call_status"] = callStatus.toString()
        // Grade and status are put into the map as List<String> values. The other filters go in as
        // strings.
        if (CollectionUtil.isCollectionNotEmpty(customGradeIds)) map["custom_grade"] = customGradeIds
        if (CollectionUtil.isCollectionNotEmpty(customStatusIds)) map["custom_status"] = customStatusIds
        if (numberSource != -1) map["number_source"] = numberSource.toString()
        if (dataSource != -1) map["data_source"] = dataSource.toString()

        RxHelper.bindLifecycle(viewModel.getClientClue(map), this)
            .subscribe(object : BaseObserver<ClientClueEntity>() {
                override fun onSuccess(data: ClientClueEntity) {
                    logError("${logTag}loadData() pageNo = $pageNo, isRefresh = $isRefresh, updatePage = $updatePage, scrollToPosition = $scrollToPosition, updateCustomerId = $updateCustomerId")
                    logError("${logTag}loadData() data.list.size = ${data.list.size}")
                    logError("${logTag}loadData() adapter.data.size = ${adapter.data.size}")

                    if (updatePage > 0) { // 刷新整个列表，定位到指定 position，需要保证刷新前数据的完整性
                        // The delete path. Items before the start of updatePage are kept and
                        // everything after them is replaced by the fresh page. Example: deleting
                        // index 20 gives updatePage 2 and scrollIndex 15. Items 0 to 14 are kept,
                        // the new page 2 is appended, and later items are dropped. pageNo becomes
                        // 2, so the next load more asks for page 3.
                        if (scrollToPosition > 0) {
                            pageNo = updatePage
                            // 把 0 到 scrollToIndex 的这部分数据抽出来设置到 adapter 里面去
                            val scrollIndexDataList = ArrayList<com.tortevik.wcy.employee.clue.data.entity.List>()
                            val scrollIndex = (updatePage - 1) * 15
                            adapter.data.forEachIndexed { index, listEntity ->
                                if (index < scrollIndex) {
                                    scrollIndexDataList.add(listEntity)
                                }
                            }
                            scrollIndexDataList.addAll(data.list)
                            adapter.setDiffNewData(scrollIndexDataList)
                            // Posted so the scroll check runs after the current frame. The check
                            // is skipped if the activity has finished or been destroyed in the
                            // meantime.
                            mViewBinding.recyclerView.post {
                                if (isFinishing || isDestroyed) return@post
                                logError("${logTag}loadData() 要滚动前的 adapter.data.size = ${adapter.data.size}，要滚动到的位置 = $scrollToPosition")
                                // No scroll is attempted for an empty list, a target below 3, or a
                                // target within 3 of the end.
                                if (CollectionUtil.isCollectionEmpty(adapter.data)
                                    || scrollToPosition < 3
                                    || scrollToPosition >= adapter.data.size - 3
                                ) {
                                    return@post
                                }
                                val layoutManager = mViewBinding.recyclerView.layoutManager
                                if (layoutManager is LinearLayoutManager) {
                                    logError("${logTag}loadData() 第一个可见 item = ${layoutManager.findFirstVisibleItemPosition()}，最后一个可见 item = ${layoutManager.findLastVisibleItemPosition()}，要滚动的位置 = $scrollToPosition")
                                    // Scrolls toward the target with a 3-item margin, clamped to
                                    // 0..size-1. Example: target 20 with first visible 25 scrolls
                                    // to 17. Target 20 with last visible 10 scrolls to 23.
                                    if (layoutManager.findFirstVisibleItemPosition() > scrollToPosition) {
                                        mViewBinding.recyclerView.smoothScrollToPosition(
                                            max(0, min(scrollToPosition - 3, adapter.data.size - 1))
                                        )
                                    }
                                    if (layoutManager.findLastVisibleItemPosition() < scrollToPosition) {
                                        mViewBinding.recyclerView.smoothScrollToPosition(
                                            max(0, min(scrollToPosition + 3, adapter.data.size - 1))
                                        )
                                    }
                                }
                            }
                            // A page shorter than 15 ends paging. The return below skips the
                            // generic pageNo update and merge at the end of onSuccess.
                            if (data.list.size < 15) {
                                // 刷到底部了，所有数据都已经被请求完了
                                mViewBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                            } else {
                                mViewBinding.refreshLayout.finishLoadMore()
                            }
                            return
                        } else if (CollectionUtil.isCollectionNotEmpty(data.list)
                            && CollectionUtil.isCollectionNotEmpty(adapter.data)
                        ) {
                            // 找到新数据中修改的那一条数据
                            val replaceData =
                                data.list.firstOrNull { listEntity -> listEntity.id == updateCustomerId }
                            if (replaceData != null) {
                                // Copies the listed fields onto the existing item object and
                                // redraws only that row. The return leaves pageNo and the refresh
                                // state untouched.
                                adapter.data.forEachIndexed { index, listEntity ->
                                    if (listEntity.id == replaceData.id) {
                                        listEntity.mobile = replaceData.mobile
                                        listEntity.custom_grade_name =
                                            replaceData.custom_grade_name
                                        listEntity.custom_status_name =
                                            replaceData.custom_status_name
                                        listEntity.custom_name = replaceData.custom_name
                                        listEntity.custom_type = replaceData.custom_type
                                        listEntity.fallsea_time = replaceData.fallsea_time
                                        listEntity.contact_num = replaceData.contact_num
                                        listEntity.call_number = replaceData.call_number
                                        adapter.notifyItemChanged(index)
                                        return
                                    }
                                }
                            }
                        }
                    }
                    // Both this update and the merge below run only after a successful response. A
                    // failed load more leaves pageNo as it was, so the next attempt asks for the
                    // same page.
                    if (isRefresh) {
                        pageNo = 1
                    } else {
                        pageNo++
                    }
                    if (isRefresh) {
                        mViewBinding.refreshLayout.finishRefresh(true)
                        // Refresh replaces the whole list through the diff. finishLoadMore is also
                        // called so that any pending load-more state is closed.
                        adapter.setDiffNewData(data.list.toMutableList())
                        mViewBinding.refreshLayout.finishLoadMore()
                    } else {
                        // 拼接正常的 loadMore 数据
                        if (CollectionUtil.isCollectionNotEmpty(data.list)) {
                            mViewBinding.refreshLayout.finishLoadMore(true)
                            adapter.addData(data.list)
                        }
                        if (data.list.size < 15) {
                            // 刷到底部了，所有数据都已经被请求完了
                            mViewBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                        }
                    }
                }

                // Closes the loading view opened in initData.
                override fun disLoadingDialog() {
                    dismissLoading()
                }

                // Network and server failures both close the refresh and load-more indicators as
                // unsuccessful. Server failures first run the base observer's handling through
                // super.
                override fun onRxFailure(e: Throwable) {
                    ToastHelper.showToast(R.string.common_net_error)
                    mViewBinding.refreshLayout.finishRefresh(false)
                    mViewBinding.refreshLayout.finishLoadMore(false)
                }

                override fun onServerFailure(data: BaseResponse<ClientClueEntity>) {
                    super.onServerFailure(data)
                    mViewBinding.refreshLayout.finishRefresh(false)
                    mViewBinding.refreshLayout.finishLoadMore(false)
                }
            })
    }

    // 搜索监听
    private fun onSearchEditorAction(
        v: TextView?, actionId: Int, event: KeyEvent?
    ): Boolean {
        // Only the IME search action is consumed. Any other action returns false, so the default
        // editor handling still runs.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            KeyboardUtil.hideKeyboard(mViewBinding.root)
            loadData(true)
            return true
        }
        return false
    }

    // 上拉刷新
    private fun onRefreshListener(it: RefreshLayout) {
        loadData(true)
    }

    // 加载更多
    private fun onLoadMoreListener(it: RefreshLayout) {
        loadData(false)
    }

    // 点击每一个 item
    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        KeyboardUtil.hideKeyboard(mViewBinding.root)
        // The bounds check guards against a position that no longer matches the data. The 300 ms
        // throttle keeps rapid taps from opening the detail screen twice.
        if (!CollectionUtil.isCollectionEmpty(this.adapter.data)
            && position >= 0
            && position < this.adapter.data.size
            && ActionThrottle.isIntervalElapsed(300)) {

            val intent = Intent(this, ClientClueDetailActivity::class.java)
            // The extras carry the lead id plus the current search text and filters, under the
            // same keys loadData uses in its request map.
            intent.putExtra("id", this.adapter.data[position].id)
            intent.putExtra("keywords", mViewBinding.editText.text?.toString() ?: "")
            intent.putExtra("rbac_type", clueOwnerId)
            intent.putExtra("order", orderId)
            intent.putExtra("custom_type", customType)
            intent.putExtra("call_status", callStatus)
            intent.putStringArrayListExtra("custom_grade",
                ArrayList<String>().apply {
                    addAll(customGradeIds)
                })
            intent.putStringArrayListExtra("custom_status",
                ArrayList<String>().apply {
                    addAll(customStatusIds)
                })
            intent.putExtra("number_source", numberSource)
            intent.putExtra("data_source", dataSource)
            startActivity(intent)
        }
    }

    // 点击回退按钮
    class BackClickListener(private val delayTime: Long, private val activity: ClientClueActivity) :
        View.OnClickListener {
        override fun onClick(v: View) {
            if (ActionThrottle.isIntervalElapsed(delayTime)) {
                KeyboardUtil.hideKeyboard(activity.mViewBinding.root)
                activity.finish()
            }
        }
    }

    /**
     * A SlotHolder event's slot is treated as a customer id and removed through deleteCustomer.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAddSingleCompanyOpenSea(event: CallState.SlotHolder) {
        logError("${logTag}onAddSingleCompanyOpenSea() 被调用")
        deleteCustomer(event.slot)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGiveSingleCustom(event: CallState.CodeHolder) {
        // A CodeHolder event's code takes the same delete path as the slot above.
        logError("${logTag}onGiveSingleCustom() 被调用")
        deleteCustomer(event.code)
    }

    /**
     * Finds the item by id. If it sits on the first page (index < 15), the whole list is
     * refreshed. Otherwise its page is reloaded and the list rebuilt up to it. Example: index 37
     * gives updatePage 37 / 15 + 1 = 3 with scrollToPosition 37. An unknown id or an empty list
     * sends no request.
     */
    private fun deleteCustomer(customerId: Int) {
        logError("${logTag}deleteCustomer() 被调用，当前一共有 ${adapter.data.size} 个数据， 要删除的 customerId 是 $customerId")
        if (CollectionUtil.isCollectionEmpty(adapter.data)) return
        adapter.data.forEachIndexed { index, listEntity ->
            if (listEntity.id == customerId) {
                logError("${logTag}deleteCustomer() 要删除的是第 ${index + 1} 个数据，数组底标是 $index, id 是 ${listEntity.id}")
                if (index < 15) {
                    // 跳到第一页，请求所有数据
                    loadData(true)
                    return
                } else {
                    // 跳到指定页面，请求对应的所有数据
                    loadData(scrollToPosition = index, updatePage = index / 15 + 1)
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onClientClueCallEnd(event: CallState.IndexHolder) {
        logError("${logTag}onClientClueCallEnd() 被调用，当前一共有 ${adapter.data.size} 个数据， 要修改的 customerId 是 ${event.index}")
        if (CollectionUtil.isCollectionEmpty(adapter.data)) return
        adapter.data.forEachIndexed { index, listEntity ->
            if (listEntity.id == event.index) {
                logError("${logTag}onClientClueCallEnd() 要修改的是第 ${index + 1} 个数据，数组底标是 $index, id 是 ${listEntity.id}")
                loadData(updateCustomerId = event.index, updatePage = index / 15 + 1)
            }
        }
    }

    override fun onDestroy() {
        // Unregisters before super.onDestroy so no bus event reaches the activity while it is
        // being destroyed.
        EventBusHelper.unregister(this)
        KeyboardUtil.hideKeyboard(mViewBinding.root)
        super.onDestroy()
    }

    /**
     * 显示筛选弹框
     */
    private fun showScreenDialog() {
        // initData fills the dialog's sections, and checkAction hands the chosen labels to
        // loadDataByScreen.
        logError("${logTag}showScreenDialog() 被调用")
        orderHelper.showScreenDialog(
            this, mViewBinding.orderBinding.tvCustomerSubTxt,
            checkLife = { ActivityUtil.isAttach(this) },
            initData = {
                // 初始化弹窗内 RecyclerView 的数据
                setupScreenItemsData(it)
            },
            initSearchView = { },
            checkAction = { labelsMap, _, _, keywords ->
                // 筛选确认回调，获取配置数据和筛选时间赋值给变量，自行处理后再调用接口请求网络
                loadDataByScreen(labelsMap, keywords)
            }
        )
    }

    // 给adapter添加item数据
    private fun setupScreenItemsData(adapter: CommonScreenPwAdapter) {
        // The order of sections matters. The notifyItemChanged calls below use positions 2 to 5,
        // which assume customerType and callStatus sit at 0 and 1.
        adapter.data.add(orderHelper.customerType)
        adapter.data.add(orderHelper.callStatus)
        // Each list starts with the helper's screenAll entry. Later labels are appended to this
        // same list object, so the adapter sees them once its row is notified.
        val customGradeList = mutableListOf<CommonScreenItem>().apply {
            add(orderHelper.screenAll())
        }
        adapter.data.add(
            CommonScreenData(
                getString(R.string.custom_grade),
                CommonScreenSelectType.ALL_AND_MULTI,
                customGradeList
            )
        )
        val customStatusList = mutableListOf<CommonScreenItem>().apply {
            add(orderHelper.screenAll())
        }
        adapter.data.add(
            CommonScreenData(
                getString(R.string.custom_status),
                CommonScreenSelectType.ALL_AND_MULTI,
                customStatusList
            )
        )
        val customSourceList = mutableListOf<CommonScreenItem>().apply {
            add(orderHelper.screenAll())
        }
        adapter.data.add(
            CommonScreenData(
                "客户来源",
                CommonScreenSelectType.SINGLE,
                customSourceList
            )
        )
        val resourceTypeList = mutableListOf<CommonScreenItem>().apply {
            add(orderHelper.screenAll())
        }
        adapter.data.add(
            CommonScreenData(
                "资源类型",
                CommonScreenSelectType.SINGLE,
                resourceTypeList
            )
        )
        // Labels arrive in a callback. They are added only while the activity is alive, and each
        // filled section is redrawn at its fixed position.
        LabelUtil.requestLabelData {
            if (!isFinishing && !isDestroyed) {
                if (CollectionUtil.isCollectionNotEmpty(it.custom_grade)) {
                    it.custom_grade.forEach { labels ->
                        customGradeList.add(
                            CommonScreenItem(
                                labels.name,
                                false,
                                labels
                            )
                        )
                    }
                    logError("${logTag}loadLabelData() 客户等级 customGradeList 加载完的最后所有数据 = $customGradeList")
                    adapter.notifyItemChanged(2)
                }
                if (CollectionUtil.isCollectionNotEmpty(it.custom_status)) {
                    it.custom_status.forEach { labels ->
                        customStatusList.add(
                            CommonScreenItem(
                                labels.name,
                                false,
                                labels
                            )
                        )
                    }
                    logError("${logTag}loadLabelData() 客户跟进 customStatusList 加载完的最后所有数据 = $customStatusList")
                    adapter.notifyItemChanged(3)
                }
                if (CollectionUtil.isCollectionNotEmpty(it.number_source)) {
                    it.number_source.forEach { labels ->
                        customSourceList.add(
                            CommonScreenItem(
                                labels.name,
                                false,
                                labels
                            )
                        )
                    }
                    logError("${logTag}loadLabelData() 客户来源 customSourceList 加载完的最后所有数据 = $customSourceList")
                    adapter.notifyItemChanged(4)
                }
            }
        }
        // Resource types are wrapped in Labels with an empty third argument, so this section holds
        // Labels like the others.
        LabelUtil.requestResourceTypeData {
            if (!isFinishing && !isDestroyed && CollectionUtil.isCollectionNotEmpty(it.data)) {
                it.data.forEach { resourceTypeData ->
                    resourceTypeList.add(
                        CommonScreenItem(
                            resourceTypeData.name,
                            false,
                            Labels(resourceTypeData.id, resourceTypeData.name, "")
                        )
                    )
                }
                logError("${logTag}loadLabelData() 资源类型 resourceTypeList 加载完的最后所有数据 = $resourceTypeList")
                adapter.notifyItemChanged(5)
            }
        }
    }

    /**
     * 显示线索归属弹框
     */
    private fun showClueOwnerDialog() {
        logError("${logTag}showClueOwnerDialog() 被调用")
        // The chosen item's name is shown in the order bar's subtitle before the owner check in
        // loadDataByClueOwner decides whether to reload.
        orderHelper.showClueOwnerDialog(
            this, mViewBinding.orderBinding.tvCustomerSubTxt,
            checkLife = { ActivityUtil.isAttach(this) },
            checkAction = { typeId, itemName ->
                mViewBinding.orderBinding.tvCustomerSubTxt.text = itemName
                loadDataByClueOwner(typeId)
            }
        )
    }

    private fun showOrderDialog() {
        logError("${logTag}showOrderDialog() 被调用")
        // Offers the helper's four time-based sort options. The chosen id goes to loadDataByOrder,
        // which reloads only when it differs from the current one.
        orderHelper.showOrderDialog(
            this, mViewBinding.orderBinding.tvCustomerSubTxt,
            checkLife = { ActivityUtil.isAttach(this) }, initData = {
                it.data.add(orderHelper.createTime)
                it.data.add(orderHelper.claimTime)
                it.data.add(orderHelper.fallseaTime)
                it.data.add(orderHelper.remindTime)
            }, checkAction = {
                loadDataByOrder(it)
            }
        )
    }
}
