/*
 * Shows a paged call log with pull-to-refresh and load-more; page and callList are shared with
 * CallListObserver, which fills the list and corrects the page. loadPage advances page, or resets
 * it to 1 for a refresh, and requests pageSize rows through the view model. A tap queries number
 * info and opens CallInfoDialog, whose selection starts a call through CallManager, and a long
 * press copies the number. An EventBus call-tracking event reloads the first page; the EventBus
 * registration in initView is undone in onDestroyView.
 */
package com.tortevik.wcy.employee.quickcall.fragment

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.text.TextUtils
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.tortevik.module_call.help.CallDataHelper
import com.tortevik.module_call.manager.CallManager
import com.tortevik.module_common.base.BaseFragment
import com.tortevik.module_common.data.network.BaseObserver
import com.tortevik.module_common.ktx.logError
import com.tortevik.module_common.ktx.maskSensitive
import com.tortevik.wcy.R
import com.tortevik.wcy.databinding.FragmentCallLogBinding
import com.tortevik.wcy.employee.quickcall.QuickCallActivity
import com.tortevik.wcy.employee.quickcall.adapter.CallLogAdapter
import com.tortevik.wcy.employee.quickcall.data.entity.CallList
import com.tortevik.wcy.employee.quickcall.data.entity.NumberInfo
import com.tortevik.wcy.employee.quickcall.vmodel.QuickCallViewModel
import com.tortevik.wcy.employee.quickcall.vmodel.factory.QuickCallFactory
import app.call.CallState
import app.quickcall.CallInfoDialog
import app.util.ActionThrottle
import app.util.ActivityUtil
import app.util.EventBusHelper
import app.util.ToastHelper
import common.ktx.RxHelper
import quickcall.repository.CallRepository
import quickcall.api.ApiService
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CallLogFragment : BaseFragment<FragmentCallLogBinding>() {

    /**
     * Current page number; CallListObserver decrements it when a load-more fails, so the same page
     * is requested again.
     */
    internal var page = 1
    private val pageSize = 15
    internal var callList = mutableListOf<CallList>()
    /**
     * Built over callList; CallListObserver edits callList in place and then calls
     * notifyDataSetChanged instead of replacing either object.
     */
    internal var adapter = CallLogAdapter(this.callList)


    /**
     * Created on first access, from a QuickCallFactory over the CallRepository.
     */
    private val viewModel by lazy {
        ViewModelProvider(
            this,
            QuickCallFactory(CallRepository.getInstance(ApiService.getInstance()))
        ).get(QuickCallViewModel::class.java)
    }
    private fun showCallDialog(position: Int) {
        // A copy of the row, so the dialog keeps its own snapshot even if a refresh clears
        // callList before the query returns.
        val callList = callList[position].copy()

        // 1. 先查询号码信息
        RxHelper.bindLifecycle(viewModel.queryNumberInfo(callList.mobile), this)
            .subscribe(object : BaseObserver<NumberInfo>() {
                override fun onSuccess(data: NumberInfo) {
                    val activity = activity
                    // The dialog is shown only when the host is a QuickCallActivity, since
                    // starting the call needs its gpsHelper.
                    if (activity is QuickCallActivity) {
                        // 2. 显示CallInfoDialog
                        val dialog = CallInfoDialog(activity, callList, data)
                        dialog.setListener(object: CallInfoDialog.OnCallActionListener {
                            override fun onCallSelected(entity: CallList) {
                                logError("CallLogFragment - getCallInfo() 被调用 mobile = ${entity.mobile}, id = ${entity.id}")
                               CallManager.start(
                                    activity,
                                    activity.gpsHelper,
                                    CallDataHelper.createCallLogData(entity.mobile, entity.id)
                                )
                            }

                            override fun onCancel() {
                            }
                        })
                        dialog.show()
                    }
                }
            })
    }
    private fun loadPage(showToast: Boolean) {
        // Load-more moves page forward, for example from 2 to 3; a refresh then overrides it to 1.
        // showToast also acts as the refresh flag passed to the observer.
        page++
        if (showToast) {
            page = 1
        }
        RxHelper.bindLifecycle(viewModel.getCallList(pageSize.toString(), page.toString()), this)
            .subscribe(CallListObserver(showToast,this))
    }

    override fun createViewBinding(): FragmentCallLogBinding =
        FragmentCallLogBinding.inflate(layoutInflater)

    override fun initData() {
        loadPage(true)
    }

    override fun initView() {
        adapter.apply {
            setEmptyView(R.layout.item_call_empty)
            setOnItemClickListener { _, _, position ->
                if (ActionThrottle.isIntervalElapsed(500)) {
                    showCallDialog(position)
                }
            }
            setOnItemLongClickListener { _, _, position ->
                copyNumber(position)
                true
            }
        }

        viewBinding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@CallLogFragment.adapter
        }

        viewBinding.apply {
            refreshLayout.apply {
                setOnRefreshListener { loadPage(true) }
                setOnLoadMoreListener { loadPage(false) }
            }
        }

        // Registered here and unregistered in onDestroyView, so events are received only while the
        // view exists.
        EventBusHelper.register(this)
    }

    private fun copyNumber(position: Int) {
        val entity = callList[position]

        val clipboard: ClipboardManager? =
            activity?.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager

        // If there is no clipboard service, nothing is copied and no toast is shown.
        if (clipboard != null) {
            clipboard.setPrimaryClip(ClipData.newPlainText("phone",
                if (TextUtils.equals(
                        entity.show_status.toString(),
                        "0"
                    )
                ) entity.mobile else maskSensitive(entity.mobile)
            ))

            ToastHelper.showToast("号码复制成功")
        }
    }

    override fun initListeners() {}

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCallEnd(event: CallState.Tracker) {
        logError("CallLogFragment -onCallEnd() 被调用")
        // A CallState.Tracker event triggers a reload of page 1 through runMainInResumeActivity,
        // so the log reflects the latest call.
        ActivityUtil.runMainInResumeActivity {
            loadPage(true)
        }
    }

    override fun onDestroyView() {
        EventBusHelper.unregister(this)
        super.onDestroyView()

    }

    override fun onResume() {
        super.onResume()
        // On return, any refresh or load-more animation still running is stopped, and the
        // no-more-data state is cleared so load-more works again.
        viewBinding.refreshLayout.run {
            finishRefresh()
            finishLoadMore()
            setNoMoreData(false)
        }
    }
}
