/*
 * A base for centred, title-less dialogs with a transparent window background. The primary
 * constructor's init block sets up the window, inflates the layout and then calls the subclass's
 * initViews. At that point subclass views exist, but subclass property initializers have not yet
 * run. Clicks arrive at onClick and are passed straight to onViewClick.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.Window

abstract class BaseCenterDialog(context: Context, themeResId: Int, resource: Int) : Dialog(context, themeResId), View.OnClickListener {
    var hostContext: Context? = null

    init {
        initWindow(resource)
        initViews()
    }

    /**
     * A theme id of 0 leaves Dialog to use its default theme.
     */
    constructor(context: Context, resource: Int) : this(context, 0, resource)

    fun <T : View> findView(resId: Int): T {
        return findViewById(resId)
    }

    fun initWindow(resource: Int) {
        hostContext = getContext()
        // requestFeature has to run before setContentView, because Android rejects feature
        // requests once content has been added.
        window?.run {
            //去标题
            requestFeature(Window.FEATURE_NO_TITLE)
            //设置背景透明
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        setContentView(resource)
        window?.attributes?.run {
            //居中
            gravity = Gravity.CENTER
        }
    }

    open fun onAfterShow() {}

    abstract fun initViews()

    override fun onClick(v: View?) {
        onViewClick(v)
    }

    abstract fun onViewClick(v: View?)
}
