/*
 * Searches visit statistics by staff or customer and pages the matching rows into a list with
 * pull-to-refresh and load-more. The search type, keyword, page counter and one mutable result
 * list are shared state. The keyboard search action, the type drop-down and the refresh layout all
 * lead into requestData, which builds the query, calls the view model, and then either replaces
 * the list (reload) or appends to it (load more) before notifying the adapter. Picking a type
 * swaps in an adapter with the matching row layout over the same list, and tapping a row opens the
 * staff or customer detail screen with that row's id.
 */
package com.tortevik.module_clockin.ui.server

import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Checkable
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.tortevik.module_clockin.R
import com.tortevik.module_clockin.adapter.company.ManageClockinVisitStatisticsSearchAdapter
import com.tortevik.module_clockin.data.entity.CompanyManageSearch
import com.tortevik.module_clockin.data.entity.ManagerSearchItem
import com.tortevik.module_clockin.data.vmodel.CompanyClockinViewModel
import com.tortevik.module_clockin.databinding.ActivityManageVisitStatisticsSearchBinding
import com.tortevik.module_common.base.BaseActivity
import com.tortevik.module_common.data.network.handler.error.ObserverImpl
import com.tortevik.module_common.data.network.init.ResponseThrowable
import com.tortevik.module_common.databinding.CommonBaseHeaderBinding
import com.tortevik.module_common.entity.Order
import com.tortevik.module_common.ktx.getClickTime
import com.tortevik.module_common.ktx.setClickTime
import com.tortevik.module_common.widget.SortPopWindow
import dagger.hilt.android.AndroidEntryPoint
import common.ktx.hideKeyboard
import common.ktx.composeWithLifecycle
import java.util.concurrent.atomic.AtomicInteger

/**
 * 打卡-访问统计-搜索界面
 */
@AndroidEntryPoint(BaseActivity::class)
class CompanyClockinVisitStatisticsSearchActivity :
    Hilt_CompanyClockinVisitStatisticsSearchActivity<ActivityManageVisitStatisticsSearchBinding>() {

    private val viewModel by viewModels<CompanyClockinViewModel>()

    /**
     * Sent as search_type and read again at click time to choose the detail screen and the id to
     * pass, so it must be updated before any new request or adapter is built.
     */
    private var searchType = "0" //0 员工，1 客户

    private var keyword = ""

    /**
     * The adapters built here all receive this same list instance, so requestData changes rows by
     * clearing and adding to it, never by replacing it.
     */
    private var searchResults = mutableListOf<ManagerSearchItem>()

    /**
     * Starts in staff mode with the staff row layout, matching the initial search type of "0"; the
     * type picker replaces this field.
     */
    private var adapter = ManageClockinVisitStatisticsSearchAdapter(R.layout.item_manage_staff_visit_statistics_search_adapter,
    searchResults,searchType)

    /**
     * Holds the page that requestData last asked for; it is reset to 1 on reload, incremented
     * before a load-more, and rolled back when a load-more fails.
     */
    private var pageIndex = AtomicInteger(1)

    /**
     * Used both as the limit parameter and as the threshold for deciding there are no more pages.
     */
    private val pageSize  = 15

    override fun createViewBinding() = ActivityManageVisitStatisticsSearchBinding.inflate(layoutInflater)

    /**
     * Sets up the header title, back button and list here, and attaches the empty view so an empty
     * result list shows the shared empty layout.
     */
    override fun showEmptyView() {

        //头部通用
        val commonBaseHeaderBinding: CommonBaseHeaderBinding =
            (viewBinding as ActivityManageVisitStatisticsSearchBinding).titleBar

        //设置标题
        commonBaseHeaderBinding.titleText.run {
            visibility = View.VISIBLE
            text = "搜索"
        }

        //顶部返回布局
        commonBaseHeaderBinding.leftArrowLayout.run {
            visibility = View.VISIBLE
            setOnClickListener {
                //300毫秒内的重复点击不处理
                val currentTimeMillis = System.currentTimeMillis()
                // Clicks within 300 ms of the last recorded click time are ignored, but a
                // Checkable view always passes.
                if (currentTimeMillis - getClickTime() > 300L || this is Checkable) {
                    setClickTime(currentTimeMillis)
                    finish()
                }
            }
        }

        //设置recycleView
        (viewBinding as ActivityManageVisitStatisticsSearchBinding?)?.recyclerView?.run {
            layoutManager = LinearLayoutManager(this@CompanyClockinVisitStatisticsSearchActivity)
            adapter = this@CompanyClockinVisitStatisticsSearchActivity.adapter
        }
        adapter.setEmptyView(R.layout.common_data_empty_view)


    }

    /**
     * Left empty, so nothing extra happens when loading is meant to end.
     */
    override fun hideLoading() {}

    override fun initListener() {

        //过滤按钮
        (viewBinding as ActivityManageVisitStatisticsSearchBinding).clientFilterText
            .run {
                setOnClickListener {
                    //300毫秒内的重复点击不处理
                    val currentTimeMillis = System.currentTimeMillis()
                    if (currentTimeMillis - getClickTime() > 300L || this is Checkable) {
                        setClickTime(currentTimeMillis)

                        // A new drop-down is built on each accepted tap, with staff as type "0"
                        // and customer as type "1".
                        val sortPopWindow = SortPopWindow(this@CompanyClockinVisitStatisticsSearchActivity)

                        sortPopWindow.setDatas(
                            listOf(
                                Order("员工", "0", false, 0),
                                Order("客户", "1", false, 0)
                            )
                        )

                        sortPopWindow.setOnSelectListener { item ->

                            (viewBinding as ActivityManageVisitStatisticsSearchBinding).clientFilterText
                                .text = item.name.toString()

                            // The keyword is re-read from the input field, so text typed without
                            // pressing search still drives the new query.
                            keyword = (viewBinding as ActivityManageVisitStatisticsSearchBinding)
                                .searchClientInput
                                .text
                                .toString()
                                .trim()
                            searchType = item.type
                            //清除数据，切换选择的适配器
                            searchResults.clear()
                            // Starts a fresh adapter instead of reusing the old one so that rows
                            // are inflated with the layout for the chosen type; it wraps the same
                            // searchResults list that was just cleared.
                            adapter = ManageClockinVisitStatisticsSearchAdapter(
                                if (TextUtils.equals(searchType, "0"))//员工
                                    R.layout.item_manage_staff_visit_statistics_search_adapter
                                else//客户
                                    R.layout.item_manage_cutomer_visit_statistics_search_adapter
                                ,searchResults,searchType
                            )
                            (viewBinding as ActivityManageVisitStatisticsSearchBinding?)
                                ?.recyclerView?.run {
                                    // The new adapter must be reattached to the RecyclerView and
                                    // given the empty view again, or the list would keep showing
                                    // the old adapter.
                                    adapter = this@CompanyClockinVisitStatisticsSearchActivity.adapter
                                }
                            adapter.setEmptyView(R.layout.common_data_empty_view)

                            //根据类型重新请求数据
                            requestData(true)

                            //item点击事件
                            adapter.setOnItemClickListener { adapter, _, position ->
                                val reportItem =
                                    adapter.data[position] as ManagerSearchItem
                                //根据类型启动对应的详情页
                                val activity =
                                    if (TextUtils.equals(
                                            searchType,
                                            "0"
                                        )//员工
                                    ) {
                                        CompanyStaffVisitingRecordDetailsActivity::class.java
                                    } else {
                                        CompanyCustomerVisitingRecordDetailsActivity::class.java
                                    }
                                // The handler set further down in initListener is attached only to
                                // the first adapter, so each replacement adapter needs its own
                                // copy of the row click handler, registered here.
                                startActivity(Intent(this@CompanyClockinVisitStatisticsSearchActivity, activity).apply {
                                    putExtra(
                                        "staff_visiting_record_plan_id",
                                        if (TextUtils.equals(searchType, "0")) reportItem.user_id
                                        else reportItem.custom_id
                                    )
                                })
                            }

                        }

                        // Anchors the drop-down below the filter text view.
                        sortPopWindow.showAsDropDown(this)
                    }

                }
            }
        //下拉刷新
        (viewBinding as ActivityManageVisitStatisticsSearchBinding).refreshLayout.run {
            // Pull-to-refresh reloads page 1; pulling up asks for the next page.
            setOnRefreshListener {
                requestData(true)
            }
            setOnLoadMoreListener {
                requestData(false)
            }
        }
        //搜索输入框
        with((viewBinding as ActivityManageVisitStatisticsSearchBinding).searchClientInput) {

            //文本变化的观察者
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }

                // The delete button is shown only when the trimmed text is not empty; INVISIBLE
                // keeps its space in the layout.
                override fun afterTextChanged(s: Editable?) {
                    (viewBinding as ActivityManageVisitStatisticsSearchBinding)
                        .deleteButton.visibility =
                        if (TextUtils.isEmpty(this@with.text?.toString()?.trim()))
                            View.INVISIBLE else View.VISIBLE
                }
            })

            //软键盘点击监听
            setOnEditorActionListener { v, actionId, event ->

                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //点击键盘上的搜索，发起搜索的请求
                    keyword = v.text.toString().trim()
                    // Runs the search only for the IME search action, then hides the keyboard.
                    requestData(true)
                    v.hideKeyboard()
                }
                // Returns true for every action, so the editor treats each one as handled.
                return@setOnEditorActionListener true
            }

        }

        //删除按钮
        (viewBinding as ActivityManageVisitStatisticsSearchBinding)
            .deleteButton.run {
                setOnClickListener {
                    //300毫秒内的重复点击不处理
                    val currentTimeMillis = System.currentTimeMillis()
                    if (currentTimeMillis - getClickTime() > 300L || this is Checkable) {
                        // Clearing the text hides the delete button through afterTextChanged, but
                        // it leaves the saved keyword and the current results unchanged.
                        setClickTime(currentTimeMillis)
                        (viewBinding as ActivityManageVisitStatisticsSearchBinding)
                            .searchClientInput.setText("")
                    }
                }
            }

        //item点击事件
        adapter.setOnItemClickListener { adapter, _, position ->
            val reportItem =
                adapter.data[position] as ManagerSearchItem
            //根据类型启动对应的详情页
            val activity =
                if (TextUtils.equals(
                        searchType,
                        "0"
                    )//员工
                ) {
                    CompanyStaffVisitingRecordDetailsActivity::class.java
                } else {
                    CompanyCustomerVisitingRecordDetailsActivity::class.java
                }
            // Staff rows pass user_id and customer rows pass custom_id, both under the same extra
            // key, so each detail screen reads one key whatever the type.
            startActivity(Intent(this, activity).apply {
                putExtra(
                    "staff_visiting_record_plan_id",
                    if (TextUtils.equals(searchType, "0")) reportItem.user_id
                    else reportItem.custom_id
                )
            })
        }
    }

    /**
     * 请求数据
     * [isReload]是否是刷新
     */
    private fun requestData(isReload: Boolean) {
        // A reload also clears the refresh layout's no-more-data state so that load-more works
        // again after a search ended on a short page.
        if (isReload) {
            //重置开始索引
            pageIndex.set(1)
            (viewBinding as ActivityManageVisitStatisticsSearchBinding).refreshLayout.resetNoMoreData()
        } else {
            pageIndex.incrementAndGet()
        }
        // The page and limit values are sent as strings, for example page "2" and limit "15" on
        // the first load-more after a reload.
        val map = mutableMapOf<String, Any>().apply {
            put("search_type", searchType)
            put("keyword", keyword)
            put("page", pageIndex.toString())
            put("limit", pageSize.toString())
        }
        viewModel.searchCompanyManage(map)
            .composeWithLifecycle(this)
            .subscribe(object : ObserverImpl<CompanyManageSearch>(this) {
                override fun onSuccess(data: CompanyManageSearch) {
                    if (isReload) {
                        //刷新
                        (viewBinding as ActivityManageVisitStatisticsSearchBinding)
                            .refreshLayout.finishRefresh()
                        // The old rows are cleared only once the reload succeeds, so a failed
                        // reload leaves the previous results on screen.
                        searchResults.clear()
                    } else {
                        //加载更多
                        (viewBinding as ActivityManageVisitStatisticsSearchBinding)
                            .refreshLayout.finishLoadMore()
                    }
                    val reportItems = data.list
                    // Only a non-empty page is appended; an empty reload still clears the list and
                    // then shows the empty view.
                    if (reportItems.isNotEmpty()) {
                        //有数据
                        searchResults.addAll(reportItems)
                        // With pageSize 15, a page of 15 rows allows another load-more, while a
                        // page of 7 marks the end of the data.
                        if (reportItems.size < pageSize) {
                            //没有更多数据
                            (viewBinding as ActivityManageVisitStatisticsSearchBinding)
                                .refreshLayout.setNoMoreData(true)
                        }
                    }
                    // A full notify is needed because a reload can replace every row in the shared
                    // list.
                    adapter.notifyDataSetChanged()
                }

                override fun onFailure(e: ResponseThrowable) {
                    // The base observer handles the error first; this override then finishes the
                    // refresh or load-more animation.
                    super.onFailure(e)
                    if (isReload) {
                        //刷新
                        (viewBinding as ActivityManageVisitStatisticsSearchBinding)
                            .refreshLayout.finishRefresh()
                    } else {
                        //加载更多
                        (viewBinding as ActivityManageVisitStatisticsSearchBinding)
                            .refreshLayout.finishLoadMore()
                        // Rolls back the increment made before the request, so after a failed load
                        // of page 3 the counter returns to 2 and the next load-more asks for page
                        // 3 again.
                        pageIndex.decrementAndGet()
                    }
                }
            })
    }
}
