/*
 * Shows a paged, filterable list of sea customer records for the SeaEntity passed in the launching
 * intent, and lets the user remove a record or submit a sea type change. initView wires the
 * adapter, the refresh layout and the two filter tabs, and initData then requests the first page.
 * Every reload goes through loadData, which builds a JSON body from shared filter fields (order,
 * dates, keywords, status and grade ids). The sort and screen popups write those fields before
 * calling loadData with refresh set. A successful removal or sea type submission also reloads from
 * page one.
 */
package com.tortevik.wcy.employee.company.ui

import android.text.TextUtils
import android.view.ViewGroup
import android.widget.Checkable
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.tortevik.module_common.base.BaseActivity
import com.tortevik.module_common.data.network.BaseObserver
import com.tortevik.module_common.data.network.BaseResponse
import com.tortevik.module_common.entity.CommonPop
import com.tortevik.module_common.entity.Order
import com.tortevik.module_common.ktx.lastClickTime
import com.tortevik.module_common.widget.SortPopWindow
import com.tortevik.wcy.R
import com.tortevik.wcy.databinding.ActivityAloneSeaBinding
import com.tortevik.wcy.employee.company.adapter.SeaAdapter
import com.tortevik.wcy.employee.company.data.entity.CompanySeaBean
import com.tortevik.wcy.employee.company.data.entity.SeaEntity
import com.tortevik.wcy.employee.company.data.entity.Sealist
import com.tortevik.wcy.employee.company.vmodel.CompanySeaViewModel
import com.tortevik.wcy.employee.company.vmodel.factory.CompanySeaFactory
import com.tortevik.wcy.employee.company.widget.SeaScreenWindow
import network.CompanySeaNetwork
import okhttp3.RequestBody
import picker.DatePickerDialogs
import qc.o
import repository.CompanySeaRepository
import rx.LoadingTransformer
import settings.CallSettings
import util.DateUtil
import util.DictionaryStore
import util.TimePickerUtil
import util.ToastUtil
import java.util.Date

class AloneSeaActivity : BaseActivity<ActivityAloneSeaBinding>() {
    private lateinit var adapter: SeaAdapter
    private lateinit var viewModel: CompanySeaViewModel

    private var order: String? = null
    private var startTime: String? = null
    private var endTime: String? = null
    private var keywords: String? = null

    /**
     * Backing list shared with the adapter: a refresh clears it and load-more appends to it, so
     * adapter positions index straight into it, as removeSea's lookup relies on.
     */
    private var seaList: MutableList<Sealist> = mutableListOf()

    /**
     * One-based page number sent to the server, kept in step with seaList by loadData and rolled
     * back when a load-more fails.
     */
    private var page = 1

    /**
     * Entity from the launching intent; its type picks which id key loadData sends.
     */
    private var seaEntity: SeaEntity? = null

    override fun getViewBinding(): ActivityAloneSeaBinding {
        return ActivityAloneSeaBinding.inflate(layoutInflater)
    }

    override fun initListener() {

        //返回
        getBinding().titleBar.backLayout.setOnClickListener {
            // A click counts only if more than 300 ms have passed since the last accepted click on
            // this view, or if the view is Checkable; for example, a second tap 200 ms after the
            // first is ignored.
            val current = System.currentTimeMillis()
            if (current - it.lastClickTime > 300 || it is Checkable) {
                it.lastClickTime = current
                finish()
            }
        }

        getBinding().seaTypeLayout.setOnClickListener {
            val current = System.currentTimeMillis()
            if (current - it.lastClickTime > 300 || it is Checkable) {
                it.lastClickTime = current

                val param = mutableMapOf<String, String>()
                // The request body becomes {"sea_type":"1"}.
                param["sea_type"] = "1"

                val requestBody = RequestBody.create(
                    o.f.a("application/json; charset=utf-8"),
                    Gson().toJson(param)
                )

                LoadingTransformer.withLoading(viewModel.submitSeaType(requestBody), this)
                    .subscribe(object :
                        BaseObserver<Any>() {
                        override fun onSuccess(t: Any) {
                            // After the server accepts the change, the list is reloaded from page
                            // one so it reflects the new sea type.
                            loadData(true)
                        }

                        // Shows the server's message text as a toast on success.
                        override fun onSuccessData(t: BaseResponse<Any>) {
                            super.onSuccessData(t)
                            ToastUtil.show(t.msg)
                        }
                    })
            }
        }
    }

    override fun initView() {
        // The launching intent must carry a SeaEntity under this key, because loadData
        // dereferences seaEntity with !! on every call.
        seaEntity = intent.getSerializableExtra("COMMON_INTENT_ENTITY") as SeaEntity

        viewModel = ViewModelProvider(
            this,
            CompanySeaFactory(CompanySeaRepository.get(CompanySeaNetwork.get()))
        )[CompanySeaViewModel::class.java]

        getBinding().titleBar.titleText.text = "独立公海"
        getBinding().titleBar.backLayout.isVisible = true
        getBinding().titleBar.titleText.isVisible = true

        adapter = SeaAdapter(R.layout.item_sea, seaList)
        getBinding().recyclerView.layoutManager = LinearLayoutManager(this)
        getBinding().recyclerView.adapter = adapter

        // Pull-to-refresh restarts at page one, while load-more asks for the next page.
        getBinding().refreshLayout.setOnRefreshListener { loadData(true) }
        getBinding().refreshLayout.setOnLoadMoreListener { loadData(false) }

        adapter.setEmptyView(R.layout.common_data_empty_view)

        getBinding().sortTab.setOnClickListener {
            showSortWindow()
        }
        getBinding().screenTab.setOnClickListener {
            showScreenWindow()
        }

        // The button id must be registered here, or the child click listener below is never called
        // for it.
        adapter.addChildClickViewIds(R.id.btn_store)
        adapter.setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.btn_store) {
                // Sends the server id of the row at the tapped position, looked up in the same
                // list the adapter shows.
                removeSea(seaList[position].id)
            }
        }

        // When CallSettings reports enabled, the sea type entry is hidden, so its click handler
        // cannot be reached.
        if (CallSettings.isEnabled()) {
            getBinding().seaTypeLayout.isVisible = false
        }
    }

    override fun initData() {
        // Load-more stays off until the first successful response turns it on, so the user cannot
        // page before page one has arrived.
        getBinding().refreshLayout.setEnableLoadMore(false)
        loadData(true)
    }

    /**
     * load 列表
     */
    private fun loadData(refresh: Boolean) {
        // The page is incremented first and then forced back to 1 on refresh; for example, from
        // page 2 a load-more requests page 3, while a refresh requests page 1.
        page++
        if (refresh) {
            page = 1
        }
        val map = mutableMapOf<String, Any>()
        map["page"] = page.toString()
        map["limit"] = "15"
        // Status and grade ids are sent as JSON arrays only when at least one is chosen; an empty
        // list means no filter on that field.
        if (statusIds.size > 0) {
            map["custom_status"] = statusIds
        }
        if (gradeIds.size > 0) {
            map["custom_grade"] = gradeIds
        }
        // The picked date strings are passed through DateUtil to build the start and end bounds of
        // the range.
        if (!TextUtils.isEmpty(startTime)) {
            map["start_time"] = DateUtil.toStartTime(startTime!!)
        }
        if (!TextUtils.isEmpty(endTime)) {
            map["end_time"] = DateUtil.toEndTime(endTime!!)
        }
        if (!TextUtils.isEmpty(order)) {
            map["order"] = order!!
        }
        if (!TextUtils.isEmpty(keywords)) {
            map["keywords"] = keywords!!
        }

        // Type 1 filters by role_id and type 2 by customer_group_id; any other type sends neither
        // key.
        if (seaEntity!!.type == 1) {
            map["role_id"] = seaEntity!!.id.toString()
        } else if (seaEntity!!.type == 2) {
            map["customer_group_id"] = seaEntity!!.id.toString()
        }

        val requestBody = RequestBody.create(
            o.f.a("application/json; charset=utf-8"),
            Gson().toJson(map)
        )

        LoadingTransformer.withLoading(viewModel.getSeaList(requestBody), this)
            .subscribe(object : BaseObserver<CompanySeaBean>() {
                override fun onSuccess(t: CompanySeaBean) {
                    // A refresh replaces the list and clears any earlier no-more-data state before
                    // the new rows are added.
                    if (refresh) {
                        seaList.clear()
                        getBinding().refreshLayout.setNoMoreData(false)
                    }
                    getBinding().refreshLayout.setEnableLoadMore(true)
                    if (!t.list.isNullOrEmpty() && t.list.size > 0) {
                        seaList.addAll(t.list)
                        // A page shorter than the limit of 15 is treated as the last one; for
                        // example, 7 rows end paging, while a full 15 leave load-more on. An empty
                        // page adds nothing and does not end paging.
                        if (t.list.size < 15) {
                            getBinding().refreshLayout.finishLoadMoreWithNoMoreData()
                        }
                    }
                    adapter.notifyDataSetChanged()

                    // Both finish calls are made so that whichever indicator, refresh or
                    // load-more, started this request stops.
                    getBinding().refreshLayout.finishRefresh()
                    getBinding().refreshLayout.finishLoadMore()
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    // A failed load-more undoes the increment, so the next attempt asks for the
                    // same page again.
                    if (!refresh) page--

                    getBinding().refreshLayout.finishRefresh()
                    getBinding().refreshLayout.finishLoadMore()
                }

                override fun onServerFailure(data: BaseResponse<CompanySeaBean>) {
                    super.onServerFailure(data)
                    if (!refresh) page--
                    getBinding().refreshLayout.finishRefresh()
                    getBinding().refreshLayout.finishLoadMore()
                }
            })
    }

    private fun removeSea(id: Int) {
        LoadingTransformer.withLoading(viewModel.removeSea(id.toString()), this)
            .subscribe(object : BaseObserver<Any>() {
                override fun onSuccess(t: Any) {
                    loadData(true)
                }

                override fun onSuccessData(t: BaseResponse<Any>) {
                    super.onSuccessData(t)
                    ToastUtil.show(t.msg)
                }
            })
    }


    private var statusOrders: MutableList<Order> = mutableListOf()
    private var gradeOrders: MutableList<Order> = mutableListOf()
    private var screenWindow: SeaScreenWindow? = null
    private var keyword: String? = null
    private var gradeIds: MutableList<String> = mutableListOf()
    private var statusIds: MutableList<String> = mutableListOf()

    private fun showScreenWindow() {
        // The window, its options and its listeners are built once on the first open and reused
        // afterwards.
        if (screenWindow == null) {
            screenWindow = SeaScreenWindow(this)
            val datas = mutableListOf<CommonPop>()

            statusOrders.clear()
            // Index 0 of each group is the preselected "all" entry; the last argument tags status
            // options 1 and grade options 2.
            statusOrders.add(Order(getString(R.string.all), "", true, 1))
            for (labels in DictionaryStore.getLabelBean()!!.custom_status) {
                statusOrders.add(Order(labels.name, labels.toString(), false, 1))
            }
            val statusPop = CommonPop(getString(R.string.custom_status), statusOrders)

            gradeOrders.clear()
            gradeOrders.add(Order(getString(R.string.all), "", true, 2))
            for (labels in DictionaryStore.getLabelBean()!!.custom_grade) {
                gradeOrders.add(Order(labels.name, labels.toString(), false, 2))
            }
            val gradePop = CommonPop(getString(R.string.custom_grade), gradeOrders)

            datas.add(statusPop)
            datas.add(gradePop)

            screenWindow!!.updateData(datas, startTime, endTime, keyword)
            screenWindow!!.setListener {
                statusIds.clear()
                gradeIds.clear()
                for (map in it) {
                    // Keys from the window: 0 holds status indices, 1 grade indices, 2 start date,
                    // 3 end date and 4 keywords.
                    if (map.key == 0) {
                        for (i in map.value as MutableList<Int>) {
                            // Indices are offset by the "all" entry at 0, so index 0 is skipped
                            // and index i maps to dictionary entry i - 1; for example, picking
                            // index 2 sends custom_status[1].id.
                            if (i > 0) {
                                statusIds.add(DictionaryStore.getLabelBean()!!.custom_status[i - 1].id.toString())
                            }
                        }
                    } else if (map.key == 1) {
                        for (i in map.value as MutableList<Int>) {
                            if (i > 0) {
                                gradeIds.add(DictionaryStore.getLabelBean()!!.custom_grade[i - 1].id.toString())
                            }
                        }
                    } else if (map.key == 2) {
                        // Each filter value is stored in its activity field, and loadData reads
                        // these fields when it builds the next request.
                        startTime = map.value as String?
                    } else if (map.key == 3) {
                        endTime = map.value as String?
                    } else if (map.key == 4) {
                        keywords = map.value as String?
                    }
                }
                loadData(true)
            }
            screenWindow!!.setTabListener {
                val date = Date()
                // The builder chain is null-safe, so options may be null when getBuilder returns
                // null.
                val options = TimePickerUtil.getBuilder(this@AloneSeaActivity)?.setTitle("请选择时间")?.setTitleSize(14)
                    ?.build()
                DatePickerDialogs.show(this@AloneSeaActivity, date, options) { picked ->
                    val s2 = DateUtil.format(picked.time, "yyyy-MM-dd")

                    // Tab 0 fills the start date and any other tab fills the end date, both
                    // formatted as yyyy-MM-dd.
                    if (it == 0) {
                        screenWindow!!.updateData(null, s2, null, null)
                    } else {
                        screenWindow!!.updateData(null, null, s2, null)
                    }
                }
            }
        }

        // Opening the window while it is already showing does nothing.
        if (screenWindow!!.isShowing) {
            return
        }

        // Only one popup is shown at a time: the sort window is dismissed before the screen window
        // drops down below the filter bar.
        if (sortWindow != null && sortWindow!!.isShowing) {
            sortWindow!!.dismiss()
        }
        screenWindow!!.showAsDropDown(getBinding().filterBar, -1, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    private var sortWindow: SortPopWindow? = null

    private fun showSortWindow() {
        // Marks the sort tab as active; the dismiss listener set below clears this state again.
        getBinding().sortTab.isSelected = true
        getBinding().screenTab.isSelected = false

        if (sortWindow == null) {
            sortWindow = SortPopWindow(this)
            sortWindow!!.setOnDismissListener {
                getBinding().sortTab.isSelected = false
            }
            val list = mutableListOf<Order>()
            // The second value of each option is the sort key that the select listener stores in
            // order.
            list.add(Order("掉入公海时间", "inputsea_time", false, 0))
            list.add(Order("创建时间", "create_time", false, 0))
            sortWindow!!.setData(list)
            sortWindow!!.setOnSelectListener {
                // The chosen option's type becomes the order field, and the list reloads from page
                // one with that sort.
                order = it.type
                loadData(true)
            }
        }

        if (sortWindow!!.isShowing) {
            return
        }

        // Closes the screen window first, so the two popups never overlap below the filter bar.
        if (screenWindow != null && screenWindow!!.isShowing) {
            screenWindow!!.dismiss()
        }
        sortWindow!!.showAsDropDown(getBinding().filterBar, -1, ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}
