/*
 * Runs caller blocks against the app's top AppCompatActivity, and parks them in one of three
 * ConcurrentLinkedQueues when none is usable yet. runMainInActivity2 and runMainInResumeActivity2
 * first move onto the main thread, then ask AppStatusHelper for the top activity; if that fails,
 * the block is wrapped in a Runnable that retries once. The object registers itself with EventBus
 * on first use. Its three main-thread subscribers drain createWorkQueue, resumeWorkQueue and
 * foregroundWorkQueue on CallState.Ringtone, CallState.Vibrator and CallState.Notifier events, and
 * a retry that still finds no AppCompatActivity drops the block.
 */
package app.util

import android.app.Activity
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import app.call.CallState
import app.userinfo.AppStatusHelper
import com.tortevik.module_common.ktx.logDebug as logi
import java.util.concurrent.ConcurrentLinkedQueue
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Description: 扩展 Activity 的使用，以便在特定场景下，我们可以保证 block 代码块的执行
 *
 * 1. 主线程（包含子线程） Activity 在 onCreate() 前对该类发起的操作都会被缓存到队列
 * 2. onCreate() - 回前台处于 onResume() 状态的 Activity 可以保证执行该 Activity 中的 block
 */
object ActivityUtil {

    /**
     * Bound to the main looper, so anything posted here runs on the UI thread; it is exposed both
     * as a Java field and through getMainHandler().
     */
    @JvmField val mainHandler: Handler = Handler(Looper.getMainLooper())

    // 用来存放 onCreate() 前调用但依旧需要执行的代码
    private var createWorkQueue = ConcurrentLinkedQueue<Runnable>()

    // 用来存放 App 不在前台时调用、等待回到前台后执行的代码
    private val foregroundWorkQueue = ConcurrentLinkedQueue<Runnable>()

    // 用来存放 Activity 切换期间调用、等待 onResume() 后执行的代码
    @JvmField val resumeWorkQueue = ConcurrentLinkedQueue<Runnable>()

    // 注册 EventBus 事件订阅者
    init {
        // Registration happens when the object is first touched, so only events posted after some
        // member of ActivityUtil has been accessed can drain the queues.
        EventBusHelper.register(this)
    }

    /**
     * 在当前的 AppCompatActivity 中执行 block，获取不到时加入 createWorkQueue，等待 onCreate() 的通知
     */
    fun runInActivityOrQueue(block: (AppCompatActivity) -> Unit) {

        // 获取最上层的 Activity（正在活动的 Activity（不一定处于页面展示状态：多种情况 onCreate()、onStart()、onResume ....））
        val topActivity = AppStatusHelper.getTopActivity2() as? AppCompatActivity ?: run {
            // 加入队列，等待 Activity onCreate() 时回调
            createWorkQueue.add(
                Runnable { runInCurrentActivity(block) }
            )
            // The queued Runnable calls runInCurrentActivity rather than this method, so if no
            // AppCompatActivity is on top when the queue drains, the block is discarded instead of
            // queued again.
            return
        }

        topActivity.let {
            block(it)
        }
    }

    /**
     * 获取当前最上层的 Activity，不存在则不执行
     */
    fun runInCurrentActivity(block: (AppCompatActivity) -> Unit) {
        (AppStatusHelper.getTopActivity2() as? AppCompatActivity)?.let {
            block(it)
        }
    }

    /**
     * 根据 APP 当前所处的状态判断应该如何执行
     *
     * 逻辑：
     * 1. 能获取到处于前台活跃的 AppCompatActivity：直接执行 block
     * 2. APP 在前台，但获取不到：加入 resumeWorkQueue 队列，等待 Activity 处于 onResume() 的通知
     * 3. APP 不在前台：加入 foregroundWorkQueue 队列，等待 App 回到前台的通知
     */
    fun runMainInResumeActivityOrQueue(block: (AppCompatActivity) -> Unit) {
        // 如果当前存在最上层 Activity
        val activity = AppStatusHelper.getTopActivityRef()?.get()
        // A null reference and a cleared referent both count as no activity, and a top activity
        // that is not an AppCompatActivity falls through to the queueing branches below.
        if (activity != null) {
            ("ActivityUtil - runMainInResumeActivity() 直接获取到了当前处于前台活跃的 Activity，" +
                    "activity = ${activity.javaClass.simpleName}" +
                    ", 是否是 AppCompatActivity = ${activity is AppCompatActivity}").logi()
            (activity as? AppCompatActivity)?.let {
                // 如果最上层的 Activity 存在执行对应操作的代码
                block(it)
                return
            }
        }

        // 此处需要区分当前 APP 是否处于前台
        if (AppStatusHelper.isForeground()) {
            ("ActivityUtil - runMainInResumeActivity() 是在前台，但是没有获取到处于前台活跃的 Activity，" +
                    "可能是正好处于 Activity 切换之间，当前 resumeWorkQueue 中有 ${getResumeWorkQueue().size} 个任务在等待").logi()
            // While the app is in the foreground, the block waits for the next CallState.Vibrator
            // event, and runAfterActivitySwitch then reads the top activity again.
            getResumeWorkQueue().add(
                Runnable { runAfterActivitySwitch(block,) }
            )
        } else {
            ("ActivityUtil - realRunMainInResumeActivity() " +
                    "当前 App 不在前台，获取不到处于 onResume 状态的 Activity，当前 foregroundWorkQueue " +
                    "中有 ${foregroundWorkQueue.size} 个任务在等待").logi()
            // In the background, the block waits for CallState.Notifier;
            // realRunMainInResumeActivity2 makes one more attempt and drops the block if no
            // AppCompatActivity is on top.
            foregroundWorkQueue.add(
                Runnable { realRunMainInResumeActivity2(block) }
            )
        }
    }

    /**
     * 回到前台后，在处于 onResume 状态的 AppCompatActivity 中执行 block
     */
    fun realRunMainInResumeActivity2(block: (AppCompatActivity) -> Unit) {
        val activity = AppStatusHelper.getTopActivityRef()?.get()
        if (activity != null) {
            ("ActivityUtil - realRunMainInResumeActivity() " +
                    "回到前台并且有处于 onResume 状态的 Activity，" +
                    "开始在 ${activity.javaClass.simpleName} " +
                    "中执行 block = ${block.toString()}, isInMainThread() = ${isInMainThread2()}" +
                    ", 是否是 AppCompatActivity = ${activity is AppCompatActivity}").logi()
            (activity as? AppCompatActivity)?.let {
                // 如果最上层的 Activity 存在执行对应操作的代码
                block(it)
                return
            }
        }
    }

    /**
     *
     * 处理 activity 切换时，代码执行的延迟的操作
     *
     */
    fun runAfterActivitySwitch(block: (AppCompatActivity) -> Unit,) {
        val activity = AppStatusHelper.getTopActivityRef()?.get()
        if (activity != null) {
            ("ActivityUtil - runMainInResumeActivity() " +
                    "Activity 切换结束，获取到了处于 onResume 状态的 Activity，" +
                    "开始在 ${activity.javaClass.simpleName} " +
                    "中执行 block = ${block.toString()}, 当前是否处于主线程 = ${isInMainThread2()}" +
                    ", 是否是 AppCompatActivity = ${activity is AppCompatActivity}").logi()
            (activity as? AppCompatActivity)?.let {
                // 如果最上层的 Activity 存在执行对应操作的代码
                block(it)
            }
        }
    }

    fun getMainHandler(): Handler = mainHandler

    /**
     * Returns the live queue rather than a snapshot, so whatever a caller adds here is run by
     * onActivityInResume.
     */
    fun getResumeWorkQueue(): ConcurrentLinkedQueue<Runnable> = resumeWorkQueue

    /**
     * A null, finishing or destroyed activity gives false plus a log line; otherwise the optional
     * block runs with the activity and true is returned, so the block never sees a dead activity.
     */
    fun isAliveActivity2(activity: Activity?, block: ((Activity) -> Unit)? = null): Boolean {

        if (activity == null || activity.isFinishing || activity.isDestroyed) {
            ("ActivityUtil - isAliveActivity() " +
                    "${activity?.javaClass?.simpleName} 当前处于无效的状态" +
                    "，isFinishing = ${activity?.isFinishing}，isDestroyed = ${activity?.isDestroyed}").logi()
            return false
        }
        block?.invoke(activity)
        return true
    }

    fun isInMainThread2(): Boolean {
        // Looper.myLooper() is null on a thread without a looper, which compares unequal and
        // yields false.
        return Looper.getMainLooper() == Looper.myLooper()
    }

    /**
     * 在 UI 线程中执行
     */
    fun runOnMainThread(block: () -> Unit) {
        // On the main thread the block finishes before this returns; from any other thread it is
        // posted and runs later, so its effects are not visible right after the call.
        if (isInMainThread2()) {
            block()
        } else {
            getMainHandler().post {
                block()
            }
        }
    }

    /**
     * 确保 主线程（包含子线程操作） Activity 在 onCreate() 前对该类发起的操作都会被缓存到队列
     */
    fun runMainInActivity2(block: (AppCompatActivity) -> Unit) {
        "ActivityUtil - runMainInActivity() 被调用 当前是否处于主线程 = ${isInMainThread2()}, block = $block".logi()
        // When entered through here, the lookup and any add to createWorkQueue happen on the main
        // thread, the same thread the queue is drained on.
        val runnable = Runnable { runInActivityOrQueue(block) }
        if (isInMainThread2()) {
            runnable.run()
        } else {
            getMainHandler().post(runnable)
        }
    }

    /**
     * 在主线程中，于处于 onResume 状态的 Activity 中执行 block
     */
    fun runMainInResumeActivity2(block: (AppCompatActivity) -> Unit) {
        "ActivityUtil - runMainInResumeActivity() 被调用 当前是否处于主线程 = ${isInMainThread2()}, block = $block".logi()
        // The same hop as runMainInActivity2, so the foreground check and the choice of queue are
        // made on the main thread.
        val runnable = Runnable { runMainInResumeActivityOrQueue(block) }
        if (isInMainThread2()) {
            runnable.run()
        } else {
            getMainHandler().post(runnable)
        }
    }


    /**
     * 接收到 Activity 处于 onCreate() 的通知后，执行 createWorkQueue 中的任务
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onActivityInCreate(event: CallState.Ringtone) {
        ("ActivityUtil - onActivityInCreate() " +
                "接收到了 Activity 处于 onCreate() 的通知了，当前 createWorkQueue 中有 ${createWorkQueue.size} 个任务在等待执行").logi()
        // 判空
        if (createWorkQueue.isNullOrEmpty()) return

        // 执行全部元素
        var it = createWorkQueue.iterator()
        // Each task runs before it is removed. The weakly consistent iterator can also reach tasks
        // added during the loop, and a task that throws stays queued together with the tasks after
        // it.
        while (it.hasNext()) {
            val runnable = it.next()
            runnable.run()
            it.remove()
        }
    }

    /**
     * 接收到 Activity 处于 onResume() 的通知后，执行 resumeWorkQueue 中的任务
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onActivityInResume(event: CallState.Vibrator) {
        ("ActivityUtil - onActivityInResume() " +
                "接收到了 Activity 处于 onResume() 的通知了，当前 resumeWorkQueue 中有 ${resumeWorkQueue.size} 个任务在等待执行").logi()
        // 判空
        if (resumeWorkQueue.isNullOrEmpty()) return

        // Drained like createWorkQueue; these tasks call runAfterActivitySwitch, which never adds
        // to the queue again, so the loop always reaches the end.
        var it = resumeWorkQueue.iterator()
        while (it.hasNext()) {
            val runnable = it.next()
            runnable.run()
            it.remove()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAppBackToForegroundEventAndResume(event: CallState.Notifier) {
        ("ActivityUtil - onAppBackToForegroundEventAndResume() " +
                "接收到了 App 回到前台且处于 onResume() 的通知了，当前 foregroundWorkQueue 中有 ${foregroundWorkQueue.size} 个任务在等待执行").logi()
        // 判空
        if (foregroundWorkQueue.isNullOrEmpty()) return

        // These tasks call realRunMainInResumeActivity2, which never queues again.
        var it = foregroundWorkQueue.iterator()
        while (it.hasNext()) {
            val runnable = it.next()
            runnable.run()
            it.remove()
        }
    }

    // Callers use these names too.
    fun isAliveActivity(activity: Activity?) = isAliveActivity2(activity)
    /**
     * These aliases, like isAliveActivity, pass no block to isAliveActivity2, so they only report
     * liveness and log.
     */
    fun isActivityAlive(activity: Activity?) = isAliveActivity2(activity)
    fun isActivityValid(activity: Activity?) = isAliveActivity2(activity)
    fun isAttach(activity: Activity?) = isAliveActivity2(activity)
    fun check(activity: Activity?) = isAliveActivity2(activity)
    fun isInMainThread() = isInMainThread2()
    /**
     * Property form of the thread check, which Java sees as inMainThread() through the JvmName on
     * its getter.
     */
    @get:JvmName("inMainThread") val isInMainThread get() = isInMainThread2()
    /**
     * Each of these three names goes through runMainInActivity2 and so shares createWorkQueue.
     */
    fun runMainInActivity(block: (AppCompatActivity) -> Unit) = runMainInActivity2(block)
    fun runWithTopActivity(block: (AppCompatActivity) -> Unit) = runMainInActivity2(block)
    fun withTopActivity(block: (AppCompatActivity) -> Unit) = runMainInActivity2(block)
    fun runMainInResumeActivity(block: (AppCompatActivity) -> Unit) = runMainInResumeActivity2(block)
}
