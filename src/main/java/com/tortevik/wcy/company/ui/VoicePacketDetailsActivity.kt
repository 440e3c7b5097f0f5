/*
 * Shows one voice packet's seat allocations as a paged, pull-to-refresh list, filtered by a
 * validity period, with a button that opens seat allocation. The packet id comes from the
 * "voice_packet_item_id" extra and becomes the default id in mLastFilterId. loadData sends
 * mFilterId with page and limit to CompanyViewModel.getVoicePacketDetails. A refresh stores the
 * free-seat count and validity periods through bindDetails. The validity popup is built from those
 * periods, and picking one replaces mFilterId and mSeatStatus and reloads. Loads with checkFirst
 * reset mFilterId to the default first.
 */
package com.tortevik.wcy.company.ui

import android.content.Intent
import android.graphics.Rect
import android.view.View
import android.widget.Checkable
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.tortevik.module_common.base.BaseActivity
import com.tortevik.module_common.data.network.BaseObserver
import com.tortevik.module_common.data.network.BaseResponse
import com.tortevik.module_common.entity.Order
import com.tortevik.module_common.ktx.getClickTime
import com.tortevik.module_common.ktx.setClickTime
import com.tortevik.module_common.widget.SortPopWindow
import com.tortevik.wcy.R
import com.tortevik.wcy.company.adapter.VoicePacketDetailsAdapter
import com.tortevik.wcy.company.data.entity.ValidTimeList
import com.tortevik.wcy.company.data.entity.VoicePacketDetailsData
import com.tortevik.wcy.company.data.entity.VoicePacketDetailsItem
import com.tortevik.wcy.company.vmodel.CompanyViewModel
import com.tortevik.wcy.company.vmodel.factory.CompanyModelFactory
import com.tortevik.wcy.databinding.ActivityVoicePacketDetailsBinding
import app.ixmelin.IxmeLinRepository
import data.api.company.CompanyVoiceRepository
import common.ktx.ioToMainWithLifecycle as bindLifecycle
import app.util.LogUtils
import app.util.ResourceUtil as ResUtils
import app.util.ScreenUtil
import app.util.ToastHelper
import java.util.concurrent.atomic.AtomicInteger

/**
 * The BaseActivity hooks here do setup: hideLoading reads the packet id, showEmptyView sets up the
 * header and list, and showErrorView wires refresh and click handlers.
 */
class VoicePacketDetailsActivity : BaseActivity<ActivityVoicePacketDetailsBinding>() {
    /**
     *  退款状态（退款中，不可分配座席）
     */
    private var mSeatStatus = 0

    /**
     * 是否有可分配的座席
     */
    private var mIsHasNoUseSeats = false

    /**
     *  筛选器
     */
    lateinit var mSortPopWindow: SortPopWindow

    /**
     * Built lazily on first use, through a factory wrapping the repository singletons.
     */
    private val mCompanyViewModel: CompanyViewModel by lazy {
        ViewModelProvider(this, CompanyModelFactory(
            CompanyVoiceRepository.getInstance(IxmeLinRepository.getInstance())
        )).get(
            CompanyViewModel::class.java
        )
    }

    /**
     * The adapter holds this same list, so loadData changes it in place and then calls
     * notifyDataSetChanged.
     */
    private val mData: MutableList<VoicePacketDetailsItem> = mutableListOf()

    private val mAdapter: VoicePacketDetailsAdapter = VoicePacketDetailsAdapter(R.layout.item_voice_packet_details, mData)

    /**
     * Replaced only by refresh loads with checkFirst; the popup opens only when it holds more than
     * one entry.
     */
    private var mValidTimeList: List<ValidTimeList> = mutableListOf()

    /**
     * Refresh resets it to 1, load-more adds one, and a failed load-more takes one back: e.g. 1
     * becomes 2 on load-more, then 1 again if that request fails.
     */
    private val mPage = AtomicInteger(1)
    private var mPageSize = 15
    /**
     *  有效期ID
     **/
    private var mFilterId: String = ""
    /**
     *  上一次的有效期id
     **/
    private var mLastFilterId: String = ""

    override fun createViewBinding() = ActivityVoicePacketDetailsBinding.inflate(layoutInflater)

    override fun hideLoading() {
        // Both ids start as the launch packet id; mLastFilterId is the value every checkFirst load
        // restores.
        mFilterId = intent.getStringExtra("voice_packet_item_id") ?: ""
        mLastFilterId = mFilterId
    }

    override fun showEmptyView() {
        with(mViewBinding.header) {
            leftArrowLayout.apply {
                visibility = View.VISIBLE
                setOnClickListener {
                    // 防止重复点击
                    val currentTimeMillis = System.currentTimeMillis()
                    // A click passes only if more than 300 ms have passed since the time stored on
                    // this view, or if the view is Checkable; a passing click stores the new time.
                    if (currentTimeMillis - getClickTime() > 300L || this is Checkable) {
                        setClickTime(currentTimeMillis)
                        this@VoicePacketDetailsActivity.finish()
                    }
                }
            }
            titleText.apply {
                visibility = View.VISIBLE
                text = "分配明细"
            }
        }

        // initView
        with(mViewBinding.recyclerView) {
            layoutManager = LinearLayoutManager(this@VoicePacketDetailsActivity)
            adapter = mAdapter
            // Calls the extension at the end of this class, giving the adapter the shared empty
            // layout with a no-seats message.
            mAdapter.setEmptyView() // 设置空布局
        }
    }


    override fun showErrorView() {
        // 设置refresh
        mViewBinding.refreshLayout.run {
            // Pull-to-refresh returns to page 1 and the default packet id; load-more keeps the
            // current filter and asks for the next page.
            setOnRefreshListener { loadData(isRefresh = true, checkFirst = true) }
            setOnLoadMoreListener { loadData(isRefresh = false, checkFirst = false) }
        }

        with(mViewBinding.tvSubscribe) { // 分配座席
            setOnClickListener {
                // 防止重复点击
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - getClickTime() > 300L || this is Checkable) {
                    setClickTime(currentTimeMillis)
                    // Allocation needs a free-seat count other than "0" from the last refresh, and
                    // is refused while mSeatStatus is 2, the refund state named in the toast.
                    if (mIsHasNoUseSeats) {
                        if (mSeatStatus==2) {
                            ToastHelper.showToast("退款中不允许分配坐席")
                        } else {
                            startActivity(
                            Intent(
                                this@VoicePacketDetailsActivity,
                                AllocationOfSeatsOneActivity::class.java
                            ).apply {
                                // Passes the currently selected id, so a popup choice carries over
                                // to the allocation screen.
                                putExtra("allocation_seats_share_id", mFilterId)
                            }
                        )

                        }
                    } else {
                        ToastHelper.showToast("暂无可分配坐席")
                    }
                }
            }
        }

        with(mViewBinding.tvValidity) { // 筛选
            setOnClickListener {
                // 防止重复点击
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - getClickTime() > 300L || this is Checkable) {
                    setClickTime(currentTimeMillis)
                    /**
                     *  必须要有多个有效期才可下拉
                     */
                    if (mValidTimeList.size > 1) { // 有筛选项
                        // On reopening while the filter is back at the default id, the popup gets
                        // a fresh list from mValidTimeList in which only index 0 is flagged.
                        if (::mSortPopWindow.isInitialized && mFilterId == mLastFilterId) { // 筛选窗口多次打开，只获取数据
                            val list = generateSpinnerEntity(mValidTimeList)
                            mSortPopWindow.setDatas(list)
                        }

                        // 2、创建(SortWindow)
                        if (!::mSortPopWindow.isInitialized) {
                            // Created on first open only; its listeners stay for the activity's
                            // life.
                            mSortPopWindow = SortPopWindow(this@VoicePacketDetailsActivity)
                            val list = generateSpinnerEntity(mValidTimeList)
                            mSortPopWindow.setDatas(list)

                            // 3、选中回调监听
                            mSortPopWindow.setOnSelectListener { item ->
                                mViewBinding.tvValidity.text = item.name.toString()
                                /**
                                 *  点击选择值，及status状态
                                 */
                                mFilterId = item.type
                                mSeatStatus = item.code
                                // Reloads page 1 without checkFirst, so the chosen id is kept and
                                // bindDetails leaves the validity list, label and arrow untouched.
                                loadData(isRefresh = true, checkFirst = false)
                            }

                            mSortPopWindow.setOnDismissListener {
                                // Clears the selected state that is set when the popup is shown.
                                mViewBinding.tvValidity.isSelected = false
                            }
                        }

                        if (!mSortPopWindow.isShowing) { // 弹窗未弹出，点击后需显示窗口
                            isSelected = true
                            mSortPopWindow.showAsDropDown(mViewBinding.tvValidity, -1, -2)
                        }
                    }
                }
            }
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // The new intent names the packet that this load and each later resume fall back to.
        setIntent(intent)
        // Only the default id changes here; the checkFirst load below copies it into mFilterId.
        mLastFilterId = getIntent().getStringExtra("voice_packet_item_id") ?: ""
        loadData(isRefresh = true, checkFirst = true)
    }

    /**
     *  刷新数据
     */
    override fun onResume() {
        super.onResume()
        // Each return to the screen reloads page 1 with the default id, so any popup choice is
        // dropped.
        loadData(isRefresh = true, checkFirst = true)
    }

    /**
     * @param isRefresh 刷新下拉加载
     * @param checkFirst 默认取值Title,还是使用子选项中点击的值
     */
    private fun loadData(isRefresh: Boolean, checkFirst: Boolean) {
        LogUtils.logInfo("getData=====mFilterId==$mFilterId, mLastFilterId==$mLastFilterId")
        if (isRefresh) {
            mPage.set(1)
            // Turns load-more back on after an earlier short page switched it off.
            mViewBinding.refreshLayout.resetNoMoreData()
        } else {
            mPage.incrementAndGet()
        }

        if (checkFirst) {
            // mFilterId goes into the request map, so this must run before the map is built.
            mFilterId = mLastFilterId
        }
        mCompanyViewModel.getVoicePacketDetails(
            mapOf(
                "page" to mPage.get().toString(),
                "limit" to mPageSize.toString(),
                "id" to mFilterId
            )
        ).bindLifecycle(this).subscribe(object : BaseObserver<VoicePacketDetailsData>() {
            override fun onSuccess(data: VoicePacketDetailsData) {
                if (isRefresh) {
                    // Only refreshes rebind the seat count; checkFirst decides whether the
                    // validity list is replaced too.
                    bindDetails(data, checkFirst)
                    // 刷新
                    mViewBinding.refreshLayout.finishRefresh()
                    // Cleared before the new rows are added, so a refresh replaces the list while
                    // load-more appends: e.g. page 2 with 15 rows makes 30.
                    mData.clear()
                } else {
                    // 上拉加载
                    mViewBinding.refreshLayout.finishLoadMore()
                }
                data.list.let {
                    if (it.isNotEmpty()) { // 服务器返回了数据
                        mData.addAll(it)

                        // 没有更多数据
                        if (it.size < 15) {
                            // A batch below 15 rows ends paging, e.g. 15 rows leave load-more on
                            // and 9 switch it off; an empty batch adds nothing and leaves the flag
                            // unchanged.
                            mViewBinding.refreshLayout.setNoMoreData(true)
                        }
                    }
                }
                // Takes the refund status from the first valid-time entry on a load that goes back
                // to it (checkFirst), or while it is still 0, so a status set by a filter choice is
                // kept until the filter is reset.
                if ((checkFirst || mSeatStatus==0)&&data.volid_time_list.isNotEmpty()) {
                    mSeatStatus = data.volid_time_list[0].refund_status
                }
                // Runs on every success, including an empty batch, so the list redraws from mData.
                mAdapter.notifyDataSetChanged()
            }

            override fun onServerFailure(data: BaseResponse<VoicePacketDetailsData>) {
                super.onServerFailure(data)
                // A failed load-more gives its page back so the next load-more asks for it again.
                if (!isRefresh) mPage.decrementAndGet()
                // Both stop calls run whichever kind of load failed, ending the pending indicator
                // as unsuccessful.
                mViewBinding.refreshLayout.finishRefresh(false)
                mViewBinding.refreshLayout.finishLoadMore(false)
            }

            override fun onRxFailure(e: Throwable) {
                // Transport errors undo the page step the same way as server failures, without
                // calling super.
                if (!isRefresh) mPage.decrementAndGet()
                mViewBinding.refreshLayout.finishRefresh(false)
                mViewBinding.refreshLayout.finishLoadMore(false)
            }
        })
    }

    private fun bindDetails(data: VoicePacketDetailsData, checkFirst: Boolean) {
        LogUtils.logInfo("yanshi - :${data.unassigned_seats}")

        data.unassigned_seats.let {
            // Any value other than the string "0" counts as free seats, e.g. "3" enables
            // allocation; the raw value is also shown in tvPackage.
            if (!it.equals("0")) {
                mIsHasNoUseSeats = true
            } else {
                mIsHasNoUseSeats = false
            }
            mViewBinding.tvPackage.text = "可分配: $it"
        }

        // Load-more and popup picks stop here, keeping the validity list, label and arrow from the
        // last checkFirst load.
        if (!checkFirst) {
            return
        }

        // 有效期
        data.volid_time_list.let {
            // The filter row hides when no validity periods arrive, and the list is still
            // replaced, so the popup cannot open.
            mViewBinding.cl.visibility = if (it.isNullOrEmpty()) View.GONE else View.VISIBLE
            mValidTimeList = it // 用于点击弹窗的数据源
            if (it.isNullOrEmpty()) {
                return
            }
            // The label always shows the first period, whatever id was requested.
            mViewBinding.tvValidity.text = "  有效期： ${it[0].start_time}至${it[0].valid_time}${it[0].validHint}"
            // The !! throws if the drawable cannot be loaded; bounds are set because
            // setCompoundDrawables draws with the bounds already on the drawable.
            val drawable = ResUtils.getDrawable2(R.drawable.ic_down)!!
            drawable.bounds = Rect(
                0,
                0,
                ScreenUtil.dpToPx(this, 14f),
                ScreenUtil.dpToPx(this, 8f)
            )
            mViewBinding.tvValidity.setCompoundDrawables(
                null, null, if (it.size == 1) null else drawable, null
            )
        }
    }

    /**
     * Maps each period to an Order with the same label format as tvValidity and the period's id,
     * flagging the item whose indexOf is 0; indexOf scans the list for each element.
     */
    private fun generateSpinnerEntity(list: List<ValidTimeList>) = list.map {
        Order(
            "  有效期： ${it.start_time}至${it.valid_time}${it.validHint}", it.id, list.indexOf(it) == 0, 0
        )
    }.toMutableList()


    /**
     *  空布局
     */
    fun VoicePacketDetailsAdapter.setEmptyView() {
        val layoutView = ResUtils.inflateLayout(context, R.layout.common_data_empty_view, null, false)
        val textView = layoutView.findViewById<TextView>(R.id.tv_fragment_employee_main_workbench_txt)
        textView.text = "该语音包暂未分配坐席~"
        // The View argument selects the adapter's own setEmptyView, not this extension.
        setEmptyView(layoutView)
    }
}
