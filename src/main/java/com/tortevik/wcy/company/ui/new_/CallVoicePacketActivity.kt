/*
 * Shows a paged list of voice-package consumption records, loaded through
 * AdministrationViewModel.getPackPayList with the current filter (role id, time type, user list)
 * and page number. A refresh resets the page to 1 and replaces the rows on success. A load-more
 * advances the page before the request and steps it back if the request fails. The filter dialog
 * is created on the first tap of the header's right icon, and its confirm callback stores the new
 * filter and refreshes. Tapping a row opens CallVoicePacketDetailsActivity with that record, the
 * overall call duration and the current filter.
 */
package com.tortevik.wcy.company.ui.new_

import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.tortevik.module_common.base.BaseActivity
import com.tortevik.module_common.data.network.handler.error.ObserverImpl
import com.tortevik.module_common.data.network.init.ResponseThrowable
import com.tortevik.module_common.ktx.initHeaderWithRightArrow
import com.tortevik.wcy.R
import com.tortevik.wcy.company.adapter.CallVoicePacketListAdapter
import com.tortevik.wcy.company.data.entity.GetPackPay
import com.tortevik.wcy.company.data.entity.GetPackPayListEntity
import com.tortevik.wcy.databinding.ActivityVoicePacketConsumptionStatisticsListBinding
import com.tortevik.wcy.employee.administration.vmodel.AdministrationViewModel
import com.tortevik.wcy.employee.clue.vmodel.factory.AdministrationModelFactory
import admin.repository.AdministrationRepository
import common.ktx.composeWithLifecycle as bindLifecycle
import java.util.concurrent.atomic.AtomicInteger

//语音包消耗统计的列表
class CallVoicePacketActivity : BaseActivity<ActivityVoicePacketConsumptionStatisticsListBinding>() {

    lateinit var mFilterFragment: CallStatisticsFilterDialogFragment
    /**
     * Sent as "page"; it starts at 1 and only fetchPayList changes it (set, increment, or roll
     * back on failure).
     */
    private var pageIndex = AtomicInteger(1)
    private var pageSize = 15
    /**
     * The adapter holds this same list, so the rows it draws are whatever this list holds when
     * notifyDataSetChanged runs.
     */
    private val payList: MutableList<GetPackPay> = mutableListOf()
    private val adapter = CallVoicePacketListAdapter(R.layout.item_voice_packet_consumption_statistics_list, payList)

    private val administrationViewModel: AdministrationViewModel by lazy {
        ViewModelProvider(
            this, AdministrationModelFactory(
                AdministrationRepository.getInstance()
            )
        ).get(AdministrationViewModel::class.java)
    }

    /**
     * Filter state: these defaults go into the first request, before any confirm from the filter
     * dialog replaces them.
     */
    private var roleId = ""
    private var timeType = "4"
    private var userArr = arrayListOf<String>()
    /**
     * Overall duration from the latest response; it is copied onto a record when that record is
     * tapped.
     */
    private var totalCallDuration = ""

    override fun createViewBinding(): ActivityVoicePacketConsumptionStatisticsListBinding {
        return ActivityVoicePacketConsumptionStatisticsListBinding.inflate(layoutInflater)
    }

    override fun initData() {
        fetchPayList(true)
    }

    override fun initView() {
        viewBinding.header.initHeaderWithRightArrow(
            titleStr = "语音包消耗统计",
            iconRes = R.drawable.shape_filter,
            leftArrowBlock = { finish() },
            rightArrowBlock = {
                if (!::mFilterFragment.isInitialized) {
                    // The dialog is built only once; later taps go to the else branch and show the
                    // existing dialog again.
                    mFilterFragment = CallStatisticsFilterDialogFragment().apply {
                        timeTypePosition = 4
                    }
                    mFilterFragment.showNow(
                        supportFragmentManager,
                        CallStatisticsFilterDialogFragment::class.java.simpleName
                    )
                    // On confirm, all three filter fields are replaced and the list reloads from
                    // page 1.
                    mFilterFragment.confirmCallback =
                        { roleIdS: String, timeType: String, userArr: ArrayList<String> ->
                            this.userArr = userArr
                            roleId = roleIdS
                            this.timeType = timeType
                            fetchPayList(true)
                        }
                } else {
                    mFilterFragment?.dialog?.show()
                }
            }
        )
        viewBinding.recyclerView.apply {
            layoutManager = LinearLayoutManager(this.context)
            adapter = this@CallVoicePacketActivity.adapter
        }
        // The adapter shows this layout whenever payList has no rows.
        adapter.setEmptyView(R.layout.layout_common_empty)
    }

    override fun initListener() {
        viewBinding.refreshLayout.setOnRefreshListener { fetchPayList(true) }
        viewBinding.refreshLayout.setOnLoadMoreListener { fetchPayList(false) }

        // The lambda's adapter parameter shadows the field, and the row is read from its data
        // list.
        adapter.setOnItemClickListener { adapter, view, position ->
            val pay = adapter.data[position] as GetPackPay
            val intent =
                Intent(this@CallVoicePacketActivity, CallVoicePacketDetailsActivity::class.java)
            // This writes into the list item itself, so the record kept in payList also carries
            // the overall total afterwards.
            pay.call_duration_all = totalCallDuration
            intent.putExtra("voice_packet_details_entity", pay)
            intent.putExtra("voice_packet_details_role_id", roleId)
            intent.putExtra("voice_packet_details_time_type", timeType)
            // Sent as an ArrayList<String>; the details screen reads it back with
            // getStringArrayListExtra.
            intent.putExtra("voice_packet_details_user_arr", userArr)
            startActivity(intent)
        }
    }

    override fun onStart() {
        super.onStart()
        // The dialog is hidden each time this activity starts again, for example on returning from
        // the details screen.
        if (::mFilterFragment.isInitialized) {
            mFilterFragment.dialog?.hide()
        }
    }

    private fun fetchPayList(isRefresh: Boolean) {
        if (isRefresh) {
            pageIndex.set(1)
            // Re-enables load-more after an earlier short page turned it off.
            viewBinding.refreshLayout.resetNoMoreData()
        } else {
            // The page advances before the request: after pages 1 and 2 have loaded, load-more
            // asks for page 3, and a failure takes it back to 2.
            pageIndex.incrementAndGet()
        }
        val map = mapOf(
            "role_id" to roleId,
            "time_type" to timeType,
            "user_arr" to userArr,
            "limit" to pageSize.toString(),
            "page" to pageIndex.get().toString()
        )
        administrationViewModel.getPackPayList(map).bindLifecycle(this)
            .subscribe(object : ObserverImpl<GetPackPayListEntity>() {
                override fun onSuccess(data: GetPackPayListEntity) {
                    // The total is stored for later row taps and shown in tvTurnover.
                    totalCallDuration = data.call_duration_all
                    viewBinding.tvTurnover.text = data.call_duration_all.toString()
                    if (isRefresh) {
                        viewBinding.refreshLayout.finishRefresh()
                        // The old rows are cleared only after a successful refresh, so a failed
                        // refresh keeps them on screen.
                        payList.clear()
                    } else {
                        viewBinding.refreshLayout.finishLoadMore()
                    }
                    // An empty page adds nothing and leaves the no-more-data state unchanged.
                    if (data.list.isNotEmpty()) {
                        payList.addAll(data.list)
                        // a page shorter than 15 items means there is nothing more to load
                        if (data.list.size < 15) viewBinding.refreshLayout.setNoMoreData(true)
                    }
                    adapter.notifyDataSetChanged()
                }

                override fun onFailure(e: ResponseThrowable) {
                    super.onFailure(e)
                    // Only load-more rolls the page back, because a refresh is already at page 1.
                    if (!isRefresh) pageIndex.decrementAndGet()
                    // Both finish calls run because either a refresh or a load-more may be in
                    // progress.
                    viewBinding.refreshLayout.finishRefresh(false)
                    viewBinding.refreshLayout.finishLoadMore(false)
                }
            })
    }
}
