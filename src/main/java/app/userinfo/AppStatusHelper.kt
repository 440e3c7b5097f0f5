/*
 * Tracks the app's activities and foreground state through the lifecycle callbacks that init
 * registers, and offers ways to finish activities in bulk. Each created activity joins
 * activityStack and leaves it when destroyed or finished here. The resumed activity is held weakly
 * in topActivityRef until it pauses, and startedCount counts started activities, so its moves
 * between 0 and 1 mark entering and leaving the foreground. Lifecycle points also post CallState
 * events through EventBusHelper. toLogin and backToMain snapshot the stack, navigate with ARouter,
 * then finish the snapshot, so the screen they open is not among those finished.
 */
package app.userinfo

import android.app.Activity
import android.app.Application
import android.os.Bundle

import com.alibaba.android.arouter.launcher.ARouter
import com.tortevik.module_common.R
import com.tortevik.module_common.base.BaseApplication
import com.tortevik.module_common.data.sp.PreferencesData
import com.tortevik.module_common.ktx.logDebug
import com.tortevik.module_common.ktx.logError

import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.CopyOnWriteArrayList

import app.util.CollectionUtil
import app.util.EventBusHelper
import app.util.ThirdPartySdkInitializer
import app.call.ApiConfig
import app.call.CallState
import message.provider.MessageDetailsProvider

object AppStatusHelper {
    /**
     * Activities in creation order, so the last entry is the newest; entries leave on
     * finishActivity, finishAllActivities or onDestroy.
     */
    private val activityStack = ConcurrentLinkedQueue<Activity>()
    @JvmField var topActivityRef: WeakReference<Activity>? = null
    @JvmField var isForeground: Boolean = false
    private var startedCount = 0 // 已启动的 activity 数量
    /**
     * Set when the app comes to the foreground, so that the next resume posts CallState.Notifier
     * exactly once; cleared again when the app goes to the background.
     */
    private var pendingForegroundEvent = false

    /**
     * Looked up through ARouter when the object is first accessed, so routing must be ready before
     * anything touches AppStatusHelper.
     */
    private var jpushService: MessageDetailsProvider =
        ARouter.getInstance().build("/jpush/set_alias").navigation() as MessageDetailsProvider

    fun logout() {
        jpushService.dismissDetails()
        // The phone is read before the token preferences are cleared and written back after, so
        // login_phone keeps its value through the clear.
        var loginPhone by PreferencesData("login_phone", "")
        val phone = loginPhone
        val tokenSp = PreferencesData("token", "")
        tokenSp.clear()
        loginPhone = phone
    }

    fun toLogin() {
        ApiConfig.setCurrentBaseUrl(ApiConfig.getBaseUrlV2())
        // the server line the user chose (preference app_base_url_dynamic) stays in force
        BaseApplication.getInstance().initBaseUrl2()
        logout()
        if (ThirdPartySdkInitializer.isPrivacySdkInited()) {
            ThirdPartySdkInitializer.cancelEmpower()
        }
        // The snapshot is taken before navigating, so the login activity created by the route
        // below is not in the list that gets finished.
        val copyList = CopyOnWriteArrayList<Activity>()
        copyList.addAll(activityStack)
        ARouter.getInstance().build("/activity_login/login")
            .withTransition(R.anim.activity_zoom_enter_in, R.anim.activity_zoom_exit_out)
            .navigation()
        finishActivities(copyList)

    }

    fun backToMain() {
        val copyList = CopyOnWriteArrayList<Activity>()
        copyList.addAll(activityStack)
        ARouter.getInstance().build("/activity/main")
            .withTransition(R.anim.activity_zoom_enter_in, R.anim.activity_zoom_exit_out)
            .navigation()
        finishActivities(copyList)
    }

    /**
     * Returns early, finishing nothing, when either the tracked stack or the given collection is
     * empty; otherwise each activity goes through finishActivity.
     */
    fun finishActivities(activities: Collection<Activity>) {
        logError("AppStatusHelper - finishActivities() 被调用，一共需要销毁 ${activities.size} 个 Activity")
        if (CollectionUtil.isCollectionEmpty(activityStack)
            || CollectionUtil.isCollectionEmpty(activities)
        )
            return
        for (activity in activities) {
            finishActivity(activity)
        }
    }

    /**
     *
     * @param activityToFinish Activity
     */
    fun finishActivity(activityToFinish: Activity) {
        logError("AppStatusHelper - finishActivity() 销毁 ${activityToFinish.javaClass.simpleName}, isFinishing = ${activityToFinish.isFinishing}, isDestroyed = ${activityToFinish.isDestroyed}")
        // With an empty stack this returns before finish(), so the given activity is left running;
        // otherwise it is removed from the stack first, so onActivityDestroyed later finds nothing
        // to remove.
        if (CollectionUtil.isCollectionEmpty(activityStack)) return
        val contains = activityStack.contains(activityToFinish)
        if (contains) activityStack.remove(activityToFinish)
        try {
            activityToFinish.finish()
        } catch (ex: Exception) {
            logDebug("AppStatusHelper - finishActivity() 调用 $activityToFinish 的 finish() 方法出现异常 message = ${ex.message}, e = $ex")
        }
    }

    fun finishAllActivities() {
        if (CollectionUtil.isCollectionEmpty(activityStack)) return
        try {
            // The iterator of ConcurrentLinkedQueue does not throw on concurrent change, and
            // clear() below empties the stack at once instead of waiting for each onDestroy
            // callback.
            for (activity in activityStack) {
                try {
                    activity.finish()
                } catch (ex: Exception) {
                    logDebug("AppStatusHelper - finishAllActivity() 调用 $activity 的 finish() 方法出现异常 message = ${ex.message}, e = $ex")
                }
            }
            activityStack.clear()
        } catch (ex: Exception) {
            logDebug("AppStatusHelper - finishAllActivity() 清空 $activityStack 时发生异常 message = ${ex.message}, e = $ex")
        }
    }

    fun init(application: Application) {
        ARouter.getInstance().inject(this)
        application.registerActivityLifecycleCallbacks(ActivityLifecycleObserver())
    }

    // A snapshot of the open activities, taken before navigating so they can be finished after.
    fun getActivities(): List<Activity> = CopyOnWriteArrayList(activityStack)

    // Callers use these names too.
    fun getTopActivityRef() = topActivityRef
    fun getTopActivity() = topActivityRef
    fun isForeground() = isForeground
    @get:JvmName("topActivity2") val topActivity2 get() = getTopActivity2()

    fun getTopActivity2(): Activity? {
        var topActivity: Activity? = null

        if (CollectionUtil.isCollectionEmpty(activityStack)) {
            return null
        } else {
            try {
                // last() walks the queue; if the queue emptied after the check above it throws,
                // and the catch leaves the result null.
                val last = activityStack.last()
                topActivity = last
            } catch (ex: Exception) {
                logDebug("AppStatusHelper - getTopActivity() 调用 $activityStack 的 getLast() 方法产生异常 message = ${ex.message}, e = $ex")
            }
        }
        return topActivity
    }

    class ActivityLifecycleObserver : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            logError("AppStatusHelper - ${activity.javaClass.simpleName} 执行 onCreate() savedInstanceState = ${savedInstanceState}")
            activityStack.add(activity)
            EventBusHelper.post2(CallState.Ringtone())
        }

        override fun onActivityStarted(activity: Activity) {
            logError("AppStatusHelper - ${activity.javaClass.simpleName} 执行 onStart()")
            // Example: switching from A to B runs B's onStart before A's onStop, so the count goes
            // 1 to 2 to 1 and never reaches 0; only a return from the background starts from 0.
            if (startedCount == 0) {
                isForeground = true
                logError("AppStatusHelper - 监听到 App 回到前台了")
                // app 从后台唤醒，进入前台
                pendingForegroundEvent = true
                EventBusHelper.post2(CallState.Timer2())
            }
            startedCount++
        }

        override fun onActivityResumed(activity: Activity) {
            logError("AppStatusHelper - ${activity.javaClass.simpleName} 执行 onResume()")
            topActivityRef = WeakReference<Activity>(activity)
            if (pendingForegroundEvent) {
                pendingForegroundEvent = false
                EventBusHelper.post2(CallState.Notifier())
            }
            EventBusHelper.post2(CallState.Vibrator())
        }

        override fun onActivityPaused(activity: Activity) {
            logError("AppStatusHelper - ${activity.javaClass.simpleName} 执行 onPause()")
            topActivityRef = null
        }

        override fun onActivityStopped(activity: Activity) {
            logError("AppStatusHelper - ${activity.javaClass.simpleName} 执行 onStop()")
            startedCount--
            if (startedCount == 0) {
                logError("AppStatusHelper - 监听到 App 进入后台了")
                isForeground = false
                pendingForegroundEvent = false
            }
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
            logError("AppStatusHelper - ${activity.javaClass.simpleName} 执行 onSaveInstanceState() outState  = ${outState}")
        }

        override fun onActivityDestroyed(activity: Activity) {
            logError("AppStatusHelper - ${activity.javaClass.simpleName} 执行 onDestroy()")
            if (CollectionUtil.isCollectionEmpty(activityStack)) return
            val contains = activityStack.contains(activity)
            // The entry may already be gone if finishActivity removed it earlier.
            if (contains) activityStack.remove(activity)
        }
    }
}
