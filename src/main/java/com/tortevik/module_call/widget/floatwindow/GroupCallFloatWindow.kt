/*
 * Keeps one floating group-call window that follows the user from activity to activity. show()
 * marks it showing, attaches a view to the current top activity and registers app-wide lifecycle
 * callbacks, so each pause detaches the view and each resume attaches a new one to the resumed
 * activity. hide() clears the flag, unregisters the callbacks and detaches the view. The window's
 * position and edge-collapsed state live in this singleton between view instances: hideWindow
 * copies them back from the outgoing view, and showWindow passes them to the next one.
 */
package com.tortevik.module_call.widget.floatwindow

import android.app.Activity
import app.download.ActivityCallbacksAdapter
import com.tortevik.module_call.manager.GroupCallDialogManager
import com.tortevik.module_common.base.BaseApplication
import com.tortevik.module_common.ktx.logError
import app.userinfo.AppStatusHelper
import java.util.concurrent.atomic.AtomicBoolean
import text.containsAnyOf
import app.util.DialogUtil
import app.util.ScreenUtil

class GroupCallFloatWindow private constructor() {
    companion object {
        private var instance: GroupCallFloatWindow? = null
        @Synchronized
        fun getInstance(): GroupCallFloatWindow {
            // ensureInstance creates the instance on first use and assigns it before returning, so
            // the non-null assertion cannot fail here.
            return ensureInstance()!!
        }
        fun ensureInstance(): GroupCallFloatWindow? {
            if (instance == null) instance =
                GroupCallFloatWindow()
            return instance
        }
    }

    /**
     * Lets a repeated show() return early instead of attaching again and registering the lifecycle
     * callbacks a second time.
     */
    private val isShowing = AtomicBoolean(false)

    //悬浮窗默认位置
    private var absoluteXY : Pair<Int, Int> =  Pair(
        DialogUtil.getPercentWidth2() - ScreenUtil.dpToPx(
            BaseApplication.getInstance(),
            120f
        ), DialogUtil.getPercentHeight2() - ScreenUtil.dpToPx(
            BaseApplication.getInstance(),
            240f
        )
    )

    //是否吸边
    private var isCollapsed: Boolean = false

    /**
     * The view currently attached to an activity, or null while detached; while attached it holds
     * the live position, which is only copied back to absoluteXY on hideWindow.
     */
    private var floatWindowView: GroupCallFloatWindowView? = null

    /**
     * 整个App中activity的生命周期回调，在Activity生命周期回调中需要显示或隐藏上面那个floatWindowView
     */
    private val lifecycleCallbacks = object : ActivityCallbacksAdapter() {

        /**
         * 当 activity 暂停时，隐藏迷你通话小窗口，并保存其位置和吸边状态
         */
        override fun onActivityPaused(activity: Activity) {
            super.onActivityPaused(activity)
            // Detaching on every pause saves the position and collapse state, so the next resumed
            // activity gets a fresh view at the same place.
            hideWindow()
        }

        /**
         * 当 activity 重新恢复时，显示迷你通话小窗口
         */
        override fun onActivityResumed(activity: Activity) {
            super.onActivityResumed(activity)
            // Each resumed activity gets its own view, because the view is added to a specific
            // activity.
            showWindow(activity)
        }
    }

    fun show() {
        logError("GroupCallFloatWindow - show() 方法被调用 isShow = ${isShowing.get()}")
        // The flag is set before the callbacks are registered, so a second call in between already
        // sees it as showing.
        if (isShowing.get()) return
        isShowing.set(true)
        // If no top activity is known, nothing is attached now; the view appears on the next
        // onActivityResumed once the callbacks are registered.
        AppStatusHelper.topActivityRef?.get()?.let {
            showWindow(it)
        }
        BaseApplication.getInstance().registerActivityLifecycleCallbacks(lifecycleCallbacks)
    }


    /**
     * 显示迷你通话小窗口
     */
    fun showWindow(activity: Activity) {
        logError("GroupCallFloatWindow - showWindow() 在 ${activity.javaClass.simpleName} 中显示悬浮窗 floatWindowView = $floatWindowView, absoluteXY.first = ${absoluteXY.first}, absoluteXY.second = ${absoluteXY.second}, floatWindowView?.absoluteXY?.first = ${floatWindowView?.absoluteXY?.first}, floatWindowView?.absoluteXY?.second = ${floatWindowView?.absoluteXY?.second}")
        // Removes any view still attached, for example after a resume without a matching pause, so
        // its position is saved first and two views never exist at once.
        if (floatWindowView != null) {
            hideWindow()
        }
        // Activities are matched by their simple class name; for these, floatWindowView stays null
        // because hideWindow has already cleared it.
        if (activity.javaClass.simpleName.containsAnyOf(listOf(
                "SplashActivity",
                "AppUpdateDialogActivity",
                "CallRegistrationActivity",
                "LoginPwdActivity",
                "LoginPwdSmsActivity",
                "EditPasswordActivity",
                "ForgetPasswordActivity")
                )) {
            logError("GroupCallFloatWindow - showWindow() 沟通登记页面和登录相关页面和起始面和沟通登记弹窗页面都不显示群呼悬浮窗 activity = ${activity.javaClass.simpleName}")
            return
        }

        // The new view starts from the saved position and collapse state; tapping it opens the
        // working-table dialog.
        floatWindowView = GroupCallFloatWindowView(
            activity,
            absoluteXY,
            isCollapsed,
            clickAction = {
                GroupCallDialogManager.showWorkingTableDialog()
            },
        ).apply {
            addToWindow2(activity)
        }
    }

    /**
     * 隐藏迷你通话小窗口，
     */
    fun hide() {
        logError("GroupCallFloatWindow - hide() 方法被调用 isShow = ${isShowing.get()}")
        isShowing.set(false)
        // Unregistering before detaching stops later pauses and resumes from bringing the view
        // back.
        BaseApplication.getInstance().unregisterActivityLifecycleCallbacks(lifecycleCallbacks)
        hideWindow()
    }

    fun hideWindow() {
        logError("GroupCallFloatWindow - hideWindow() 被调用，隐藏悬浮窗 absoluteXY.first = ${absoluteXY.first}, absoluteXY.second = ${absoluteXY.second}, floatWindowView = ${floatWindowView}, floatWindowView?.absoluteXY?.first = ${floatWindowView?.absoluteXY?.first}, floatWindowView?.absoluteXY?.second = ${floatWindowView?.absoluteXY?.second}")
        floatWindowView?.run {
            removeFromWindow()
            // The qualified receiver is needed because inside run an unqualified absoluteXY refers
            // to the view's own property; this copies the view's current position back into the
            // singleton.
            this@GroupCallFloatWindow.absoluteXY = absoluteXY
            isCollapsed = inWall
        }
        // Cleared even when no view was attached, so the next showWindow always builds a new one.
        floatWindowView = null
    }
}
