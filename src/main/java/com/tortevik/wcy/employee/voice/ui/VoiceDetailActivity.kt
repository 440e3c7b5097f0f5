/*
 * Shows a paged list of voice usage records, with pull-to-refresh, load-more and a filter popup
 * for status and end time. initView sets up the header and list, initData requests the first page,
 * and initListener sends refresh and load-more gestures to loadData. loadData builds its query
 * from pageNumber, pageSize and the shared filter fields statusFilter and endTime, then subscribes
 * to the view model's observable. On refresh the reply replaces the list through diffing; on
 * load-more it is appended. The popup is built once, from the first successful reply's status
 * list, and its selection goes through loadDataByScreen back into a refreshing loadData.
 */
package com.tortevik.wcy.employee.voice.ui

import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.tortevik.module_common.base.BaseActivity
import com.tortevik.module_common.data.network.BaseObserver
import com.tortevik.module_common.data.network.BaseResponse
import com.tortevik.module_common.ktx.initHeaderWithRightArrow
import com.tortevik.module_common.ktx.isNotEmptyString
import com.tortevik.module_common.ktx.logError
import com.tortevik.module_common.widget.LinearSpaceItemDecoration
import com.tortevik.wcy.R
import com.tortevik.wcy.databinding.ActivityVoiceDetailBinding
import com.tortevik.wcy.employee.voice.adapter.VoiceDetailAdapter
import com.tortevik.wcy.employee.voice.adapter.VoiceDetailScreenAdapter
import com.tortevik.wcy.employee.voice.data.entity.ItemData
import com.tortevik.wcy.employee.voice.data.entity.StatusArr
import com.tortevik.wcy.employee.voice.data.entity.VoiceDetailEntity
import com.tortevik.wcy.employee.voice.data.vm.VoiceViewModel
import com.tortevik.wcy.employee.voice.widget.VoiceDetailScreenPw
import dagger.hilt.android.AndroidEntryPoint
import app.dialog.LoadingView
import app.util.CollectionUtil
import app.util.ScreenUtil
import app.util.ToastHelper
import common.ktx.io2Main

@AndroidEntryPoint(BaseActivity::class)
class VoiceDetailActivity : Hilt_VoiceDetailActivity<ActivityVoiceDetailBinding>() {

    /**
     * One-based page. Refresh resets it to 1, and load-more raises it before the request. A failed
     * load-more steps it back so the same page is asked for again.
     */
    private var pageNumber = 1
    /**
     * Also the end-of-data test. A load-more page that returns fewer than 15 items stops further
     * loading.
     */
    private val pageSize = 15

    /**
     * Created on first use in initView. Rows match when id and voice_name are equal; their
     * contents match when the five fields compared below are equal. This lets setDiffNewData
     * rebind only the rows that changed.
     */
    private val adapter : VoiceDetailAdapter by lazy {
        VoiceDetailAdapter(ArrayList()).apply {
            //设置当前类型筛选的DiffUtil
            setDiffCallback(object : DiffUtil.ItemCallback<ItemData>() {
                override fun areItemsTheSame(oldItem: ItemData, newItem: ItemData): Boolean {
                    // 判断两个item是否相同的方法
                    return oldItem.id == newItem.id
                            && oldItem.voice_name == newItem.voice_name
                }

                override fun areContentsTheSame(oldItem: ItemData, newItem: ItemData): Boolean {
                    // 判断两个item内容是否相同的方法
                    return oldItem.free_min == newItem.free_min
                            && oldItem.buy_min == newItem.buy_min
                            && oldItem.start_time == newItem.start_time
                            && oldItem.valid_time == newItem.valid_time
                            && oldItem.status == newItem.status
                }
            })
        }
    }
    private val viewModel by viewModels<VoiceViewModel>()

    private var screenPopup: VoiceDetailScreenPw? = null

    /**
     * -1 means no status filter, so no status parameter is sent. It is the same value as the "all"
     * entry added to the popup.
     */
    private var statusFilter = -1
    /**
     * While null or empty, no end_time parameter is sent.
     */
    private var endTime: String? = null


    override fun initView() {
        mViewBinding.header.initHeaderWithRightArrow("使用情况", R.drawable.arrow_bottom_black,
            {
                finish()
            },
            {
                showScreenDialog()
            })
        // Kept hidden until the first successful reply shows whether there are any statuses to
        // filter by.
        mViewBinding.header.rightIcon.isVisible = false

        //列表adapter
        mViewBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        val margin4 = ScreenUtil.dpToPx(mViewBinding.recyclerView.context, 4f)
        val margin8 = ScreenUtil.dpToPx(mViewBinding.recyclerView.context, 8f)
        val margin12 = ScreenUtil.dpToPx(mViewBinding.recyclerView.context, 12f)
        mViewBinding.recyclerView.addItemDecoration(LinearSpaceItemDecoration(margin4, margin8, margin12))
        mViewBinding.recyclerView.adapter = adapter
        adapter.setEmptyView(R.layout.lib_public_empty_holder)

    }

    override fun initData() {
        // The loading view is dismissed from the observer's disLoadingDialog.
        showLoading()
        //请求数据
        loadData(true)
    }

    override fun initListener() {
        with(mViewBinding.refreshLayout) {
            setOnRefreshListener {
                loadData(true)
            }
            setOnLoadMoreListener {
                loadData(false)
            }
        }
    }

    /**
     * 加载数据
     */
    private fun loadData(isRefresh: Boolean) {
        // A refresh also clears any earlier no-more-data state, so load-more works again after
        // reaching the end.
        if (isRefresh) {
            pageNumber = 1
        } else {
            pageNumber++
        }

        //刷新UI
        if (isRefresh) mViewBinding.refreshLayout.resetNoMoreData()
        //加工数据
        val params = mutableMapOf<String, Any>()
        params["page"] = pageNumber
        params["limit"] = pageSize
        // Example: statusFilter 2 on page 3 sends page=3, limit=15 and status=2, plus end_time
        // when one is set.
        if (statusFilter != -1) {
            params["status"] = statusFilter
        }
        if (endTime.isNotEmptyString()) {
            // The let is still needed because endTime is a mutable property and cannot be
            // smart-cast after the check.
            endTime?.let { params["end_time"] = it }
        }

        //请求数据
        viewModel.fetchVoiceDetail(params)
            .io2Main(this)
            .subscribe(object : BaseObserver<VoiceDetailEntity>() {
                override fun onSuccess(data: VoiceDetailEntity) {
                    logError(TAG + "loadData() page = $pageNumber, isRefresh = $isRefresh")
                    logError(TAG + "loadData() data.list.size = ${data.list?.size}")
                    logError(TAG + "loadData() adapter.data.size = ${adapter.data.size}")

                    //初始化时设置pop菜单
                    if (screenPopup == null) {
                        // Runs only for the first successful reply. Later replies never rebuild
                        // the popup or change its status list.
                        mViewBinding.header.rightIcon.isVisible = CollectionUtil.isNotEmpty(data.status_arr)
                        //初始化
                        screenPopup = object : VoiceDetailScreenPw(this@VoiceDetailActivity) {
                            // Puts a selected "all" entry with status -1 first, then the server's
                            // statuses. When status_arr is null the popup list stays empty.
                            override fun initAdapter(adapter: VoiceDetailScreenAdapter) {
                                //填充数据
                                val list = data.status_arr
                                if (list != null) {
                                    adapter.data.add(StatusArr(-1, "全部", true))
                                    adapter.data.addAll(list)
                                }
                            }
                        }.apply {
                            // The chosen status and valid time become the new filter and trigger a
                            // refresh.
                            setSelectionListener { selectList, validTime ->
                                loadDataByScreen(selectList, validTime)
                            }
                        }
                    }

                    //UI 展示
                    if (isRefresh) {
                        //刷新数据
                        mViewBinding.refreshLayout.finishRefresh(true)
                        // A null list becomes an empty one, so the diff clears every row and the
                        // empty view can show.
                        adapter.setDiffNewData(data.list?.toMutableList() ?: mutableListOf())
                    } else {
                        // Only non-empty pages are appended. An empty page skips this and is
                        // marked as no more data below.
                        if (CollectionUtil.isNotEmpty(data.list)) {
                            //加载更多
                            mViewBinding.refreshLayout.finishLoadMore(true)
                            adapter.addData(data.list?.toMutableList() ?: mutableListOf())
                        }
                        // Example: a page of 7 items is appended and then ends loading; a page of
                        // 15 leaves load-more enabled.
                        if ((data.list?.size ?: 0) < pageSize) {
                            mViewBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                        }
                    }

                }

                // Dismisses the loading view that initData showed.
                override fun disLoadingDialog() {
                    super.disLoadingDialog()
                    dismissLoading()
                }

                // On a network error it shows a generic message. A failed load-more rolls the page
                // back. Both indicators are ended as failed, because this code does not track
                // which of them started the request.
                override fun onRxFailure(e: Throwable) {
                    super.onRxFailure(e)
                    ToastHelper.showToastResId(R.string.lib_public_error_network)
                    if (!isRefresh) pageNumber--
                    mViewBinding.refreshLayout.finishRefresh(false)
                    mViewBinding.refreshLayout.finishLoadMore(false)
                }

                // Same rollback as a network failure, but the toast shows the server's own
                // message.
                override fun onServerFailure(data: BaseResponse<VoiceDetailEntity>) {
                    super.onServerFailure(data)
                    ToastHelper.showToast(data.msg)
                    if (!isRefresh) pageNumber--
                    mViewBinding.refreshLayout.finishRefresh(false)
                    mViewBinding.refreshLayout.finishLoadMore(false)
                }
            })
    }

    /**
     * 根据筛选条件，重新刷新数据
     *
     * @param status 筛选状态
     * @param validTime 截止时间
     */
    private fun loadDataByScreen(status: Int, validTime: String) {
        // The popup can call back after the screen is closing, so filter changes and requests stop
        // here.
        if (isFinishing || isDestroyed) return //页面已销毁，不处理后续逻辑

        logError(TAG + "loadDataByScreen() selectList = $status, validTime = $validTime")
        // Stored in fields so that later refreshes and load-more pages keep the same filter.
        statusFilter = status
        endTime = validTime
        loadData(true)
    }


    /**
     * 显示选择弹窗
     */
    private fun showScreenDialog() {
        logError(TAG + "showScreenDialog() 被调用")
        // The popup exists only after the first successful load. It is not reopened while already
        // showing, and it is anchored below the header's right icon.
        if (screenPopup != null && !screenPopup!!.isShowing) {
            screenPopup?.showAsDropDown(mViewBinding.header.rightIcon, -1, -2)
        }
    }

    override fun inflateBinding(): ActivityVoiceDetailBinding =
        ActivityVoiceDetailBinding.inflate(layoutInflater)

    override fun onResume() {
        super.onResume()
        // Ends any refresh or load-more indicator still running when the screen returns to the
        // foreground.
        mViewBinding.refreshLayout.finishRefresh()
        mViewBinding.refreshLayout.finishLoadMore()
    }
}
