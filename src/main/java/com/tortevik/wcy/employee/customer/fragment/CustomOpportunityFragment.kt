/*
 * Shows a paged, pull-to-refresh list of one customer's deal opportunities and keeps it current.
 * The customer id and type arrive as fragment arguments, are read into fields during view setup,
 * and are sent with every page request. Pages of 15 come from CustomerViewModel and are merged
 * into the adapter, and the page counter is rolled back when a load-more fails. Opening an
 * opportunity, or getting result 3001 from a launched screen while not resumed, sets a flag that
 * makes onResume reload from page 1. The add button is shown only when the logged-in user's id
 * matches the owner id in the CustomData the activity delivers through the callback.
 */
package com.tortevik.wcy.employee.customer.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.util.CollectionUtil
import app.util.LogUtils
import com.tortevik.module_common.base.BaseFragment
import com.tortevik.module_common.data.network.BaseObserver
import com.tortevik.module_common.data.network.BaseResponse
import com.tortevik.module_data.user.UserInfo
import com.tortevik.module_user.help.UserHelper
import com.tortevik.wcy.R
import com.tortevik.wcy.databinding.FragmentCustomOpportunityBinding
import com.tortevik.wcy.employee.company.ui.OpportunityInfoActivity
import com.tortevik.wcy.employee.customer.adapter.CustomOpportunityAdapter
import com.tortevik.wcy.employee.customer.data.entity.CustomData
import com.tortevik.wcy.employee.customer.data.entity.DealChance
import com.tortevik.wcy.employee.customer.data.entity.Opportunity
import com.tortevik.wcy.employee.customer.ui.CustomerActivity
import com.tortevik.wcy.employee.customer.vmodel.CustomerViewModel
import com.tortevik.wcy.employee.customer.vmodel.factory.CustomerModelFactory
import data.api.customer.CustomerRepository
import common.ktx.RxHelper
import com.scwang.smart.refresh.layout.api.RefreshLayout

class CustomOpportunityFragment : BaseFragment<FragmentCustomOpportunityBinding>(),
    CustomerActivity.CustomDataCallback {

    companion object {
        /**
         * Stores both values in the arguments Bundle, which Android keeps when the fragment is
         * recreated; showEmptyView reads them back under the same keys "id" and "custom_type".
         */
        fun newFragment(
            customerId: String,
            customerType: String
        ): CustomOpportunityFragment {
            val fragment = CustomOpportunityFragment()
            val data = Bundle()
            data.putString("id", customerId)
            data.putString("custom_type", customerType)
            fragment.arguments = data
            return fragment
        }
    }

    internal var customerId: String = ""
    internal var customerType: String = ""
    /**
     * Set when the list should reload once this screen is resumed; onResume clears it after doing
     * that one reload.
     */
    private var needResumeRefresh = false

    /**
     * Latest customer data delivered by the activity.
     */
    private var customData: CustomData? = null

    /**
     * Items count as the same when their titles match, and as unchanged only when all seven
     * compared fields are equal, so a change to any other field is not seen as a change by the
     * diff.
     */
    private val adapter by lazy {
        val adapter = CustomOpportunityAdapter(mutableListOf())
        val diffUtil = object : DiffUtil.ItemCallback<Opportunity>() {
            override fun areItemsTheSame(oldItem: Opportunity, newItem: Opportunity): Boolean {
                return oldItem.title == newItem.title;
            }

            override fun areContentsTheSame(oldItem: Opportunity, newItem: Opportunity): Boolean {
                return (oldItem.money == newItem.money
                        && oldItem.expect_deal_time == newItem.expect_deal_time
                        && oldItem.contact_name == newItem.contact_name
                        && oldItem.stage_name == newItem.stage_name
                        && oldItem.update_time== newItem.update_time
                        && oldItem.user_nickname== newItem.user_nickname
                        && oldItem.create_time== newItem.create_time);
            }
        }
        adapter.setDiffCallback(diffUtil)
        adapter
    }

    private val viewModel by lazy {
        ViewModelProvider(
            this,
            CustomerModelFactory(CustomerRepository.getInstance())
        ).get(CustomerViewModel::class.java)
    }

    /**
     * Page number of the last request, starting at 1; loadData moves it before each request and
     * rolls it back when a load-more fails.
     */
    private var page: Int = 1

    override fun createViewBinding(): FragmentCustomOpportunityBinding {
        return FragmentCustomOpportunityBinding.inflate(layoutInflater)
    }

    override fun showEmptyView() {
        // These fields must be set before loadData runs, since every request sends customerId;
        // missing keys leave empty strings.
        arguments?.let {
            customerId = it.getString("id", "")
            customerType = it.getString("custom_type", "")
        }

        val recyclerView = binding.recyclerView
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.adapter = adapter
        adapter.setEmptyView(R.layout.empty_view)

    }

    override fun showErrorView() {
        // With the 800 ms debounce, taps on the add button closer together than that open the add
        // screen only once.
        binding.textView.setOnClickListener(
            DebouncedClickListener(
                binding.textView,
                800,
                this@CustomOpportunityFragment
            )
        )
        binding.refreshLayout.setOnRefreshListener { onRefresh(it) }
        binding.refreshLayout.setOnLoadMoreListener { onLoadMore(it) }
        adapter.setOnItemClickListener { _, _, position -> onItemClick(position) }
    }

    fun loadData( isRefresh: Boolean) {
        // Worked example: after page 3 has loaded, a load-more asks for page 4, and a failure
        // returns page to 3; a refresh always asks for page 1, and a failed refresh leaves page at
        // 1.
        page++
        if (isRefresh) {
            page = 1
        }
        // The page size "15" must match the short-page check below, which decides when no more
        // data remains.
        RxHelper.bindLoading(viewModel.getDealChances("15", page.toString(), customerId), this)
            .subscribe(object : BaseObserver<DealChance>() {
                @SuppressLint("NotifyDataSetChanged")
                override fun onSuccess(data: DealChance) {
                    LogUtils.instance.logInfo(
                        "CustomOpportunityFragment - loadData() page = $page, isRefresh = $isRefresh"
                    )

                    LogUtils.instance.logInfo(
                        "CustomOpportunityFragment - loadData() data.list.size = ${data.list.size}"
                    )
                    LogUtils.instance.logInfo(
                        "CustomOpportunityFragment - loadData() adapter.data.size = ${adapter.data.size}"
                    )

                    // A refresh replaces the whole list, while a load-more appends to it.
                    if (isRefresh) {
                        binding.refreshLayout.finishRefresh(true)
                        adapter.setList(data.list)
                    } else {
                        // An empty page skips the append, and since 0 is below 15 the check below
                        // then ends paging.
                        if (CollectionUtil.isCollectionNotEmpty(data.list)) {
                            binding.refreshLayout.finishLoadMore(true)
                            adapter.addData(data.list)
                        }
                        // A short page means there is nothing more to load
                        if (data.list.size < 15) {
                            binding.refreshLayout.finishLoadMoreWithNoMoreData()
                        }
                    }
                }

                override fun disLoadingDialog() {
                    super.disLoadingDialog()
                    dismissLoading()
                }

                // Both finish calls run whichever kind of load failed, so the refresh header or
                // load-more footer stops spinning either way.
                override fun onError(e: Throwable) {
                    super.onError(e)
                    if (!isRefresh) page--
                    binding.refreshLayout.finishRefresh(false)
                    binding.refreshLayout.finishLoadMore(false)
                }

                override fun onServerFailure(data: BaseResponse<DealChance>) {
                    super.onServerFailure(data)
                    if (!isRefresh) page--
                    binding.refreshLayout.finishRefresh(false)
                    binding.refreshLayout.finishLoadMore(false)
                }
            })
    }

    override fun hideLoading() {
        // Loads page 1 from scratch.
        loadData(true)
    }

    override fun onResume() {
        super.onResume()

        // With no logged-in user the button keeps its current visibility; until the activity
        // delivers CustomData, the owner id being compared is null.
        val loginUserInfo = UserHelper.instance.getUserInfo()?.data
        if (loginUserInfo != null) {
            binding.textView.visibility =
                if (loginUserInfo.id == customData?.info?.user_id) View.VISIBLE else View.GONE
        }
        // Re-enables load-more, since an earlier short page may have switched it off.
        binding.refreshLayout.setNoMoreData(false)
        // Consumes the pending reload set by onItemClick, or by a 3001 result that arrived while
        // the fragment was not resumed.
        if (needResumeRefresh) {
            needResumeRefresh = false
            loadData(true)
        }
    }

    private fun onRefresh(it: RefreshLayout) {
        (activity as? CustomerActivity)?.loadDataIfNeeded()
        loadData(true)
    }

    private fun onLoadMore(it: RefreshLayout) {
        loadData(false)
    }

    private fun onItemClick(position: Int) {
        // Reloads the list on return, so changes made on the detail screen show up here.
        needResumeRefresh = true
        startActivity(Intent(context, OpportunityInfoActivity::class.java).apply {
            putExtra("id", adapter.data[position].id)
        })
    }

    /**
     * Stores the customer data and, while visible, shows the add button only
     * when the customer belongs to the logged-in user.
     */
    override fun onCustomDataLoaded(data: CustomData) {
        customData = data
        // When not resumed the view is left alone, and onResume applies the same owner check using
        // the stored customData.
        if (!isDetached && !isHidden && isAdded && isResumed) {

            val loginUserId: UserInfo = UserHelper.instance.getUserInfo()?.data ?: return
            // A null owner id makes the let yield null, which is not true, so the button is
            // hidden.
            binding.textView.visibility = if ((data.info.user_id)?.let {
                    loginUserId.id == it
                } == true) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    }

    private fun onActivityResult(result: ActivityResult, ) {
        // 3001: the launched screen asks for the list to be reloaded
        if (result.resultCode == 3001) {
            // Reloads at once if the fragment is resumed; otherwise the reload waits for onResume.
            if (isResumed) {
                loadData( true)
            } else {
                needResumeRefresh = true
            }

        }
    }


    /**
     * Registered as a property initializer so it exists before the fragment is created, as the
     * Activity Result API requires; it is internal so DebouncedClickListener can launch through it
     * and the results arrive in onActivityResult.
     */
    internal val resultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(), ::onActivityResult
    )

}
