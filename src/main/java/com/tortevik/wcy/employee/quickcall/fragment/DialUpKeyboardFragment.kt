/*
 * Drives the dial-pad page: a typed number is looked up through the view model and dialled
 * directly, or offered in a popup when the lookup returns several matches. The keyboard is shown
 * and the fragment joins the event bus in showEmptyView, while the keyboard listeners are attached
 * in showErrorView. When a call-tracker event arrives, the typed number is cleared. The bus
 * subscription lasts until onDestroyView, and every dial goes through startCall, which only acts
 * when the host is QuickCallActivity.
 */
package com.tortevik.wcy.employee.quickcall.fragment

import android.view.View
import androidx.lifecycle.ViewModelProvider
import quickcall.api.ApiService
import app.call.CallState
import com.tortevik.module_call.help.CallDataHelper
import com.tortevik.module_call.manager.CallManager
import com.tortevik.module_common.base.BaseFragment
import com.tortevik.module_common.data.network.BaseObserver
import com.tortevik.module_common.ktx.logError
import com.tortevik.wcy.R
import com.tortevik.wcy.databinding.FragmentDialUpKeyboardBinding
import com.tortevik.wcy.employee.quickcall.QuickCallActivity
import com.tortevik.wcy.employee.quickcall.data.entity.NumberInfo
import com.tortevik.wcy.employee.quickcall.vmodel.QuickCallViewModel
import com.tortevik.wcy.employee.quickcall.vmodel.factory.QuickCallFactory
import com.tortevik.wcy.employee.quickcall.widget.CallerKeyboard
import com.tortevik.wcy.employee.quickcall.widget.NumberInfoWindow
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import quickcall.repository.CallRepository
import common.ktx.bindLifecycle
import app.util.ActionThrottle
import app.util.ActivityUtil
import app.util.EventBusHelper as EventBus2

class DialUpKeyboardFragment :
    BaseFragment<FragmentDialUpKeyboardBinding>() {
    /**
     * Created on the first result with several matches and then reused, so later results only
     * replace its data and click listener.
     */
    private var popWindow: NumberInfoWindow? = null
    /**
     * Built on first access, scoped to this fragment, with a factory over the shared call
     * repository.
     */
    private val viewModel: QuickCallViewModel by lazy {
        ViewModelProvider(this, QuickCallFactory(CallRepository.getInstance(ApiService.getInstance())))[QuickCallViewModel::class.java]
    }

    override fun showEmptyView() {
        mViewBinding.callerKeyboard.visibility = View.VISIBLE
        // Paired with the unregister in onDestroyView, so onCallEnd receives events only between
        // these two calls.
        EventBus2.register(this)
    }

    override fun showErrorView() {
        mViewBinding.callerKeyboard.setSearchListener(object :
            CallerKeyboard.SearchListener {
            override fun onSearch(text: String) {
            }
        })
        mViewBinding.callerKeyboard.setCallListener(object :
            CallerKeyboard.CallListener {
            override fun onCall(text: String) {
                // ignore repeated taps within 300 ms
                if (ActionThrottle.isIntervalElapsed(300) && text != null) {
                    loadCallLog(text)
                }
            }
        })
    }

    /**
     * Runs on the main thread for each CallState.Tracker posted on the bus and clears the typed
     * number through the resumed activity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCallEnd(event: CallState.Tracker) {
        logError("DialUpKeyboardFragment -onCallEnd() 被调用")
        ActivityUtil.runMainInResumeActivity {
            mViewBinding.callerKeyboard.clearEditText()
        }
    }

    override fun onDestroyView() {
        EventBus2.unregister(this)
        super.onDestroyView()
    }

    private fun loadCallLog(text: String) {
        // The loading text stays up until disLoadingDialog or onOperateComplete dismisses it, and
        // bindLifecycle ties the subscription to this fragment.
        viewModel.queryNumberInfo(text).showRxLoading("加载中...")
            .bindLifecycle(this)
            .subscribe(
                object : BaseObserver<NumberInfo>() {
                    override fun onSuccess(data: NumberInfo) {
                        // Example: one entry with id 0 gives id = null and that entry's type,
                        // while zero entries leave both null and the typed text is dialled as is.
                        var type: Int? = null
                        var id: Int? = null
                        if (data.list.size == 1) {
                            type = data.list[0].type
                            id = if (data.list[0].id == 0) null else data.list[0].id
                        }
                        // several matches: let the user pick one from a popup
                        val isShowWindow = data.list.size > 1
                        logError("DialUpKeyboardFragment - getCallLog() isShowWindow = $isShowWindow, text = $text, id = $id, type = $type, popWindow = $popWindow")
                        if (isShowWindow) {
                            // Without a context no window is built, so the apply block below is
                            // skipped and nothing is shown or dialled.
                            if (popWindow == null && context != null) {
                                popWindow = context?.let { NumberInfoWindow(it) }
                            }
                            popWindow?.apply {
                                setData(data.list)
                                // The index i refers to this result's list, so the chosen entry's
                                // own mobile, id and type are dialled instead of the typed text.
                                setItemClickListener { i ->
                                    startCall(data.list[i].mobile, data.list[i].id, data.list[i].type)
                                }
                                // If the window is already open, only its list and listener are
                                // refreshed and it is not shown a second time.
                                if (!isShowing) {
                                    activity?.apply {
                                        // Anchored below the activity's tab_layout view, with the
                                        // fixed offsets given here.
                                        showAsDropDown(
                                            findViewById(R.id.tab_layout) as View?,
                                            -1,
                                            -2
                                        )
                                    }
                                    logError("DialUpKeyboardFragment - getCallLog() pw.isShowing = " + this.isShowing)
                                }
                            }
                        } else {
                            logError("DialUpKeyboardFragment - getCallLog() 调用 startCall() text = $text, id = $id, type = $type")
                            // Reached for zero or one match, and always dials the typed text
                            // rather than a number from the list.
                            startCall(text, id, type)
                        }
                    }

                    override fun disLoadingDialog() {
                        dismissLoading()
                    }

                    override fun onOperateComplete() {
                        super.onOperateComplete()
                        dismissLoading()
                    }
                }
            )
    }

    /**
     * The host's gpsHelper is handed to CallManager, and a null id is sent as 0.
     */
    private fun startCall(mobile: String?, id: Int?, type: Int?) {
        logError("DialUpKeyboardFragment - startCall() 被调用 mobile = $mobile, id = $id, type = $type, activity = ${activity?.javaClass?.simpleName}")
        if (activity is QuickCallActivity) {
            val activity = activity as QuickCallActivity?
            CallManager.start(activity!!, activity.gpsHelper, CallDataHelper.createKeyboardData(mobile!!, id ?: 0, type))
        }
    }

    override fun createViewBinding(): FragmentDialUpKeyboardBinding {
        return FragmentDialUpKeyboardBinding.inflate(layoutInflater)
    }

    override fun hideLoading() {}
}
