/*
 * Lists seats for a share id page by page, lets the user tick up to a limit given by the server,
 * and sends the ticked ids for allocation. initData reads the share id and starts the first
 * refresh. Pull-to-refresh, load-more and search all go through loadSeats, which rewrites
 * pageIndex, maxSeats and seatsList. selectedUsers is kept apart from the shown list so ticks
 * survive paging and searches: syncSelection copies the adapter's checks into it before a refresh
 * clears the list, and markSelectedSeats applies it again to each new page.
 */
package com.tortevik.wcy.company.ui

import android.content.Intent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Checkable
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.tortevik.module_common.base.BaseActivity
import com.tortevik.module_common.data.network.BaseObserver
import com.tortevik.module_common.data.network.BaseResponse
import com.tortevik.module_common.ktx.getClickTime
import com.tortevik.module_common.ktx.setClickTime
import com.tortevik.wcy.R
import com.tortevik.wcy.company.adapter.AllocationOfSeatsAdapter
import com.tortevik.wcy.company.data.entity.AllocationOfSeatsResult
import com.tortevik.wcy.company.data.entity.AllocationOfSeatsUser
import com.tortevik.wcy.company.data.entity.SeatsUser
import com.tortevik.wcy.company.vmodel.CompanyViewModel
import com.tortevik.wcy.company.vmodel.factory.CompanyModelFactory
import com.tortevik.wcy.databinding.ActivityAllocationOfSeatsTwoBinding
import app.dialog2.ConfirmDialog
import app.dialog2.HintDialog
import common.ktx.KeyboardUtil
import common.ktx.ioToMainWithLifecycle as lifeCycle
import app.ixmelin.IxmeLinRepository
import data.api.company.CompanyVoiceRepository
import app.util.LogUtils
import app.util.ResourceUtil as ResUtils
import app.util.ToastHelper
import java.util.concurrent.atomic.AtomicInteger

class AllocationOfSeatsTwoActivity : BaseActivity<ActivityAllocationOfSeatsTwoBinding>() {
    private val mCompanyViewModel: CompanyViewModel by lazy {
        ViewModelProvider(
            this,
            CompanyModelFactory(
                CompanyVoiceRepository.getInstance(IxmeLinRepository.getInstance())
            )
        )[CompanyViewModel::class.java]
    }

    /**
     * Search text, sent as the "keywords" parameter; it is only set from the search action, so
     * paging keeps using the last search.
     */
    private var keyword: String = ""

    /**
     * Stays empty if the intent has no "allocation_seats_share_id" extra.
     */
    private var shareId: String = ""

    /**
     * Page number of the latest request. A refresh sets it to 1, a load-more raises it before the
     * request, and a failed load-more lowers it again.
     */
    private val pageIndex = AtomicInteger(1)

    private var pageSize = 15

    /**
     * Backs the adapter, so clearing or adding here and then calling notifyDataSetChanged changes
     * what is shown.
     */
    private val seatsList: MutableList<SeatsUser> = mutableListOf()

    private val adapter = AllocationOfSeatsAdapter(R.layout.item_allocation_of_seats, seatsList)

    /**
     * Seats chosen across all loaded pages and searches, which may include seats the current list
     * no longer shows.
     */
    private val selectedUsers: MutableSet<SeatsUser> = mutableSetOf()

    /**
     * Seat limit as text. It is "0" until the first refresh succeeds, so before then the limit
     * check refuses every attempt to tick a seat.
     */
    private var maxSeats: String = "0"

    override fun createViewBinding(): ActivityAllocationOfSeatsTwoBinding {
        return ActivityAllocationOfSeatsTwoBinding.inflate(layoutInflater)
    }

    override fun initData() {
        //从上一个页面传入的共享ID
        shareId = intent.getStringExtra("allocation_seats_share_id") ?: ""
        loadSeats(true)

    }

    override fun initView() {
        val customTitle = viewBinding.header

        customTitle.leftArrowLayout.run {
            visibility = View.VISIBLE
            setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                // Ignores taps within 300 ms of the last recorded one, unless the view is
                // Checkable, in which case every tap passes.
                if (currentTimeMillis - getClickTime() > 300 || this is Checkable) {
                    setClickTime(currentTimeMillis)
                    finish()
                }
            }
        }
        customTitle.titleText.run {
            visibility = View.VISIBLE
            text = "分配坐席"
        }

        viewBinding.rvSeats.layoutManager = LinearLayoutManager(this)
        viewBinding.rvSeats.adapter = adapter

        // Shown by the adapter when the list is empty, for example after a search with no match.
        setEmptyView(adapter)

        viewBinding.refreshLayout.run {
            setOnRefreshListener { loadSeats(true) }
            setOnLoadMoreListener { loadSeats(false) }
        }
    }

    override fun initListener() {
        viewBinding.tvAllocate.run {
            setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - getClickTime() > 300 || this is Checkable) {
                    setClickTime(currentTimeMillis)

                    // Stops here before any request when nothing is ticked.
                    if (selectedUsers.isEmpty()) {
                        ToastHelper.showToast("请先选择坐席!")
                        return@setOnClickListener
                    }
                    val map = mapOf(
                        "share_id" to shareId,
                        "user_arr" to selectedUsers.map { it.id }
                    )
                    // showRxLoading shows the waiting text while the call runs, and
                    // disLoadingDialog below closes it.
                    mCompanyViewModel.getAllocationOfSeats(map)
                        .run { showRxLoading(this, "请稍等, 正在分配坐席中!") }
                        .lifeCycle(this@AllocationOfSeatsTwoActivity)
                        .subscribe(object : BaseObserver<AllocationOfSeatsResult>() {
                            override fun onSuccess(data: AllocationOfSeatsResult) {
                                // Only status 1 counts as success; any other value shows the
                                // failure dialog with the server message.
                                val isSuccess = data.status == 1
                                showAllocationResult(isSuccess, data)
                            }

                            override fun disLoadingDialog() {
                                super.disLoadingDialog()
                                dismissLoading()
                            }
                        })
                }
            }
        }

        // Only the search action reloads, from page 1 with the trimmed text. Returning true
        // consumes every editor action.
        viewBinding.etSearch.setOnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                keyword = v.text.toString().trim()
                loadSeats(true)
                KeyboardUtil.hideKeyboard(v)
            }
            true
        }
        // Runs when the user tries to change a seat's tick. Example: with maxSeats "3" and three
        // seats selected, ticking a fourth calls allowChecked, shows the toast and returns without
        // syncing, so the count stays 3/3. Unticking at the limit is not blocked.
        adapter.checkedChangeListener = checkedChangeListener@{ _, shouldChecked, allowChecked ->
            if (selectedUsers.size == maxSeats.toInt() && shouldChecked) {
                allowChecked()
                ToastHelper.showToast("坐席可分配数不能超出${maxSeats}个!")
                return@checkedChangeListener
            }
            // Copies the adapter's ticks into selectedUsers before the count label is refreshed.
            syncSelection()
            viewBinding.tvSelectedCount.text = "已选: ${selectedUsers.size}/$maxSeats"

        }
    }

    private fun loadSeats(isRefresh: Boolean) {
        if (isRefresh) {
            pageIndex.set(1)
            viewBinding.refreshLayout.resetNoMoreData()
            // Saves the current ticks into selectedUsers while the old page is still in the
            // adapter, because onSuccess clears seatsList.
            syncSelection()
        } else {
            // Raised before the request; onLoadFailed lowers it, so a failed page 2 leaves the
            // index at 1 and the next load-more asks for page 2 again.
            pageIndex.addAndGet(1)
        }
        LogUtils.logInfo("keyword == $keyword")
        val map = mapOf(
            "page" to "${pageIndex.get()}",
            "limit" to "$pageSize",
            "keywords" to keyword,
            "share_id" to shareId
        )
        mCompanyViewModel.getAllocationOfSeatsUsers(map)
            .lifeCycle(this)
            .subscribe(object : BaseObserver<AllocationOfSeatsUser>() {
                override fun onSuccess(data: AllocationOfSeatsUser) {
                    if (isRefresh) {
                        // Only a refresh updates the limit, and the label shows the existing
                        // selection count against it.
                        maxSeats = data.unassigned_seats
                        viewBinding.tvSelectedCount.text = "已选: ${selectedUsers.size}/${maxSeats}"

                        viewBinding.refreshLayout.finishRefresh()
                        seatsList.clear()
                    } else {
                        viewBinding.refreshLayout.finishLoadMore()
                    }
                    data.list.run {
                        if (isNotEmpty()) {
                            // Items come in already marked from selectedUsers, so seats ticked on
                            // other pages or searches show as ticked here.
                            seatsList.addAll(markSelectedSeats(this))
                            // A page shorter than 15 items marks the end of the data. An empty
                            // page adds nothing and leaves the no-more flag unchanged.
                            if (size < 15) {
                                viewBinding.refreshLayout.setNoMoreData(true)
                            }
                        }
                    }
                    adapter.notifyDataSetChanged()
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    onLoadFailed()
                }

                override fun onServerFailure(data: BaseResponse<AllocationOfSeatsUser>) {
                    super.onServerFailure(data)
                    onLoadFailed()
                }

                // Ends whichever refresh or load-more indicator is running, so the layout does not
                // stay in a loading state after an error.
                private fun onLoadFailed() {
                    if (isRefresh) {
                        viewBinding.refreshLayout.finishRefresh()
                    } else {
                        pageIndex.decrementAndGet()
                        viewBinding.refreshLayout.finishLoadMore()
                    }
                }
            })
    }

    /**
     * Sets is_check on each item in place from the selected ids and returns the same list.
     */
    private fun markSelectedSeats(list: List<SeatsUser>): List<SeatsUser> {
        val selIds = selectedUsers.map {
            it.id
        }

        return list.apply {
            forEach {
                it.is_check = selIds.contains(it.id)
            }
        }
    }

    /**
     * Rebuilds selectedUsers from three groups: seats checked in the adapter, selected seats shown
     * in the adapter but now unchecked, and selected seats not in the adapter's list at all. Only
     * those whose is_check is still true are kept, so unticked seats drop out while seats ticked
     * on pages no longer shown stay selected.
     */
    fun syncSelection() {
        if (selectedUsers.isNotEmpty()) {
            val adapterCheckUsers = adapter.seatList.filter {
                it.is_check
            }
            val selIds = selectedUsers.map {
                it.id
            }
            val reIds = adapter.seatList.filter {
                (it.id in selIds) && !it.is_check
            }
            val allIds = adapter.seatList.map {
                it.id
            }
            val faIds = selectedUsers.filter { it.id !in allIds }
            selectedUsers.clear()
            val setA = LinkedHashSet<SeatsUser>()
            setA.addAll(adapterCheckUsers)
            setA.addAll(reIds)
            setA.addAll(faIds)
            val filter = setA.filter {
                it.is_check
            }

            selectedUsers.addAll(filter.toSet())
        } else {
            // With no earlier selection, the adapter's checked items are the whole selection.
            selectedUsers.addAll(adapter.seatList.filter { it.is_check })
        }
    }

    private fun setEmptyView(adapter: AllocationOfSeatsAdapter) {
        val emptyLayout = ResUtils.inflateLayout(
            adapter.context,
            R.layout.common_data_empty_view, null, false
        )
        val contentEmptyText = emptyLayout.findViewById<TextView>(R.id.tv_fragment_employee_main_workbench_txt)
        contentEmptyText.text = "暂无坐席~"
        adapter.setEmptyView(emptyLayout)
    }

    /**
     * Builds the success or failure dialog. Neither one can be cancelled by the back key or an
     * outside touch, so the user has to press a button.
     */
    private fun showAllocationResult(isSuccess: Boolean, result: AllocationOfSeatsResult) {
        if (isSuccess) {
            ConfirmDialog(
                this,
                "本次已分配${result.num}个语音包，未分配数：${result.unassigned_seats}。",
                "关闭",
                "分配明细",
                { val dialog = this
                    // Runs with the dialog as receiver and shows the head view only if the layout
                    // has it.
                    val mHead = dialog.findViewById<TextView?>(R.id.head)
                    if (mHead != null) {
                        mHead.visibility = View.VISIBLE
                        mHead.text = "分配成功"
                    }
                }
            ).also { dialog ->
                dialog.setCancelable(false)
                dialog.setCanceledOnTouchOutside(false)
                dialog.listener = object : ConfirmDialog.ConfirmListener {
                    override fun onConfirm2() {
                        //分配明细
                        startActivity(
                            Intent(
                                this@AllocationOfSeatsTwoActivity,
                                VoicePacketDetailsActivity::class.java
                            ).apply {
                                // The share id is passed on as the details item id.
                                putExtra("voice_packet_item_id", shareId)
                            }
                        )

                        // Both buttons of the success dialog close this screen.
                        finish()
                    }

                    override fun onCancel() {
                        finish()
                    }
                }
            }.show()
        } else {
            // On failure the server message is shown. The confirm callback does nothing here, so
            // the user stays on this screen and keeps the current selection.
            HintDialog(this, "${result.message}", "确定", { val dialog = this
                val mHead = dialog.findViewById<TextView?>(R.id.tv_hint_head)
                if (mHead != null) {
                    mHead.visibility = View.VISIBLE
                    mHead.text = "分配失败"
                }
            })
                .also { hintDialog ->
                    hintDialog.setCancelable(false)
                    hintDialog.setCanceledOnTouchOutside(false)
                    hintDialog.listener = object : HintDialog.HintListener {
                        override fun onConfirm(dialog: HintDialog) {
                        }
                    }
                }.show()
        }
    }
}
