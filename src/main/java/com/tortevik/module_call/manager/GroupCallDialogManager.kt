/*
 * Manages the group-call dialogs as a singleton, holding each current dialog in a nullable field
 * so a new show replaces the old instance instead of stacking it. Four dialogs can be deferred:
 * the add-task, incoming-call, task-pause and task-offline dialogs. For these, the show method
 * wraps the display in a Runnable, runs it at once when AppStatusHelper.isForeground is true, and
 * otherwise adds it to getResumeWorkQueue(). The matching hide method removes that Runnable from
 * the queue and then dismisses and clears the dialog inside a runMainInResumeActivity block.
 * Showing a dialog usually first calls hide methods for dialogs that must not coexist with it.
 * Both add-task paths check CallCoreManager.isStartCall and callEnded before acting and again when
 * the deferred block runs.
 */
package com.tortevik.module_call.manager

import app.userinfo.AppStatusHelper
import com.tortevik.module_call.data.entity.GroupCallLoginInfoBean
import com.tortevik.module_call.dialog.GroupCallDialog
import com.tortevik.module_call.dialog.GroupCallInOutHintDialog
import com.tortevik.module_call.dialog.GroupCallOfflineDialog
import com.tortevik.module_call.dialog.GroupCallTaskPauseDialog
import com.tortevik.module_call.dialog.GroupCallWorkingTableDialog
import com.tortevik.module_call.dialog.StartGroupCallDialog
import com.tortevik.module_call.help.GroupCallHelp
import com.tortevik.module_call.service.LinePhoneService
import com.tortevik.module_common.common.CommonStatusConfirmDialog
import com.tortevik.module_common.helper.GroupCallDataHelper
import com.tortevik.module_common.ktx.isEmptyString
import com.tortevik.module_common.ktx.logDebug
import com.tortevik.module_common.ktx.logError
import org.linphone.core.Call
import app.util.ActivityUtil.getResumeWorkQueue
import app.util.ActivityUtil.runMainInActivity2 as runMainInActivity
import app.util.ActivityUtil.runMainInResumeActivity2 as runMainInResumeActivity
import app.util.ToastHelper

/**
 * Each deferred dialog has two fields: a Runnable field for a display that may still be waiting in
 * the resume queue, and a dialog field for the instance created when that display runs. The other
 * dialogs are created only inside runMainInResumeActivity blocks, so they have no Runnable field.
 */
object GroupCallDialogManager {
    /** 群呼任务设置弹窗 */
    private var workingTableDialog: GroupCallWorkingTableDialog? = null

    /** 设置置忙弹窗 */
    private var setBusyDialog: CommonStatusConfirmDialog? = null

    /** 设置置闲弹窗 */
    private var setIDELDialog: CommonStatusConfirmDialog? = null

    /** 退出群呼任务弹窗 */
    private var setOfflineDialog: GroupCallInOutHintDialog? = null

    /** 接听来电的弹窗 */
    private var showGroupCallDialogRunnable: Runnable? = null
    /**
     * Assigned in postGroupCallDialog before the dialog is actually shown, so a non-null value
     * does not mean the dialog is on screen; the accept callback also reads this field to show the
     * speaker controls.
     */
    private var groupCallDialog: GroupCallDialog? = null

    /** 账号登录申请弹窗 */
    private var showAddTaskDialogRunnable: Runnable? = null
    /**
     * Replaced only after the call-state checks in postAddTaskDialog pass; if a check fails, it
     * stays as hideAddTaskDialog left it.
     */
    private var addTaskDialog: StartGroupCallDialog? = null

    /** 账号登录提示【是否切换至当前设备】弹窗 */
    private var addTaskHintDialog: GroupCallInOutHintDialog? = null

    /** 群呼任务暂停弹窗 */
    private var showTaskPauseDialogRunnable: Runnable? = null
    /**
     * Set when postTaskPauseDialog runs; showTaskPauseDialogRunnable holds the pending display
     * until then.
     */
    private var taskPauseDialog: GroupCallTaskPauseDialog? = null

    /** 群呼任务下线弹窗 */
    private var showTaskOfflineDialogRunnable: Runnable? = null
    /**
     * Set when postTaskOfflineDialog runs; showTaskOfflineDialogRunnable holds the pending display
     * until then.
     */
    private var taskOfflineDialog: GroupCallOfflineDialog? = null

    /**
     * This may run later than showAddTaskDialog when it was queued for resume, so the call-state
     * checks are repeated here. A call may have started while the app was in the background.
     */
    private fun postAddTaskDialog(taskName: String, data: GroupCallLoginInfoBean) {
        // The activity passed in as act is the one the add-task dialog is attached to.
        runMainInResumeActivity { act ->
            if (CallCoreManager.isStartCall.get()) {
                logDebug("GroupCallDialogManager - showAddTaskDialog() 当前正在拨打电话，禁止开始群呼任务")
                ToastHelper.showToast("当前通话流程未结束，请稍后再加入群呼任务！")
            } else if (CallCoreManager.callEnded.get()) {
                logDebug("GroupCallDialogManager - showAddTaskDialog() 当前处于 沟通登记结果弹窗 的流程中，禁止开始群呼任务")
                ToastHelper.showToast("当前通话流程未结束，请稍后再加入群呼任务！")
            } else {
                // Removes any stored add-task Runnable from the queue and dismisses the previous
                // add-task dialog, so a repeated request shows one dialog rather than two.
                hideAddTaskDialog()
                addTaskDialog = StartGroupCallDialog.create(taskName) {
                    // Example: user_agent null with status equal to RegisterStatus.YES.code gives
                    // null != APP.type, which is true, so the device-switch hint is shown. The
                    // bean value is lowercased before the comparison; APP.type is compared as it
                    // is.
                    if (data.user_agent?.lowercase() != GroupCallDataHelper.UserAgent.APP.type && data.status == GroupCallDataHelper.RegisterStatus.YES.code) {
                        logError("GroupCallDialogManager - showAddTaskDialog() 当前该任务 ${GroupCallHelp.getInstance().taskId} 已经被登录了，并且不是在 App 端登录的，需要弹出 顶号下线 的弹窗")
                        showAddTaskHintDialog()
                    } else {
                        logError("GroupCallDialogManager - showAddTaskDialog() 当前该任务 ${GroupCallHelp.getInstance().taskId} 当前没有人登录，直接登录")
                        // Reached when the existing login is from the App or the status is not
                        // YES, so no other device has to be taken over.
                        GroupCallHelp.getInstance().startGroupCall()
                    }
                }.apply {
                    show2(act)
                }
            }
        }
    }

    private fun postGroupCallDialog(phoneNum: String, type: Int, customName: String, call: Call) {
        // Runs on the thread that runs the Runnable, not inside the resume block. The previous
        // incoming-call dialog is dropped here so a second incoming call replaces the first; when
        // its state is saved or it has no view, dismissAllowingStateLoss is chosen.
        groupCallDialog?.run { if (isStateSaved || view == null) dismissAllowingStateLoss() else dismiss() }
        // The first lambda is the answer action and the trailing lambda is the hang-up action.
        // call.accept() runs only inside the setSeatCalling callback, after which the speaker
        // controls are shown on whatever instance the field then holds.
        groupCallDialog = GroupCallDialog.newInstance(phoneNum, type, customName, {
            GroupCallHelp.getInstance().setSeatCalling {
                val result = call.accept()
                groupCallDialog?.showSpeakerControls()
                logError("GroupCallDialogManager - showGroupCallDialog() 用户点击接听号码 ${call.userData as? String ?: ""} 的来电 result = $result")
            }
        }) {
            // The hang-up path calls terminate directly with no seat-state call first; its result
            // is only logged.
            val result = call.terminate()
            logError("GroupCallDialogManager - showGroupCallDialog() 用户点击挂断号码 ${call.userData as? String ?: ""} 的通话 result = $result")
        }
        runMainInResumeActivity { act ->
            logError("GroupCallDialogManager - showGroupCallDialog() 在 ${act.javaClass.simpleName} 中判断 groupCallDialog = ${groupCallDialog}, isAdded = ${groupCallDialog?.isAdded}, isShowing = ${groupCallDialog?.dialog?.isShowing}")
            // The dialog is built at once but shown only once an activity is resumed. If
            // hideGroupCallDialog has nulled the field in between, the null-safe check is false
            // and nothing is shown. isAdded also keeps the same fragment from being added twice.
            if (groupCallDialog?.isAdded == false) groupCallDialog?.show2(act)
        }
    }

    private fun postTaskOfflineDialog() {
        runMainInResumeActivity {
            // The previous offline dialog is dismissed inside the same block as the new one is
            // created, so a second notification replaces the first.
            taskOfflineDialog?.dismissAllowingStateLoss()
            taskOfflineDialog = GroupCallOfflineDialog().apply {
                show2(it)
            }
        }
    }

    /**
     * Same pattern as postTaskOfflineDialog: the old pause dialog is dismissed and the new one,
     * built with taskName, is shown in the activity from the resume block.
     */
    private fun postTaskPauseDialog(taskName: String) {
        runMainInResumeActivity {
            taskPauseDialog?.dismissAllowingStateLoss()
            taskPauseDialog = GroupCallTaskPauseDialog.newInstance(taskName).apply {
                show2(it)
            }
        }
    }

    /**
     * Also drops queued show Runnables, because the hide methods for deferred dialogs remove them
     * from getResumeWorkQueue().
     */
    fun hideAllDialogs() {
        // Each hide is independent, so the order does not matter. Deferred displays are cancelled
        // through their hide methods, and every other dismissal is queued through
        // runMainInResumeActivity.
        hideWorkingTableDialog()
        hideSetBusyDialog()
        hideSetIDELDialog()
        hideSetOfflineDialog()
        hideGroupCallDialog()
        hideAddTaskDialog()
        hideAddTaskHintDialog()
        hideTaskPauseDialog()
        hideTaskOfflineDialog()
    }

    /** 接听来电 */
    fun hideGroupCallDialog() {
        logError("GroupCallDialogManager - hideGroupCallDialog() 在 ${AppStatusHelper.topActivityRef?.get()?.javaClass?.simpleName} 中被调用，当前 App 是否处于前台 = ${AppStatusHelper.isForeground}, showGroupCallDialogRunnable = ${showGroupCallDialogRunnable}, groupCallDialog = ${groupCallDialog}, isAdd = ${groupCallDialog?.isAdded},  isShowing = ${groupCallDialog?.dialog?.isShowing}")
        // Removing the Runnable before dismissing means an incoming-call display still waiting for
        // resume never runs, even though the dialog field may also be null at this point.
        getResumeWorkQueue().remove(showGroupCallDialogRunnable)
        showGroupCallDialogRunnable = null
        runMainInResumeActivity {
            // Dismissal and clearing happen on the main thread inside a resumed activity. dismiss
            // turns the speaker off and stops the timer; dismissAllowingStateLoss skips that and
            // serves only a dialog without a view or whose activity state was saved, where
            // dismiss would throw.
            groupCallDialog?.run { if (isStateSaved || view == null) dismissAllowingStateLoss() else dismiss() }
            groupCallDialog = null
        }
    }

    /** 设置置忙弹窗 */
    fun hideSetBusyDialog() {
        // No queue removal is needed here, because the busy dialog is only ever created inside a
        // runMainInResumeActivity block and never as a queued Runnable.
        logError("GroupCallDialogManager - hideSetBusyDialog() 在 ${AppStatusHelper.topActivityRef?.get()?.javaClass?.simpleName} 中被调用，当前 App 是否处于前台 = ${AppStatusHelper.isForeground}, setBusyDialog = ${setBusyDialog}, isAdd = ${setBusyDialog?.isAdded},  isShowing = ${setBusyDialog?.dialog?.isShowing}")
        runMainInResumeActivity {
            setBusyDialog?.dismissAllowingStateLoss()
            setBusyDialog = null
        }
    }

    /** 设置置闲弹窗 */
    fun hideSetIDELDialog() {
        logError("GroupCallDialogManager - hideSetIDELDialog() 在 ${AppStatusHelper.topActivityRef?.get()?.javaClass?.simpleName} 中被调用，当前 App 是否处于前台 = ${AppStatusHelper.isForeground}, setIDELDialog = ${setIDELDialog}, isAdd = ${setIDELDialog?.isAdded},  isShowing = ${setIDELDialog?.dialog?.isShowing}")
        runMainInResumeActivity {
            setIDELDialog?.dismissAllowingStateLoss()
            setIDELDialog = null
        }
    }

    /** 退出群呼任务弹窗 */
    fun hideSetOfflineDialog() {
        logError("GroupCallDialogManager - hideSetOfflineDialog() 在 ${AppStatusHelper.topActivityRef?.get()?.javaClass?.simpleName} 中被调用，当前 App 是否处于前台 = ${AppStatusHelper.isForeground}, setOfflineDialog = ${setOfflineDialog}, isAdd = ${setOfflineDialog?.isAdded},  isShowing = ${setOfflineDialog?.dialog?.isShowing}")
        runMainInResumeActivity {
            setOfflineDialog?.dismissAllowingStateLoss()
            setOfflineDialog = null
        }
    }

    fun hideTaskOfflineDialog() {
        logError("GroupCallDialogManager - hideTaskOfflineDialog() 在 ${AppStatusHelper.topActivityRef?.get()?.javaClass?.simpleName} 中被调用，当前 App 是否处于前台 = ${AppStatusHelper.isForeground}, showTaskOfflineDialogRunnable = ${showTaskOfflineDialogRunnable}, taskOfflineDialog = ${taskOfflineDialog}, isAdd = ${taskOfflineDialog?.isAdded},  isShowing = ${taskOfflineDialog?.dialog?.isShowing}")
        // Cancels an offline notice still waiting for the app to return to the foreground, so it
        // is not shown after the task was already handled.
        getResumeWorkQueue().remove(showTaskOfflineDialogRunnable)
        showTaskOfflineDialogRunnable = null

        runMainInResumeActivity {
            taskOfflineDialog?.dismissAllowingStateLoss()
            taskOfflineDialog = null
        }
    }

    fun hideTaskPauseDialog() {
        logError("GroupCallDialogManager - hideTaskPauseDialog() 在 ${AppStatusHelper.topActivityRef?.get()?.javaClass?.simpleName} 中被调用，当前 App 是否处于前台 = ${AppStatusHelper.isForeground}, showTaskPauseDialogRunnable = ${showTaskPauseDialogRunnable}, taskPauseDialog = ${taskPauseDialog}, isAdd = ${taskPauseDialog?.isAdded},  isShowing = ${taskPauseDialog?.dialog?.isShowing}")
        // Cancels a pending pause notice the same way before the displayed instance is dismissed.
        getResumeWorkQueue().remove(showTaskPauseDialogRunnable)
        showTaskPauseDialogRunnable = null

        runMainInResumeActivity {
            taskPauseDialog?.dismissAllowingStateLoss()
            taskPauseDialog = null
        }
    }

    fun hideWorkingTableDialog() {
        logError("GroupCallDialogManager - hideWorkingTableDialog() 在 ${AppStatusHelper.topActivityRef?.get()?.javaClass?.simpleName} 中被调用，当前 App 是否处于前台 = ${AppStatusHelper.isForeground}, workingTableDialog = ${workingTableDialog}, isAdd = ${workingTableDialog?.isAdded},  isShowing = ${workingTableDialog?.dialog?.isShowing}")
        runMainInResumeActivity {
            workingTableDialog?.dismissAllowingStateLoss()
            workingTableDialog = null
        }
    }

    fun showWorkingTableDialog() {
        logError("GroupCallDialogManager - showWorkingTableDialog() 在 ${AppStatusHelper.topActivityRef?.get()?.javaClass?.simpleName} 中被调用，当前 App 是否处于前台 = ${AppStatusHelper.isForeground}, workingTableDialog = ${workingTableDialog}, isAdd = ${workingTableDialog?.isAdded},  isShowing = ${workingTableDialog?.dialog?.isShowing}")
        // Only the add-task, hint and working-table dialogs are cleared. The busy, idle, offline
        // and incoming-call dialogs can stay open under the working-table dialog.
        hideAddTaskDialog()
        hideAddTaskHintDialog()
        hideWorkingTableDialog()
        runMainInResumeActivity {
            workingTableDialog = GroupCallWorkingTableDialog().apply {
                show2(it)
            }
        }
    }

    private fun hideAddTaskDialog() {
        logError("GroupCallDialogManager - hideAddTaskDialog() 在 ${AppStatusHelper.topActivityRef?.get()?.javaClass?.simpleName} 中被调用，showAddTaskDialogRunnable = ${showAddTaskDialogRunnable}, 当前 App 是否处于前台 = ${AppStatusHelper.isForeground}, addTaskDialog = ${addTaskDialog}, isAdd = ${addTaskDialog?.isAdded},  isShowing = ${addTaskDialog?.dialog?.isShowing}")
        // This also runs from inside the add-task Runnable itself (through postAddTaskDialog), so
        // the Runnable being removed may be the one currently executing.
        getResumeWorkQueue().remove(showAddTaskDialogRunnable)
        showAddTaskDialogRunnable = null

        runMainInResumeActivity {
            addTaskDialog?.dismissAllowingStateLoss()
            addTaskDialog = null
        }
    }

    fun showAddTaskDialog(taskName: String, data: GroupCallLoginInfoBean) {
        logError("GroupCallDialogManager - showAddTaskDialog() 在 ${AppStatusHelper.topActivityRef?.get()?.javaClass?.simpleName} 中被调用，taskName = $taskName, data = $data, showAddTaskDialogRunnable = ${showAddTaskDialogRunnable}, 当前 App 是否处于前台 = ${AppStatusHelper.isForeground}, addTaskDialog = ${addTaskDialog}, isAdd = ${addTaskDialog?.isAdded},  isShowing = ${addTaskDialog?.dialog?.isShowing}")
        // Every dialog except the incoming-call dialog is hidden first. These hides run even when
        // one of the checks below refuses the request.
        hideWorkingTableDialog()
        hideSetBusyDialog()
        hideSetIDELDialog()
        hideSetOfflineDialog()
        hideAddTaskDialog()
        hideAddTaskHintDialog()
        hideTaskPauseDialog()
        hideTaskOfflineDialog()

        // An outgoing or ongoing call blocks joining: the user gets a toast and nothing is queued.
        if (CallCoreManager.isStartCall.get()) {
            logDebug("GroupCallDialogManager - showAddTaskDialog() 当前正在拨打电话，禁止开始群呼任务")
            ToastHelper.showToast("当前通话流程未结束，请稍后再加入群呼任务！")
            return
        }
        // callEnded blocks joining too. The log ties this flag to the post-call result dialog
        // flow, which must finish first.
        if (CallCoreManager.callEnded.get()) {
            logDebug("GroupCallDialogManager - showAddTaskDialog() 当前处于 沟通登记结果弹窗 的流程中，禁止开始群呼任务")
            ToastHelper.showToast("当前通话流程未结束，请稍后再加入群呼任务！")
            return
        }

        // The new Runnable overwrites the field; the earlier queued one was already removed by
        // hideAddTaskDialog above.
        showAddTaskDialogRunnable = Runnable {
            postAddTaskDialog(taskName, data)
        }
        // In the foreground the Runnable runs at once. Otherwise it waits in resumeWorkQueue, and
        // its reference is kept so hideAddTaskDialog can cancel it.
        if (AppStatusHelper.isForeground) showAddTaskDialogRunnable?.run()
        else {
            getResumeWorkQueue().add(showAddTaskDialogRunnable)
        }
    }

    fun hideAddTaskHintDialog() {
        logError("GroupCallDialogManager - hideAddTaskHintDialog() 在 ${AppStatusHelper.topActivityRef?.get()?.javaClass?.simpleName} 中被调用，当前 App 是否处于前台 = ${AppStatusHelper.isForeground}, addTaskHintDialog = ${addTaskHintDialog}, isAdd = ${addTaskHintDialog?.isAdded},  isShowing = ${addTaskHintDialog?.dialog?.isShowing}")
        runMainInResumeActivity {
            addTaskHintDialog?.dismissAllowingStateLoss()
            addTaskHintDialog = null
        }
    }

    private fun showAddTaskHintDialog() {
        // Reached from the add-task dialog's confirm callback when another non-App device holds
        // the login. It hides every dialog except the incoming-call dialog, including the add-task
        // dialog that triggered it.
        logError("GroupCallDialogManager - showAddTaskHintDialog() 在 ${AppStatusHelper.topActivityRef?.get()?.javaClass?.simpleName} 中被调用，当前 App 是否处于前台 = ${AppStatusHelper.isForeground}, addTaskHintDialog = ${addTaskHintDialog}, isAdd = ${addTaskHintDialog?.isAdded},  isShowing = ${addTaskHintDialog?.dialog?.isShowing}")
        hideWorkingTableDialog()
        hideSetBusyDialog()
        hideSetIDELDialog()
        hideSetOfflineDialog()
        hideAddTaskDialog()
        hideAddTaskHintDialog()
        hideTaskPauseDialog()
        hideTaskOfflineDialog()

        runMainInResumeActivity {
            // The checks are repeated inside the block because the block may run after a call has
            // started.
            if (CallCoreManager.isStartCall.get()) {
                logDebug("GroupCallDialogManager - showAddTaskHintDialog() 当前正在拨打电话，禁止开始群呼任务")
                ToastHelper.showToast("当前通话流程未结束，请稍后再加入群呼任务！")
            } else if (CallCoreManager.callEnded.get()) {
                logDebug("GroupCallDialogManager - showAddTaskHintDialog() 当前处于 沟通登记结果弹窗 的流程中，禁止开始群呼任务")
                ToastHelper.showToast("当前通话流程未结束，请稍后再加入群呼任务！")
            } else {
                // Confirming calls startGroupCall, the same action as a direct join. The
                // isReturnCancel and isCanceledOnTouchOutside flags are both passed as false.
                addTaskHintDialog = GroupCallInOutHintDialog.newInstance(
                    "加入任务提醒",
                    "该坐席账号已在其他设备加入任务，是否切换至当前设备，原登录设备将退出任务",
                    confirmText = "确认加入",
                    isReturnCancel = false,
                    isCanceledOnTouchOutside = false
                ) {
                    GroupCallHelp.getInstance().startGroupCall()
                }.apply {
                    show2(it)
                }
            }
        }
    }

    fun showGroupCallDialog(call: Call, phoneNum: String, type: Int, customName: String) {
        logError("GroupCallDialogManager - showGroupCallDialog() 在 ${AppStatusHelper.topActivityRef?.get()?.javaClass?.simpleName} 中被调用，当前 App 是否处于前台 = ${AppStatusHelper.isForeground}, showGroupCallDialogRunnable = ${showGroupCallDialogRunnable}, groupCallDialog = ${groupCallDialog}, isAdd = ${groupCallDialog?.isAdded},  isShowing = ${groupCallDialog?.dialog?.isShowing}")
        // The working-table dialog and the earlier incoming-call dialog are left alone here;
        // postGroupCallDialog dismisses the earlier incoming-call dialog itself.
        hideSetBusyDialog()
        hideSetIDELDialog()
        hideSetOfflineDialog()
        hideAddTaskDialog()
        hideAddTaskHintDialog()
        hideTaskPauseDialog()
        hideTaskOfflineDialog()

        // The Call object is captured in the Runnable, so a queued display answers or hangs up
        // that exact call when it finally runs.
        showGroupCallDialogRunnable = Runnable {
            postGroupCallDialog(phoneNum, type, customName, call)
        }
        if (AppStatusHelper.isForeground) showGroupCallDialogRunnable?.run()
        else {
            getResumeWorkQueue().add(showGroupCallDialogRunnable)
        }
    }

    fun showSetBusyDialog() {
        logError("GroupCallDialogManager - showSetBusyDialog() 在 ${AppStatusHelper.topActivityRef?.get()?.javaClass?.simpleName} 中被调用，当前 App 是否处于前台 = ${AppStatusHelper.isForeground}, setBusyDialog = ${setBusyDialog}, isAdd = ${setBusyDialog?.isAdded},  isShowing = ${setBusyDialog?.dialog?.isShowing}")
        // Only the previous busy dialog is cleared; other dialogs stay as they are.
        hideSetBusyDialog()
        runMainInResumeActivity {
            setBusyDialog = CommonStatusConfirmDialog.create(
                "坐席状态置忙",
                "坐席置忙将暂时不接听群呼任务来电，\n" +
                    "是否确定操作？"
            ) {
                // 调用 置忙
                GroupCallHelp.getInstance().setSeatBusy()
            }.apply {
                show2(it)
            }
        }
    }

    fun showSetIDELDialog() {
        logError("GroupCallDialogManager - showSetIDELDialog() 在 ${AppStatusHelper.topActivityRef?.get()?.javaClass?.simpleName} 中被调用，当前 App 是否处于前台 = ${AppStatusHelper.isForeground}, setIDELDialog = ${setIDELDialog}, isAdd = ${setIDELDialog?.isAdded},  isShowing = ${setIDELDialog?.dialog?.isShowing}")
        hideSetIDELDialog()
        runMainInResumeActivity {
            setIDELDialog = CommonStatusConfirmDialog.create(
                "坐席状态置闲",
                "坐席置闲将正常接听群呼任务来电，\n" +
                    "是否确定操作？"
            ) {
                // The confirm action runs through runMainInActivity, whose activity argument is
                // needed to start LinePhoneService in the else branch.
                runMainInActivity {
                    val helper = GroupCallHelp.getInstance()
                    // 没有正在进行的通话信息时重新加入任务，否则启动服务后置闲
                    if (helper.phoneNumber.isEmptyString() && helper.contactName.isEmptyString() && helper.callId.isEmptyString()) {
                        helper.clearInfo()
                        helper.startGroupCall()
                    } else {
                        LinePhoneService.startService2(it)
                        helper.setSeatIdle()
                    }
                }
            }.apply {
                show2(it)
            }
        }
    }

    fun showSetOfflineDialog() {
        logError("GroupCallDialogManager - showSetOfflineDialog() 在 ${AppStatusHelper.topActivityRef?.get()?.javaClass?.simpleName} 中被调用，当前 App 是否处于前台 = ${AppStatusHelper.isForeground}, setOfflineDialog = ${setOfflineDialog}, isAdd = ${setOfflineDialog?.isAdded},  isShowing = ${setOfflineDialog?.dialog?.isShowing}")
        // Only the set-idle dialog is dismissed before the exit confirmation is shown.
        hideSetIDELDialog()
        runMainInResumeActivity {
            setOfflineDialog = GroupCallInOutHintDialog.newInstance(
                "退出群呼任务",
                "退出群呼任务后，账号坐席状态变为“离线”，\n" +
                    "将不会接收群呼任务来电，\n" +
                    "是否确认退出？",
                confirmText = "确认退出"
            ) {
                // Runs only when the user confirms the exit; the seat is set offline with true as
                // the argument.
                GroupCallHelp.getInstance().setSeatOffline(true)
            }.apply {
                show2(it)
            }
        }
    }

    fun showTaskOfflineDialog() {
        logError("GroupCallDialogManager - showTaskOfflineDialog() 在 ${AppStatusHelper.topActivityRef?.get()?.javaClass?.simpleName} 中被调用，当前 App 是否处于前台 = ${AppStatusHelper.isForeground}, showTaskOfflineDialogRunnable = ${showTaskOfflineDialogRunnable}, taskOfflineDialog = ${taskOfflineDialog}, isAdd = ${taskOfflineDialog?.isAdded},  isShowing = ${taskOfflineDialog?.dialog?.isShowing}")
        // No other dialog is hidden first, unlike the add-task path. The new Runnable overwrites
        // the field, and only that latest Runnable can be cancelled by hideTaskOfflineDialog.
        showTaskOfflineDialogRunnable = Runnable {
            postTaskOfflineDialog()
        }
        if (AppStatusHelper.isForeground) showTaskOfflineDialogRunnable?.run()
        else {
            getResumeWorkQueue().add(showTaskOfflineDialogRunnable)
        }
    }

    fun showTaskPauseDialog(taskName: String) {
        logError("GroupCallDialogManager - showTaskPauseDialog() 在 ${AppStatusHelper.topActivityRef?.get()?.javaClass?.simpleName} 中被调用，taskName = $taskName, 当前 App 是否处于前台 = ${AppStatusHelper.isForeground}, showTaskPauseDialogRunnable = ${showTaskPauseDialogRunnable}, taskPauseDialog = ${taskPauseDialog}, isAdd = ${taskPauseDialog?.isAdded},  isShowing = ${taskPauseDialog?.dialog?.isShowing}")
        // taskName is captured so a display deferred until resume still shows the name given at
        // the time of the request.
        showTaskPauseDialogRunnable = Runnable {
            postTaskPauseDialog(taskName)
        }
        if (AppStatusHelper.isForeground) showTaskPauseDialogRunnable?.run()
        else {
            getResumeWorkQueue().add(showTaskPauseDialogRunnable)
        }
    }
}
