/*
 * Shows a paged list of messages whose kind comes from the intent's "message_list_type" extra, and
 * opens each one's details. Setup is split across three base-class overrides: showEmptyView reads
 * the type and builds the header and list, showErrorView attaches the refresh and row-click
 * listeners, and hideLoading starts the first load. showErrorView needs the adapter that
 * showEmptyView creates, so it must run after it. List requests go through MessageViewModel, and
 * MessageListObserver updates the shared mMessageList, the page counter and the refresh layout. A
 * row tap fetches its details, then either shows a dialog or opens MessageDetailsActivity,
 * depending on the type.
 */
package com.tortevik.module_message.ui

import android.content.Intent
import android.view.View
import android.widget.Checkable
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tortevik.module_common.base.BaseActivity
import com.tortevik.module_common.data.network.BaseObserver
import com.tortevik.module_common.data.network.BaseResponse
import com.tortevik.module_common.ktx.getClickTime
import com.tortevik.module_common.ktx.setClickTime
import com.tortevik.module_message.R
import com.tortevik.module_message.adapter.MessageListAdapter
import com.tortevik.module_message.data.entity.MessageDetails
import com.tortevik.module_message.data.entity.MessageList
import com.tortevik.module_message.data.entity.MessageListEntity
import com.tortevik.module_message.databinding.ActivityMessageListBinding
import com.tortevik.module_message.vmodel.MessageViewModel
import com.tortevik.module_message.vmodel.factory.MessageModelFactory
import dialog.MessageDetailDialog
import common.ktx.ioToMainWithLifecycle as bindLifecycle
import message.MessageApi
import app.message.MessageRepository
import app.util.LogUtils

/*
 * description: 公告和更新列表页面
 */
class MessageListActivity : BaseActivity<ActivityMessageListBinding>() {
    var messageType: Int? = null
    var pageTitle: String? = null
    private lateinit var mMessageListAdapter: MessageListAdapter
    /**
     * Index of the row whose details were last requested; markCurrentAsRead uses it to know which
     * row to mark read.
     */
    private var selectedPosition = 0
    private var page = 1
    /**
     * The adapter is built on this same list, so it is changed in place and then followed by
     * notifyDataSetChanged, never swapped for a new list.
     */
    private var mMessageList: MutableList<MessageList> = mutableListOf()
    private val viewModel: MessageViewModel by lazy {
        // The factory supplies the repository that the view model needs, because the view model
        // has no no-argument constructor.
        ViewModelProvider(this, MessageModelFactory(MessageRepository.getInstance(MessageApi.getInstance()))).get(MessageViewModel::class.java)
    }

    override fun createViewBinding(): ActivityMessageListBinding {
        return ActivityMessageListBinding.inflate(layoutInflater)
    }

    override fun showEmptyView() {
        //获取跳转参数
        messageType = intent.getIntExtra("message_list_type", 0)
        //获取页面title
        getPageTitleForType()
        //创建标题栏
        createHeader()
        //创建列表
        createList()
    }

    override fun showErrorView() {
        //设置刷新加载监听
        setRefreshListener()
        //设置点击监听
        mMessageListAdapter.setOnItemClickListener { adapter, _, position ->
            LogUtils.logInfo("position123456===" + position + "，，mMessageType==" + messageType)
            loadDetails(position)
        }
    }

    override fun hideLoading() {
        //加载列表
        loadMessages(true)
    }

    /**
     * Types 1 to 4 map to titles; any other value, including the intent default of 0, leaves
     * pageTitle null.
     */
    private fun getPageTitleForType() {
        if (messageType == 1) {
            pageTitle = "站内消息"
        } else if (messageType == 2) {
            pageTitle = "平台公告"
        } else if (messageType == 3) {
            pageTitle = "系统更新"
        } else if (messageType == 4) {
            pageTitle = "客户跟进"
        }
    }

    private fun createHeader() {
        val header = viewBinding.header
        with(header.titleText) {
            visibility = View.VISIBLE
            text = pageTitle
        }
        with(header.leftArrowLayout) {
            visibility = View.VISIBLE
            // The back arrow finishes the activity through the throttled listener, with a 300 ms
            // window.
            setOnClickListener(
                ThrottledClickListener(
                    this,
                    300, this@MessageListActivity
                )
            )
        }
    }

    private fun createList() {
        val recyclerView: RecyclerView = viewBinding.recyclerView
        mMessageListAdapter = MessageListAdapter(R.layout.item_message_list, mMessageList).apply {
            val layoutManager = LinearLayoutManager(this@MessageListActivity)
            recyclerView.layoutManager = layoutManager
            recyclerView.adapter = this
            val divider = DividerItemDecoration(this@MessageListActivity, DividerItemDecoration.VERTICAL)
            recyclerView.addItemDecoration(divider)
            // The empty layout is shown by the adapter while mMessageList has no rows.
            setEmptyView(R.layout.common_data_empty_view)
        }
    }

    private fun setRefreshListener() {
        val refreshLayout = viewBinding.refreshLayout
        refreshLayout.setOnRefreshListener { _ ->
            LogUtils.logInfo("refresh")
            loadMessages(true)
        }
        refreshLayout.setOnLoadMoreListener { _ ->
            LogUtils.logInfo("loadmore")
            loadMessages(false)
        }
    }

    class ThrottledClickListener(
        private val target: View,
        private val delay: Long,
        private val activity: MessageListActivity
    ) : View.OnClickListener {
        override fun onClick(v: View?) {
            val nowTime = System.currentTimeMillis()
            val clickTime = target.getClickTime()
            // With delay 300 and a last recorded click at 1000, a click at 1200 is ignored and a
            // click at 1400 finishes the activity. A Checkable target skips the time check.
            if (nowTime - clickTime > delay || target is Checkable) {
                target.setClickTime(nowTime)
                target.run { activity.finish() }
            }
        }
    }

    /**
     * The page changes only after a successful response, so it tracks the last received page, not
     * the last requested one.
     */
    private fun loadMessages(isRefresh: Boolean) {
        // A refresh always asks for page 1; with page at 3, load-more asks for page 4.
        val requestPage = if (isRefresh) {
            1
        } else {
            page + 1
        }

        // The limit of 15 must match the size check in MessageListObserver.onSuccess, which uses a
        // shorter page to detect the end of the data.
        val params = mapOf(
            "limit" to "15",
            "page" to requestPage.toString(),
            "type" to messageType.toString()
        )

        viewModel.fetchList(params).showRxLoading().bindLifecycle(this)
            .subscribe(MessageListObserver(isRefresh, this))
    }

    class MessageListObserver(
        private val isRefresh: Boolean,
        private val activity: MessageListActivity
    ) : BaseObserver<MessageListEntity>() {

        /**
         * On a refresh, the page is reset and the old rows are cleared only once the new data has
         * arrived, so a failed refresh keeps the current list.
         */
        override fun onSuccess(t: MessageListEntity) {
            if (isRefresh) {
                activity.page = 1
                activity.mMessageList.clear()
            } else {
                activity.page++
            }
            if (t.list != null && t.list!!.size > 0) {
                activity.mMessageList.addAll(t.list!!)
            }
            // A page of 7 items is short of 15, so load-more is turned off. A null list neither
            // adds rows nor turns it off.
            if (t.list != null && t.list!!.size < 15) {
                activity.viewBinding.refreshLayout.finishLoadMoreWithNoMoreData()//没有更多数据了
            }
            // 刷新数据
            activity.mMessageListAdapter.notifyDataSetChanged()
            // 关闭刷新 or 加载
            if (isRefresh) {
                activity.viewBinding.refreshLayout.finishRefresh()
            } else {
                activity.viewBinding.refreshLayout.finishLoadMore()
            }
        }

        override fun onServerFailure(data: BaseResponse<MessageListEntity>) {
            super.onServerFailure(data)
            finishLoading()
        }

        override fun onRxFailure(e: Throwable) {
            super.onRxFailure(e)
            finishLoading()
        }

        private fun finishLoading() {
            // Passing false ends the spinner as failed; page and mMessageList are left unchanged,
            // so a retry requests the same page.
            if (isRefresh) activity.viewBinding.refreshLayout.finishRefresh(false) else activity.viewBinding.refreshLayout.finishLoadMore(false)
        }

        override fun disLoadingDialog() {
            super.disLoadingDialog()
            // Also dismisses the activity's own loading indicator, which showRxLoading raised for
            // this request.
            activity.dismissLoading()
        }
    }

    private fun loadDetails(position: Int) {
        selectedPosition = position
        // The id comes from the row at position in mMessageList, so the list must not be reloaded
        // between the tap and this call.
        viewModel.fetchDetails(
            mapOf(
                "id" to mMessageList[position].id.toString(),
                "type" to messageType.toString()
            )
        ).showRxLoading().bindLifecycle(this).subscribe(object : BaseObserver<MessageDetails>() {
            override fun onSuccess(t: MessageDetails) {
                handleDetailsClick(t, position)
            }

            override fun disLoadingDialog() {
                super.disLoadingDialog()
                dismissLoading()
            }
        })
    }

    private fun handleDetailsClick(t: MessageDetails, position: Int) {
        // Types 1 and 4 show the details in a dialog, types 2 and 3 open a separate page, and any
        // other type does nothing.
        if((messageType != null && messageType!!.toInt() == 1) || (messageType != null && messageType!!.toInt() == 4)){
            showDetailDialog(t)//展示弹框
        } else if((messageType != null && messageType!!.toInt() == 2) || (messageType != null && messageType!!.toInt() == 3)) {
            openDetailPage(t)//页面跳转显示详情
        }
    }

    private fun showDetailDialog(t: MessageDetails) {
        val dialog = MessageDetailDialog(this, t)
        dialog.show()
        markCurrentAsRead()
    }

    private fun markCurrentAsRead() {
        // Guards against an empty list and against a stale index after a refresh shrank the list.
        if (mMessageList.size == 0 || selectedPosition >= mMessageList.size) return // 没有数据
        if (mMessageList[selectedPosition].is_show == 1) return // 消息已读
        mMessageList[selectedPosition].is_show = 1 // 标记为已读
        mMessageListAdapter.notifyDataSetChanged() // 刷新UI
    }

    private fun openDetailPage(t: MessageDetails) {
        val title: String
        // Only type 2 gets the notice title; every other type, including null, gets the update
        // title.
        title = if (messageType == null || messageType!!.toInt() != 2) {
            "更新详情"
        } else {
            "公告详情"
        }
        val intent = Intent(this, MessageDetailsActivity::class.java)
        intent.putExtra(
            "common_html_title", title)
        intent.putExtra(
            "message_details_data_list",
            t
        )
        startActivity(intent)
    }

    /**
     * app退到后台时，默认认为消息已处理完成
     */
    override fun onStop() {
        super.onStop()
        markCurrentAsRead()
    }
}
