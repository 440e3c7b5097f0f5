/*
 * Shows a paged list of clues loaded through ClueViewModel.getNewClueList, with pull-to-refresh,
 * load-more in pages of 15 and an optional filter by clue owner. The filter is picked from a
 * dialog run by OrderHelper. The shared state is currentPage and clueOwnerId: filterByClueOwner
 * sets the owner id, and loadData reads both and advances currentPage. Setup runs from the
 * overridden base hooks: hideLoading starts the first load, showEmptyView builds the views and
 * showErrorView wires the listeners. Tapping an item opens NewClueDetailsActivity, and a result of
 * 1003 reloads from page 1.
 */
package com.tortevik.wcy.employee.clue.ui

import com.tortevik.module_common.base.BaseActivity
import android.content.Intent
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.tortevik.module_common.data.network.BaseObserver
import com.tortevik.module_common.data.network.BaseResponse
import com.tortevik.module_common.helper.OrderHelper
import com.tortevik.module_common.ktx.isNotEmptyString
import com.tortevik.module_common.ktx.logError
import com.tortevik.module_common.utils.LabelUtil
import com.tortevik.module_common.widget.LinearSpaceItemDecoration
import com.tortevik.wcy.R
import com.tortevik.wcy.databinding.ActivityClueBinding
import com.tortevik.wcy.employee.clue.adapter.NewClueAdapter
import com.tortevik.wcy.employee.clue.data.entity.NewClueListData
import com.tortevik.wcy.employee.clue.vmodel.ClueViewModel
import dagger.hilt.android.AndroidEntryPoint
import common.ktx.RxHelper
import app.util.ActionThrottle
import app.util.ActivityUtil
import app.util.CollectionUtil
import app.util.ResourceUtil as ResUtils
import app.util.ScreenUtil
import app.util.ToastHelper

/**
 * 新线索activity
 */
@AndroidEntryPoint(BaseActivity::class)
class NewClueActivity :
    Hilt_NewClueActivity<ActivityClueBinding>() {
    /**
     * Owner filter sent as rbac_type. It stays null until filterByClueOwner sets it, and while it
     * is null no rbac_type entry is sent.
     */
    private var clueOwnerId: String? = null
    /**
     * Built on first use, which is the dismissAll call in showEmptyView or the owner dialog; its
     * owner callback opens that dialog.
     */
    private val orderHelper by lazy {
        val rootLayout = mViewBinding.orderBinding.root
        OrderHelper(
            rootLayout,
            clueOwnerCallback = { showClueOwnerDialog() }
        )
    }
    /**
     * Last page that loaded successfully, so a failed load-more asks for the same next page again.
     */
    private var currentPage: Int = 1
    private val adapter by lazy {
        NewClueAdapter(arrayListOf())
    }

    private val viewModel: ClueViewModel by viewModels()

    /**
     * Registered during field initialization, before the activity starts, as the result API
     * requires.
     */
    private val detailLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == 1003) {
                loadData(true)
            }
        }

    override fun createViewBinding(): ActivityClueBinding =
        ActivityClueBinding.inflate(layoutInflater)

    /**
     * Registers LabelUtil events, then runs the first load from page 1.
     */
    override fun hideLoading() {
        LabelUtil.registerEvents()
        loadData(true)
    }

    private fun loadData(isRefresh: Boolean) {
        // For example, with currentPage 3 a load-more asks for page 4, while a refresh always asks
        // for page 1.
        val pageNo = if (isRefresh) 1 else currentPage + 1

        val map = mutableMapOf<String, Any?>()
        map["page"] = pageNo.toString()
        // The page size of 15 must match the end-of-list check below and the position / 15 page
        // math in the click handler.
        map["limit"] = "15"
        if (isNotEmptyString(clueOwnerId)) {
            clueOwnerId?.let { map["rbac_type"] = it }
        }

        RxHelper.bindLifecycle(viewModel.getNewClueList(map), this)
            .subscribe(object : BaseObserver<NewClueListData>() {
                override fun onSuccess(data: NewClueListData) {
                    // Updated only on success, so failures leave the page counter unchanged.
                    currentPage = pageNo

                    if (isRefresh) {
                        mViewBinding.refreshLayout.finishRefresh(true)
                        // Clears an earlier no-more-data state so load-more works again after a
                        // refresh.
                        mViewBinding.refreshLayout.resetNoMoreData()
                        adapter.setList(data.list ?: arrayListOf())
                    } else {
                        if (CollectionUtil.isNotEmpty(data.list)) {
                            mViewBinding.refreshLayout.finishLoadMore(true)
                            adapter.addData(data.list ?: arrayListOf())
                        }
                        // A short page marks the end, for example 9 items, and so does an empty
                        // page, since 0 < 15.
                        if ((data.list?.size ?: 0) < 15) {
                            mViewBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                        }
                    }
                }

                override fun onRxFailure(e: Throwable) {
                    ToastHelper.showToastResId(R.string.service_err)
                    // Both indicators are stopped because the caller may be either a refresh or a
                    // load-more.
                    mViewBinding.refreshLayout.finishRefresh(false)
                    mViewBinding.refreshLayout.finishLoadMore(false)
                }

                override fun onServerFailure(data: BaseResponse<NewClueListData>) {
                    super.onServerFailure(data)
                    mViewBinding.refreshLayout.finishRefresh(false)
                    mViewBinding.refreshLayout.finishLoadMore(false)
                }
            })
    }

    private fun showClueOwnerDialog() {
        logError(logTag + "showClueOwnerDialog() 被调用")
        orderHelper.showClueOwnerDialog(
            this,
            mViewBinding.orderBinding.clCustomerSubLayout,
            { ActivityUtil.check(this) },
            { id, name ->
                mViewBinding.orderBinding.tvCustomerSubTxt.text = name
                // Applies the chosen owner id after the label shows the chosen name.
                filterByClueOwner(id)
            }
        )
    }

    private fun filterByClueOwner(tag: String?) {
        logError("${this.tag}loadDataByClueOwner() clueOwnerId = $clueOwnerId, selectClueOwnerId = $tag")

        // Picking the same owner again does nothing, which avoids a repeated request. Any other
        // value, including null, resets the list to page 1.
        if (tag == clueOwnerId) {
            return
        }

        clueOwnerId = tag
        loadData(true)
    }

    /**
     * Sets up the header, the list, the empty view and the order panel. It is not limited to
     * showing an empty state.
     */
    override fun showEmptyView() {
        mViewBinding.headerBinding.apply {
            leftArrowLayout.visibility = View.VISIBLE
            titleText.visibility = View.VISIBLE
            titleText.text = "线索"
        }

        mViewBinding.recyclerView.apply {
            layoutManager = LinearLayoutManager(this@NewClueActivity)
            addItemDecoration(
                LinearSpaceItemDecoration(
                    ScreenUtil.dpToPx(context, 4f),
                    ScreenUtil.dpToPx(context, 1f),
                    0f
                )
            )
            adapter = this@NewClueActivity.adapter
        }
        val emptyView =
            ResUtils.inflateLayout(this, R.layout.common_data_empty_view, mViewBinding.recyclerView, false)
        emptyView.setBackgroundColor(ResUtils.getColor(R.color.common_bgcolor_f8f8f8))
        // The text before "请" gets 16dp and the part from "请" to the end gets 12dp grey, both
        // found with indexOf on the fixed message.
        emptyView.findViewById<TextView>(R.id.tv_fragment_employee_main_workbench_txt).apply {
            gravity = Gravity.CENTER_HORIZONTAL
            val emptyMsg = "当前无线索数据\n\n请前往PC端领取数据"
            val spannableString = SpannableString(emptyMsg).also {
                it.setSpan(
                    AbsoluteSizeSpan(16, true),
                    emptyMsg.indexOf("当"),
                    emptyMsg.indexOf("据") + 1,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                it.setSpan(
                    AbsoluteSizeSpan(12, true),
                    emptyMsg.indexOf("请"),
                    emptyMsg.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                val color = ContextCompat.getColor(this@NewClueActivity, R.color.common_textColor_999999)
                it.setSpan(
                    ForegroundColorSpan(color),
                    emptyMsg.indexOf("请"),
                    emptyMsg.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            text = spannableString
        }

        adapter.setEmptyView(emptyView)

        mViewBinding.orderBinding.apply {
            container.setBackgroundResource(R.drawable.comm_bg_transparent)
            clCustomerOverLayout.visibility = View.GONE
            clCustomerStatus.visibility = View.GONE
        }
        // Also forces creation of the lazy OrderHelper.
        orderHelper.dismissAll()
    }

    /**
     * Wires the back button, refresh and load-more, and item clicks. Each tap action is throttled
     * to 300 ms.
     */
    override fun showErrorView() {
        mViewBinding.headerBinding.leftArrowLayout.setOnClickListener {
            if (ActionThrottle.doThrottle(300L)) {
                finish()
            }
        }

        mViewBinding.refreshLayout.apply {
            setOnRefreshListener { loadData(true) }
            setOnLoadMoreListener { loadData(false) }
        }

        adapter.setOnItemClickListener { _, _, position ->
            if (!CollectionUtil.isEmpty(adapter.data) && position >= 0 && position < adapter.data.size) {
                if (ActionThrottle.doThrottle(300L)) {
                    val intent = Intent(this, NewClueDetailsActivity::class.java).apply {
                        // Page of the tapped item, for example position 20 gives 20 / 15 + 1 = 2.
                        putExtra("page", (position / 15 + 1))
                        putExtra("item_data", adapter.data[position])
                    }
                    detailLauncher.launch(intent)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // On every return to the screen, clears the no-more-data flag and stops any refresh or
        // load-more indicator still shown.
        mViewBinding.refreshLayout.setNoMoreData(false)
        mViewBinding.refreshLayout.finishRefresh()
        mViewBinding.refreshLayout.finishLoadMore()
    }
}
