/*
 * Shows a paged list of call detail records for the role, time type and user list passed in the
 * launching intent, with two summary counts above the list. initData reads the intent extras and
 * loads page 1. Pull-to-refresh starts again at page 1, and load-more asks for the next page.
 * Every request goes through loadData. Its success handler updates the counts, refills the shared
 * items list in place and tells the adapter to redraw.
 */
package com.tortevik.wcy.company.ui.new_

import admin.repository.AdministrationRepository
import common.ktx.composeWithLifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.tortevik.module_common.base.BaseActivity
import com.tortevik.module_common.data.network.handler.error.ObserverImpl
import com.tortevik.module_common.ktx.initHeader
import com.tortevik.wcy.R
import com.tortevik.wcy.company.adapter.CallDetailsListAdapter
import com.tortevik.wcy.company.data.entity.CallDetailsList
import com.tortevik.wcy.company.data.entity.CallDetaisItem
import com.tortevik.wcy.databinding.ActivityCallDetailsListBinding
import com.tortevik.wcy.employee.administration.vmodel.AdministrationViewModel
import com.tortevik.wcy.employee.clue.vmodel.factory.AdministrationModelFactory
import common.ktx.RxHelper
import java.util.concurrent.atomic.AtomicInteger

class CallDetailsListActivity  : BaseActivity<ActivityCallDetailsListBinding>() {

    private val viewModel by lazy {
        ViewModelProvider(
            this,
            AdministrationModelFactory(AdministrationRepository.getInstance())
        )[AdministrationViewModel::class.java]
    }

    /**
     * Page number of the next request. Refresh resets it to 1 and each load-more raises it before
     * the request is built. The first load asks for page 1, and two load-mores after it ask for
     * pages 2 and 3.
     */
    private var pageIndex = AtomicInteger(1)

    /**
     * Rows asked for per page. A page that returns fewer rows than this, such as 9 of 15, marks
     * the list as having no more data.
     */
    private var pageSize = 15

    private var items: MutableList<CallDetaisItem> = ArrayList()

    override fun createViewBinding(): ActivityCallDetailsListBinding {
        return ActivityCallDetailsListBinding.inflate(layoutInflater)
    }

    /**
     * Built from items, which is declared above, so the list already exists when this initializer
     * runs. loadData only changes that list in place and never assigns a new one.
     */
    private var adapter = CallDetailsListAdapter(R.layout.item_call_details_list, items)

    private var role_id:String? = "0"
    private var  time_type:String? = "2"
    private  var  user_arr : ArrayList<String> = ArrayList()

    override fun initData() {
        role_id  = intent.getStringExtra("role_id")
        time_type  = intent.getStringExtra("time_type")

        // The launching intent must carry this extra, because a null result fails the cast to
        // ArrayList.
        user_arr  = intent.getStringArrayListExtra("user_arr") as ArrayList<String>

        loadData(true)
    }

    override fun initView() {
        mViewBinding.headerBinding.initHeader("通话明细") {
            finish()
        }
        mViewBinding.apply {
            recyclerView.apply {
                layoutManager = LinearLayoutManager(this@CallDetailsListActivity)
                adapter = this@CallDetailsListActivity.adapter
                this@CallDetailsListActivity.adapter.setEmptyView(R.layout.not_data)
            }

        }
    }

    override fun initListener() {
        mViewBinding.apply {
            refreshLayout.apply {
                setOnRefreshListener {
                    loadData(true)
                }
                setOnLoadMoreListener {
                    loadData(false)
                }
            }
        }
    }


    private fun loadData(refresh:Boolean){
        if (refresh) {
            pageIndex.set(1)
            // Clears the footer's no-more-data state, so load-more works again after an earlier
            // page ran out.
            mViewBinding.refreshLayout.resetNoMoreData()
        } else pageIndex.getAndIncrement()


        // role_id and time_type come straight from the intent extras, so the launcher must supply
        // both or the !! here throws.
        val queryOptions = mapOf(
            "role_id" to role_id!!,
            "time_type" to time_type!!,
            "limit" to pageSize.toString(),
            "page" to pageIndex.toString(),
            "user_arr" to user_arr

            )
        viewModel.getCallDetails(queryOptions).composeWithLifecycle(this)
            .subscribe(object : ObserverImpl<CallDetailsList>(this) {
                override fun onSuccess(data: CallDetailsList) {
                    // The summary counts come back with every response, so a load-more page
                    // refreshes them too.
                    mViewBinding.infoText.text = "${data.sum_total_num}"
                    mViewBinding.countText.text = "${data.sum_connect_num}"
                    if (refresh) {
                        mViewBinding.refreshLayout.finishRefresh()
                        // Old rows are cleared only after the new first page has arrived, so they
                        // stay on screen while the refresh runs.
                        items.clear()
                    } else {
                        mViewBinding.refreshLayout.finishLoadMore()
                    }
                    val dataList = data.list
                    // An empty page adds nothing. If items is then empty, the not_data layout set
                    // as the adapter's empty view in initView is what shows.
                    if (dataList.isNotEmpty()) {
                        items.addAll(data.list)
                        if (dataList.size < pageSize) {
                            mViewBinding.refreshLayout.setNoMoreData(true)
                        }
                    }
                    adapter.notifyDataSetChanged()

                }
            })


    }


}
