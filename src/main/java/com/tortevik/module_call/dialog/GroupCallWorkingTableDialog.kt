/*
 * Shows a bottom-anchored panel with the current group-call seat status and group name, plus a
 * close button and three buttons that open the busy, idle and offline dialogs. The panel registers
 * on the event bus in initData and unregisters in onDestroyView. Between those two calls, two
 * main-thread subscribers refresh the status text, and they dismiss the panel when the seat
 * reaches the OFFLINE code or when a task-exit event arrives. Each view is taken from viewCache
 * when a matching entry exists; otherwise it is found in the inflated layout and stored there for
 * later lookups. Every click is acted on only if ActionThrottle reports that 300 ms have elapsed.
 */
package com.tortevik.module_call.dialog

import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.tortevik.module_call.R
import com.tortevik.module_call.help.GroupCallHelp
import com.tortevik.module_call.manager.GroupCallDialogManager
import com.tortevik.module_common.base.BaseDialogFragment
import com.tortevik.module_common.helper.GroupCallDataHelper
import com.tortevik.module_common.ktx.logError
import app.call.CallState
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.util.ActionThrottle
import app.util.ActivityUtil
import app.util.DialogUtil
import app.util.EventBusHelper

/**
 * 描述：群呼工作台
 */
class GroupCallWorkingTableDialog : BaseDialogFragment() {

    /**
     * Registration here is balanced by the unregister call in onDestroyView, so the subscribers
     * below only run while the view exists.
     */
    override fun initData() {
        EventBusHelper.register4(this@GroupCallWorkingTableDialog)
    }

    override fun initView2() {
        // The window may still be null at this point; the safe calls then skip setting the
        // animation instead of failing.
        dialog?.window?.attributes?.apply {
            this.windowAnimations = DialogUtil.getBottomAnimation100Style()
        }
        // 优先使用 viewCache 中已缓存的控件，否则查找并放入缓存
        val statusView = viewCache[R.id.tv_status_content].takeIf {
            viewCache.containsKey(R.id.tv_status_content) && it is AppCompatTextView
        } ?: requireView().findViewById<View>(R.id.tv_status_content).also {
            viewCache[R.id.tv_status_content] = it
        }
        (statusView as AppCompatTextView).text =
            GroupCallDataHelper.getSeatStatusName(GroupCallHelp.getInstance().curSeatStatus)
        // The group name is read once while the view is being set up; no event handler below
        // refreshes it, unlike the status text.
        val groupNameView = viewCache[R.id.tv_group_name_content].takeIf {
            viewCache.containsKey(R.id.tv_group_name_content) && it is AppCompatTextView
        } ?: requireView().findViewById<View>(R.id.tv_group_name_content).also {
            viewCache[R.id.tv_group_name_content] = it
        }
        (groupNameView as AppCompatTextView).text =
            GroupCallHelp.getInstance().groupName
    }

    override fun initEvent() {
        // The close listener keeps a reference to this dialog so that it can dismiss it; the other
        // listeners only open further dialogs through GroupCallDialogManager.
        val closeView = viewCache[R.id.tv_close].takeIf {
            viewCache.containsKey(R.id.tv_close) && it is AppCompatTextView
        } ?: requireView().findViewById<View>(R.id.tv_close).also {
            viewCache[R.id.tv_close] = it
        }
        closeView
            .setOnClickListener(CloseClickListener(300L, this@GroupCallWorkingTableDialog))

        val busyView = viewCache[R.id.iv_busy].takeIf {
            viewCache.containsKey(R.id.iv_busy) && it is AppCompatTextView
        } ?: requireView().findViewById<View>(R.id.iv_busy).also {
            viewCache[R.id.iv_busy] = it
        }
        // This dialog stays open after the busy dialog is opened; its status line changes only
        // when a CallState.Stash event arrives.
        busyView.setOnClickListener(
            BusyClickListener(
                300L
            )
        )

        val idleView = viewCache[R.id.iv_idle].takeIf {
            viewCache.containsKey(R.id.iv_idle) && it is AppCompatTextView
        } ?: requireView().findViewById<View>(R.id.iv_idle).also {
            viewCache[R.id.iv_idle] = it
        }
        idleView.setOnClickListener(
            IdleClickListener(
                300L
            )
        )

        val exitView = viewCache[R.id.iv_exit].takeIf {
            viewCache.containsKey(R.id.iv_exit) && it is AppCompatTextView
        } ?: requireView().findViewById<View>(R.id.iv_exit).also {
            viewCache[R.id.iv_exit] = it
        }
        exitView.setOnClickListener(
            ExitClickListener(
                300L
            )
        )

    }

    override fun onDestroyView() {
        // Unregistering comes before super so that no event reaches onGroupCallSeatStatusChanged
        // after the view is torn down, because that handler calls requireView.
        EventBusHelper.unregister2(this@GroupCallWorkingTableDialog)
        super.onDestroyView()
    }

    /**
     * The event is used only as a trigger: the displayed status is re-read from
     * GroupCallHelp.curSeatStatus, not taken from the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGroupCallSeatStatusChanged(event: CallState.Stash) {
        logError("${getLogTag()} onGroupCallSeatStatusChanged() 接受到了 群呼坐席状态变更 消息 event = $event")
        val statusView = viewCache[R.id.tv_status_content].takeIf {
            viewCache.containsKey(R.id.tv_status_content) && it is AppCompatTextView
        } ?: requireView().findViewById<View>(R.id.tv_status_content).also {
            viewCache[R.id.tv_status_content] = it
        }
        (statusView as AppCompatTextView).text =
            GroupCallDataHelper.getSeatStatusName(GroupCallHelp.getInstance().curSeatStatus)
        // When the seat goes offline, the panel closes itself. dismissAllowingStateLoss avoids an
        // exception if the fragment state has already been saved.
        if (GroupCallHelp.getInstance().curSeatStatus == GroupCallDataHelper.SeatStatus.OFFLINE.code) {
            ActivityUtil.runMainInResumeActivity2 {
                this@GroupCallWorkingTableDialog.dismissAllowingStateLoss()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGroupCallTaskExitEvent(event: CallState.Sink) {
        logError("${getLogTag()} onGroupCallTaskExitEvent() 接受到了 群呼任务结束 消息 event = $event")
        ActivityUtil.runMainInResumeActivity2 {
            this@GroupCallWorkingTableDialog.dismissAllowingStateLoss()
        }
    }

    override fun getLayoutId(): Int = R.layout.dialog_group_call_working_table

    /**
     * Bottom gravity matches the bottom slide animation set in initView2.
     */
    override fun initArgs() {
        setGravity(Gravity.BOTTOM)
    }


    /**
     * This is a nested class rather than a lambda, so the dialog reference it holds is passed in
     * explicitly.
     */
    private class CloseClickListener(
        private val intervalMillis: Long,
        private val dialog: GroupCallWorkingTableDialog
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            // When ActionThrottle reports that the interval has not elapsed, the click is dropped
            // and has no effect.
            if (ActionThrottle.isIntervalElapsed(intervalMillis)) {
                dialog.dismissAllowingStateLoss()
            }
        }
    }

    private class BusyClickListener(
        private val intervalMillis: Long
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            if (ActionThrottle.isIntervalElapsed(intervalMillis)) {
                GroupCallDialogManager.showSetBusyDialog()
            }
        }
    }

    private class IdleClickListener(
        private val intervalMillis: Long
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            if (ActionThrottle.isIntervalElapsed(intervalMillis)) {
                GroupCallDialogManager.showSetIDELDialog()
            }
        }
    }

    private class ExitClickListener(
        private val intervalMillis: Long
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            if (ActionThrottle.isIntervalElapsed(intervalMillis)) {
                GroupCallDialogManager.showSetOfflineDialog()
            }
        }
    }
}
