/*
 * Shows a full-screen progress dialog that cannot be cancelled, with a message and an icon spun by
 * a rotation animation that repeats without end. initViews sets up the window, finds the views and
 * starts the spin, and setMessage swaps the text and restarts it. The animator is kept in a field
 * so that each restart and each dismiss can cancel the previous one. Without that, the infinite
 * animation would keep running after the dialog goes away.
 */
package app.dialog2

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView
import app.dialog.BaseCenterDialog
import app.util.ResourceUtil
import com.tortevik.module_common.R

open class LoadingDialog(
    context: Context,
    private val tipMessage: String = ResourceUtil.getString2(R.string.loading_progress)
) :
    BaseCenterDialog(context, R.layout.common_dialog_loading_view) {
    private var messageView: TextView? = null
    private var loadingView: ImageView? = null
    private var message: String? = null
    private var animator: ObjectAnimator? = null
    override fun onAfterShow() {
        message = tipMessage
        messageView?.text = tipMessage
    }

    /**
     * The animation repeats forever, so it must be cancelled here. The field is then cleared so
     * the cancelled animator is no longer held.
     */
    override fun dismiss() {
        super.dismiss()
        animator?.cancel()
        animator = null
    }
    override fun onViewClick(v: View?) {
    }

    @SuppressLint("WrongConstant")
    override fun initViews() {
        setupWindow()
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        messageView = findViewById(R.id.tv_tip_message)
        loadingView = findViewById(R.id.iv_dialog_loading_view)
        startAnimation()
    }

     fun isDialogShowing() = isShowing

    init {
        onAfterShow()
    }

    /**
     * Throws if the dialog has no window. A dim amount of 0.05 barely darkens what lies behind the
     * window.
     */
    fun setupWindow() {
        val dialogWindow = window!!
        val layoutParams = dialogWindow.attributes
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        //设置环境暗的程度
        layoutParams.dimAmount = 0.05f
        // statusBarColor exists only from API 21, hence the version check. The flag makes the
        // window draw its own status bar background, which is set to transparent.
        if (Build.VERSION.SDK_INT >= 21) {
            dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            dialogWindow.statusBarColor = Color.TRANSPARENT
        }
    }

    /**
     * Also restarts the spin, so the rotation begins again from 0°.
     */
    fun setMessage(tipMessage: String) {
        this.message = tipMessage
        this.messageView?.text = tipMessage
        startAnimation()
    }

    /**
     * Cancelling the old animator first keeps two animators from driving the same view. Each full
     * 0–360° turn takes 1300 ms at constant speed because of the linear interpolator, and the turn
     * repeats without end.
     */
    fun startAnimation() {
        animator?.cancel()
        animator = ObjectAnimator.ofFloat(loadingView, View.ROTATION.name, 0f, 360f).apply {
            duration = 1300L
            interpolator = LinearInterpolator()
            repeatCount = ValueAnimator.INFINITE
            start()
        }

    }

}
