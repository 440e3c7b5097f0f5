/*
 * Loads clients 15 per page with a keyword search and a type filter; the adapter marks the chosen
 * row through isCheck. Confirm returns the first checked ClientItem with RESULT_OK under
 * KEY_SELECT_CLIENT, which CreateClockinSplanActivity reads in onActivityResult. keyword,
 * customType and page are shared state: every load reads them, and a refresh resets page.
 */
package com.tortevik.module_clockin.ui.client

import com.tortevik.module_common.base.BaseActivity
import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Checkable
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.util.ToastHelper
import com.tortevik.module_clockin.R
import com.tortevik.module_clockin.adapter.client.SelectClientAdapter
import com.tortevik.module_clockin.data.entity.ClientEntity
import com.tortevik.module_clockin.data.entity.ClientItem
import com.tortevik.module_clockin.data.vmodel.ClockinViewModel
import com.tortevik.module_clockin.databinding.ActivityCreateClockinSplanSelectClientBinding
import com.tortevik.module_common.data.network.handler.error.ObserverImpl
import com.tortevik.module_common.data.network.init.ResponseThrowable
import com.tortevik.module_common.entity.Order
import com.tortevik.module_common.ktx.getClickTime
import com.tortevik.module_common.ktx.setClickTime
import com.tortevik.module_common.widget.SortPopWindow
import common.ktx.composeWithLifecycle
import common.ktx.hideKeyboard
import dagger.hilt.android.AndroidEntryPoint

/**
 * 选择拜访客户（单选），确定后把所选客户交回新建计划页
 */
@AndroidEntryPoint(BaseActivity::class)
class CreateClockinSplanSelectClientActivity : Hilt_CreateClockinSplanSelectClientActivity<ActivityCreateClockinSplanSelectClientBinding>() {

    private val viewModel: ClockinViewModel by viewModels()

    /**
     * The same list instance is given to the adapter, so it is only ever changed in place.
     */
    private val clients = mutableListOf<ClientItem>()
    private val adapter = SelectClientAdapter(R.layout.item_create_clockin_select_client, clients)

    private var keyword = ""
    // 客户类型：空为全部，1 个人，2 企业
    private var customType = ""
    /**
     * A refresh resets page to 1. A load-more advances it before the request and steps it back if
     * the request fails.
     */
    private var page = 1
    private val pageSize = 15

    override fun createViewBinding() = ActivityCreateClockinSplanSelectClientBinding.inflate(layoutInflater)

    override fun initView() {
        viewBinding.titleBar.apply {
            leftArrowLayout.visibility = View.VISIBLE
            leftArrowLayout.setOnClickListener { if (passClick(it)) finish() }
            titleText.visibility = View.VISIBLE
            titleText.text = "选择客户"
        }
        viewBinding.rvList.layoutManager = LinearLayoutManager(this)
        viewBinding.rvList.adapter = adapter
        // The empty view shows whenever clients is empty, including after a search with no hits.
        adapter.setEmptyView(R.layout.common_data_empty_view)
    }

    override fun initData() {
        loadClients(true)
    }

    override fun initEvent() {
        viewBinding.smFresh.setOnRefreshListener { loadClients(true) }
        viewBinding.smFresh.setOnLoadMoreListener { loadClients(false) }
        viewBinding.etSearchClient.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // INVISIBLE rather than GONE keeps the icon's space, so the field does not shift
                // as text comes and goes.
                viewBinding.imgDelete.visibility = if (TextUtils.isEmpty(s?.toString()?.trim())) View.INVISIBLE else View.VISIBLE
            }
        })
        // Only the search action copies the text into keyword and reloads; typing alone changes
        // nothing. Returning true consumes every editor action.
        viewBinding.etSearchClient.setOnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                keyword = v.text.toString().trim()
                loadClients(true)
                v.hideKeyboard()
            }
            true
        }
        viewBinding.imgDelete.setOnClickListener {
            // Clearing the text hides the icon but keeps the old keyword until the next search.
            if (passClick(it)) viewBinding.etSearchClient.setText("")
        }
        viewBinding.tvClockinSplanSelectClientFilter.setOnClickListener { anchor ->
            if (!passClick(anchor)) return@setOnClickListener
            val sortPopWindow = SortPopWindow(this)
            sortPopWindow.setDatas(
                listOf(Order("全部客户", "", customType == "", 0), Order("个人客户", "1", customType == "1", 0), Order("企业客户", "2", customType == "2", 0))
            )
            sortPopWindow.setOnSelectListener { order ->
                viewBinding.tvClockinSplanSelectClientFilter.text = order.name
                customType = order.type
                // A new filter always reloads from page 1.
                loadClients(true)
            }
            sortPopWindow.showAsDropDown(anchor)
        }
        viewBinding.btnConfirm.setOnClickListener {
            if (!passClick(it)) return@setOnClickListener
            // Takes the first checked row, so if several were checked the topmost one wins.
            val client = clients.firstOrNull { item -> item.isCheck }
            if (client == null) {
                ToastHelper.showToast("请选择客户")
                return@setOnClickListener
            }
            // The ClientItem travels as a Serializable extra; the plan screen reads it with
            // getSerializableExtra.
            setResult(RESULT_OK, Intent().putExtra(CreateClockinSplanActivity.KEY_SELECT_CLIENT, client))
            finish()
        }
    }

    private fun loadClients(isRefresh: Boolean) {
        if (isRefresh) {
            page = 1
            // Re-enables load-more after an earlier short page had turned it off.
            viewBinding.smFresh.resetNoMoreData()
        } else {
            page++
        }
        // Every value is sent as a string; an empty keyword or custom_type goes as an empty field.
        val params = mapOf(
            "keyword" to keyword,
            "custom_type" to customType,
            "page" to page.toString(),
            "limit" to pageSize.toString()
        )
        viewModel.getClientInfo(params).composeWithLifecycle(this)
            .subscribe(object : ObserverImpl<ClientEntity>(this) {
                override fun onSuccess(data: ClientEntity) {
                    if (isRefresh) {
                        viewBinding.smFresh.finishRefresh()
                        // The old list is cleared only once the new page has arrived, so a failed
                        // refresh leaves it on screen.
                        clients.clear()
                    } else {
                        viewBinding.smFresh.finishLoadMore()
                    }
                    clients.addAll(data.list)
                    // A page shorter than 15 ends paging; for example, 7 items stop it. If the
                    // last page has exactly 15 items, one more load returns fewer and then stops.
                    if (data.list.size < pageSize) viewBinding.smFresh.setNoMoreData(true)
                    adapter.notifyDataSetChanged()
                }

                override fun onFailure(e: ResponseThrowable) {
                    super.onFailure(e)
                    if (isRefresh) {
                        viewBinding.smFresh.finishRefresh()
                    } else {
                        // Rolls page back so that the next load-more asks for the same page again:
                        // a failed page 2 returns to 1, and the retry requests 2.
                        page--
                        viewBinding.smFresh.finishLoadMore()
                    }
                }
            })
    }

    // 300 毫秒内的重复点击不处理
    private fun passClick(view: View): Boolean {
        // Same 300 ms window as the plan screen, kept per view; Checkable views always pass.
        val currentTimeMillis = System.currentTimeMillis()
        if (currentTimeMillis - view.getClickTime() > 300L || view is Checkable) {
            view.setClickTime(currentTimeMillis)
            return true
        }
        return false
    }
}
