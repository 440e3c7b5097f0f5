/*
 * Shows a small draggable floating button in a window attached to an activity, with a status
 * label, and calls clickAction when it is tapped without dragging. addToWindow2 stores the
 * activity's WindowManager and adds the view once the decor view has a window token, retrying
 * after a post and then after 100 ms. dispatchTouchEvent moves the window by clamping absoluteXY
 * and passing it to updateWindowPosition. A window released near the left or right limit hides
 * after 3 s by sliding partly off-screen, and the next press slides it back. removeFromWindow
 * cancels pending work, sets exited so later add attempts stop, and detaches the view.
 */
package com.tortevik.module_call.widget.floatwindow

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.PixelFormat
import android.os.IBinder
import android.util.TypedValue
import android.view.Gravity
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.lihang.ShadowLayout
import com.tortevik.module_call.R
import com.tortevik.module_common.ktx.logError
import app.util.ActionThrottle
import app.util.ActivityUtil
import app.util.ScreenUtil as DensityUtil
import app.util.DialogUtil
import java.lang.ref.WeakReference
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * absoluteXY is the window's x and y in pixels from the top-left corner, and every drag step and
 * animation frame replaces it before calling updateWindowPosition. inWall is true while the window
 * is slid partly off-screen.
 */
@SuppressLint("ViewConstructor")
class GroupCallFloatWindowView(
    context: Context,
    var absoluteXY: Pair<Int, Int>,
    var inWall: Boolean,
    private val statusText: String = "群呼中",
    private val clickAction: () -> Unit
) : LinearLayout(context) {

    /**
     * Built on first use. x and y only seed the first position, and addToWindowWithToken fills in
     * the token before the view is added.
     */
    private val windowParams: WindowManager.LayoutParams by lazy {
        WindowManager.LayoutParams().apply {
            type = WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG      //设置window type
            // The same 76dp is subtracted in rightMaxInterval, so at the largest x the window's
            // right side sits at the width from DialogUtil.
            width = DensityUtil.dpToPx(context, 76f)
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            gravity = Gravity.START or Gravity.TOP       //调整悬浮窗口至左上角
            x = absoluteXY.first
            y = absoluteXY.second     //以屏幕左上角为原点，设置x、y初始值
            format = PixelFormat.TRANSLUCENT                //设置图片格式，效果为背景透明
            windowAnimations = android.R.style.Animation_Toast
            dimAmount = 1.0f                                //遮罩层透明度
            // FLAG_LAYOUT_NO_LIMITS lets the hide animation place the window at a negative x or
            // past rightMaxInterval.
            flags = (WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL      //不触碰模态窗口
                    or WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS   //扩展到屏幕外
                    or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)     //不获取焦点
        }
    }

    /**
     * How far the finger must travel from the press point before the gesture counts as a drag
     * rather than a tap.
     */
    private val slop by lazy { ViewConfiguration.get(context).scaledTouchSlop }
    /**
     * Edge threshold: an x at or below this, or at or above rightMaxInterval minus this, counts as
     * touching an edge. The show animation stops exactly here, so a revealed window still counts
     * as touching an edge and hides again after the next release.
     */
    private val inWallInterval by lazy { DensityUtil.dpToPx(context, 10f) }
    private val topMaxInterval by lazy {
        DensityUtil.dpToPx(context, 44f)
    }
    /**
     * Largest x a drag can reach; the right-edge test and both right-side animations are measured
     * from it.
     */
    private val rightMaxInterval by lazy {
        DialogUtil.getPercentWidth2() - DensityUtil.dpToPx(context, 76f)
    }
    private val bottomMaxInterval by lazy {
        DialogUtil.getPercentHeight2() - DensityUtil.dpToPx(context, 150f)
    }
    /**
     * Smallest x a drag can reach; it stays 0, and the left hide animation uses its distance from
     * 30dp.
     */
    private var leftBound = 0

    /**
     * Set only by addToWindow2; while it is null or cleared, adding, moving and removing do
     * nothing.
     */
    private var windowManagerRef: WeakReference<WindowManager>? = null

    private var showRunnable: Runnable? = null

    private var showAnim: ValueAnimator? = null

    /** 从贴边隐藏状态恢复显示窗口 **/
    private fun runShowAnimation(windowView: GroupCallFloatWindowView) {
        logError("GroupCallFloatWindowView - showRunnable 开始执行显示动画 showAnim?.isRunning = ${showAnim?.isRunning}, isInWall = ${windowView.inWall}, absoluteXY.first = ${windowView.absoluteXY.first}, absoluteXY.second = ${windowView.absoluteXY.second}")
        windowView.inWall = false
        // Left case: x animates from its hidden value, e.g. -90, up to inWallInterval.
        if (windowView.absoluteXY.first <= windowView.inWallInterval) {
            // 在左边的情况下
            val animator = ValueAnimator
                .ofInt(windowView.absoluteXY.first, windowView.inWallInterval)
                .setDuration(150)
            animator.addUpdateListener {
                windowView.absoluteXY = windowView.absoluteXY.copy(
                    first = it.animatedValue as Int
                )
                windowView.updateWindowPosition()
            }
            showAnim = animator
            if (!animator.isRunning) animator.start()
        } else if (windowView.absoluteXY.first >= windowView.rightMaxInterval - windowView.inWallInterval) {
            // 在右边的情况下
            val startX = windowView.absoluteXY.first
            // With rightMaxInterval 1000, inWallInterval 30 and startX 1090, the offset runs from
            // 0 to 120 and x ends at 970, the right-edge threshold.
            val animator = ValueAnimator
                .ofInt(0, startX - (windowView.rightMaxInterval - windowView.inWallInterval))
                .setDuration(150)
            animator.addUpdateListener {
                windowView.absoluteXY = windowView.absoluteXY.copy(
                    first = startX - (it.animatedValue as Int)
                )
                windowView.updateWindowPosition()
            }
            showAnim = animator
            if (!animator.isRunning) animator.start()
        }
    }

    private var hideRunnable: Runnable? = null

    private var hideAnim: ValueAnimator? = null

    /** 贴边后3秒隐藏窗口，向屏幕外移出 30dp **/
    private fun runHideAnimation(windowView: GroupCallFloatWindowView, context: Context) {
        logError("GroupCallFloatWindowView - hideRunnable 开始执行贴边动画 hideAnim?.isRunning = ${hideAnim?.isRunning}, isInWall = ${windowView.inWall}, absoluteXY.first = ${windowView.absoluteXY.first}, absoluteXY.second = ${windowView.absoluteXY.second}")
        // inWall is set even if neither edge branch runs, so the next press still takes the show
        // path.
        windowView.inWall = true
        if (windowView.absoluteXY.first <= windowView.inWallInterval) {
            // 在左边的情况下
            val startX = windowView.absoluteXY.first
            // With startX 30, leftBound 0 and 30dp as 90 pixels, the offset runs from 0 to 120 and
            // x ends at -90.
            val animator = ValueAnimator.ofInt(
                0,
                startX + (abs(windowView.leftBound - DensityUtil.dpToPx(context, 30f)))
            ).setDuration(150)
            animator.addUpdateListener {
                windowView.absoluteXY = windowView.absoluteXY.copy(
                    first = startX - (it.animatedValue as Int)
                )
                windowView.updateWindowPosition()
            }
            hideAnim = animator
            if (!animator.isRunning) animator.start()
        } else if (windowView.absoluteXY.first >= windowView.rightMaxInterval - windowView.inWallInterval) {
            // 在右边的情况下
            val animator = ValueAnimator.ofInt(
                windowView.absoluteXY.first,
                windowView.rightMaxInterval + DensityUtil.dpToPx(context, 30f)
            ).setDuration(150)
            animator.addUpdateListener {
                windowView.absoluteXY = windowView.absoluteXY.copy(
                    first = it.animatedValue as Int
                )
                windowView.updateWindowPosition()
            }
            hideAnim = animator
            if (!animator.isRunning) animator.start()
        }
    }

    /**
     * Set only by removeFromWindow and never cleared; every add path checks it, so a delayed add
     * cannot show a removed window again.
     */
    private var exited: Boolean = false

    /**
     * Reading this in init builds contentLayout and statusTextView through the lazy chain.
     */
    private val shadowLayout by lazy {
        ShadowLayout(context).apply {
            gravity = Gravity.CENTER
            setCornerRadius(DensityUtil.dpToPx(context, 16f))
            setShadowLimit(DensityUtil.dpToPx(context, 10f))
            setShadowOffsetX(0f)
            setShadowOffsetY(DensityUtil.dpToPx(context, 7f).toFloat())
            setShadowColor(Color.parseColor("#CC3E6EF1"))
            setShadowHidden(false)
            val contentSize = DensityUtil.dpToPx(context, 56f)
            addView(
                contentLayout,
                FrameLayout.LayoutParams(
                    contentSize,
                    contentSize
                ).apply {
                    gravity = Gravity.CENTER
                }
            )
        }
    }

    private val contentLayout by lazy {
        FrameLayout(context).apply {
            setBackgroundResource(R.drawable.call_bg_group_call_window)
            gravity = Gravity.CENTER
            addView(
                statusTextView,
                FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    gravity = Gravity.CENTER
                }
            )
        }
    }

    private val statusTextView by lazy {
        AppCompatTextView(context).apply {
            setTextColor(ContextCompat.getColor(context, R.color.white))
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
            // The icon goes in the top slot, so it is drawn above the text.
            setCompoundDrawablesRelativeWithIntrinsicBounds(
                null, ContextCompat.getDrawable(context, R.drawable.call_ic_group_call_window), null, null
            )
            gravity = Gravity.CENTER
            text = statusText
        }
    }

    init {
        // Both runnables capture this view, whether they are posted with a delay or run directly
        // from dispatchTouchEvent.
        showRunnable = Runnable { runShowAnimation(this) }
        hideRunnable = Runnable { runHideAnimation(this, context) }
        setWillNotDraw(false)
        orientation = VERTICAL
        gravity = Gravity.CENTER
        addView(
            shadowLayout,
            LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT
            )
        )
    }

    /**
     * The down values are the press point used for the slop test, the last values are the previous
     * event used for step-by-step movement, and moved records whether the slop was ever exceeded.
     */
    private var downRawX = 0f
    private var downRawY = 0f
    private var lastRawX = 0f
    private var lastRawY = 0f
    private var moved = false

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            downRawX = event.rawX
            downRawY = event.rawY
            lastRawX = event.rawX
            lastRawY = event.rawY

            moved = false

            // 取消待执行的显示和隐藏任务，动画执行中不响应触摸
            removeCallbacks(showRunnable)
            removeCallbacks(hideRunnable)
            if (showAnim?.isRunning == true || hideAnim?.isRunning == true) return false
            if (inWall) {
                // 在边界上触发显示动画
                showRunnable?.run()
                // The press only reveals the window and is reported as unhandled rather than
                // starting a tap.
                return false
            }
            return true
        } else if (event.action == MotionEvent.ACTION_MOVE) {
            // Each step adds the rounded raw delta and clamps it. For example, with x at 995,
            // rightMaxInterval 1000 and a 20.4 pixel move, x becomes min(1000, 1015) = 1000. y is
            // clamped between topMaxInterval and bottomMaxInterval the same way.
            absoluteXY = absoluteXY.copy(
                first = Math.max(
                    leftBound, Math.min(
                        rightMaxInterval,
                        absoluteXY.first + (event.rawX - lastRawX).roundToInt()
                    )
                ),
                second = Math.max(
                    topMaxInterval, Math.min(
                        bottomMaxInterval,
                        absoluteXY.second + (event.rawY - lastRawY).roundToInt()
                    )
                )
            )
            // Updated after the clamp, so movement lost against a limit is not carried into later
            // steps.
            lastRawX = event.rawX
            lastRawY = event.rawY

            // Measured from the press point, so small slow moves still add up to a drag; once set,
            // moved stays true until the next press.
            if (abs(event.rawX - downRawX) >= slop || abs(event.rawY - downRawY) >= slop) {
                moved = true
            }

            updateWindowPosition()

            return super.dispatchTouchEvent(event)
        } else if (event.action == MotionEvent.ACTION_UP) {
            // A release with no drag is a tap, further gated by
            // ActionThrottle.isIntervalElapsed(300).
            if (!moved && ActionThrottle.isIntervalElapsed(300)) {
                clickAction.invoke()
            }

            // There is no snapping: only a window released within the threshold, e.g. x = 20 with
            // a 30 pixel threshold, schedules hiding.
            if (absoluteXY.first <= inWallInterval || absoluteXY.first >= rightMaxInterval - inWallInterval) {
                // 贴边后3秒回到窗口隐藏的情况
                postDelayed(hideRunnable, 3000)
            }
        }
        return super.dispatchTouchEvent(event)
    }

    /**
     * Must run before the other add and move methods, since only it stores the WindowManager.
     */
    fun addToWindow2(activity: Activity) {
        val windowManager = activity.getSystemService(Context.WINDOW_SERVICE)
        if (windowManager is WindowManager) windowManagerRef = WeakReference(windowManager)

        logError(
            "GroupCallFloatWindowView - addToWindow() 在 ${activity.javaClass.simpleName} " +
                    "中显示群呼任务悬浮窗 isExit = $exited, windowManager = ${windowManagerRef?.get()}, window = ${activity.window}, decorView = ${activity.window?.decorView}, windowToken = ${activity.window?.decorView?.windowToken}"
        )

        // 已移除的悬浮窗不再添加
        if (exited) return

        // This is null until the decor view is attached, which is why the post fallback exists.
        val windowToken = activity.window?.decorView?.windowToken

        if (windowToken != null) {
            addToWindowWithToken(windowToken)
        } else {
            activity.window?.decorView?.post {
                addToWindowAfterLayout(
                    activity,
                    this@GroupCallFloatWindowView
                )
            }
        }
    }

    /** 没有 windowToken 情况下显示群呼任务悬浮窗 **/
    private fun addToWindowAfterLayout(
        activity: Activity,
        view: GroupCallFloatWindowView
    ) {
        logError(
            "GroupCallFloatWindowView - addToWindow() 在 ${activity.javaClass.simpleName} " +
                    "中延迟显示群呼任务悬浮窗 isExit = ${view.exited}, isAliveActivity = ${ActivityUtil.isAliveActivity2(
                        activity
                    )}windowToken = ${activity.window?.decorView?.windowToken}"
        )
        // Stops if ActivityUtil reports the activity as no longer alive, or if the window was
        // removed in the meantime.
        if (!ActivityUtil.isAliveActivity2(activity) || view.exited) return
        val windowToken = activity.window?.decorView?.windowToken
        if (windowToken != null) {
            view.addToWindowWithToken(windowToken)
        } else {
            logError(
                "GroupCallFloatWindowView - addToWindow() 在 ${activity.javaClass.simpleName} " +
                        "中 post 完还是没有 windowToken，最后尝试延迟 100 毫秒后去显示群呼任务悬浮窗 isExit = ${view.exited}, isAliveActivity = ${ActivityUtil.isAliveActivity2(
                            activity
                        )}windowToken = ${activity.window?.decorView?.windowToken}"
            )
            // Last retry: if the token is still missing after 100 ms, addToWindowDelayed gives up
            // without showing the window.
            activity.window?.decorView?.postDelayed({
                addToWindowDelayed(activity, view)
            }, 100)
        }
    }

    private fun addToWindowDelayed(activity: Activity, view: GroupCallFloatWindowView) {
        logError(
            "GroupCallFloatWindowView - addToWindow() 在 ${activity.javaClass.simpleName} " +
                    "中延迟 100 毫秒显示群呼任务悬浮窗 isExit = ${view.exited}, isAliveActivity = ${ActivityUtil.isAliveActivity2(
                        activity
                    )}windowToken = ${activity.window?.decorView?.windowToken}"
        )
        if (!ActivityUtil.isAliveActivity2(activity) || view.exited) return
        val windowToken = activity.window?.decorView?.windowToken
        if (windowToken != null) {
            view.addToWindowWithToken(windowToken)
        }
    }

    /** 有 windowToken 情况下显示群呼任务悬浮窗 **/
    fun addToWindowWithToken(windowToken: IBinder) {
        logError(
            "GroupCallFloatWindowView - addToWindow() " +
                    "有 windowToken 情况下显示群呼任务悬浮窗 windowToken = $windowToken"
        )
        // TYPE_APPLICATION_ATTACHED_DIALOG needs the parent window's token to attach to the
        // activity.
        windowParams.token = windowToken
        windowManagerRef?.get()?.addView(this, windowParams)

        // A window whose starting x is already at an edge hides after 3 seconds without being
        // touched.
        if (absoluteXY.first <= inWallInterval || absoluteXY.first >= rightMaxInterval - inWallInterval) {
            // 贴边后3秒回到窗口隐藏的情况
            postDelayed(hideRunnable, 3000)
        }
    }

    /**
     * Order matters: runnables, then animators, then exited, then the view, so nothing scheduled
     * can move the window or add it again.
     */
    fun removeFromWindow() {
        removeCallbacks(showRunnable)
        showRunnable = null

        removeCallbacks(hideRunnable)
        hideRunnable = null

        if (showAnim?.isRunning == true) {
            // end() jumps to the final value, which fires one last update that moves the window
            // there.
            showAnim?.end()
            showAnim?.cancel()
        }
        showAnim = null

        if (hideAnim?.isRunning == true) {
            hideAnim?.end()
            hideAnim?.cancel()
        }
        hideAnim = null

        exited = true

        try {
            // removeView can throw if the view was never added; the exception is logged and
            // ignored.
            windowManagerRef?.get()?.removeView(this)
        } catch (e: Exception) {
            logError(
                "GroupCallFloatWindowView - removeToWindow() 发生了异常，可能是因为该 View 没有被添加到到 Window 上导致的 message = ${e.message}, e = $e"
            )
        }
    }

    /**
     * Called on every drag step and animation frame; it does nothing once the WindowManager
     * reference is gone.
     */
    fun updateWindowPosition() {
        windowParams.x = absoluteXY.first
        windowParams.y = absoluteXY.second
        windowManagerRef?.get()?.updateViewLayout(this, windowParams)
    }
}
