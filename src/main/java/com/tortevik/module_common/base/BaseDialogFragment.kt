/*
 * Base class for dialog fragments. Size, gravity, dim, cancel flags and style are set through
 * setters and only take effect during the lifecycle: style in onCreate, size and cancel flags in
 * onViewCreated, dim in onStart. The content comes from provideLayoutId, and after the window is
 * sized initView, initView2, initData and initEvent run in that order. The listener survives
 * recreation because its key is saved in the bundle and the listener itself is held in DialogUtil
 * under that key.
 */
package com.tortevik.module_common.base

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.fragment.app.FragmentActivity
import app.dialog.DefaultCallbacks
import com.tortevik.module_common.R
import com.tortevik.module_common.ktx.isNotEmptyString
import com.tortevik.module_common.ktx.logDebug
import com.tortevik.module_common.ktx.logError
import common.ktx.KeyboardUtil
import app.util.DialogUtil

abstract class BaseDialogFragment : androidx.fragment.app.DialogFragment() {


    /**
     * For a class named ConfirmDialog this is "ConfirmDialog -", and makeFragmentTag(2) then gives
     * "ConfirmDialog -2".
     */
    private val tag = javaClass.simpleName + " -"
    // Dialogs log under this name.
    @get:JvmName("logTag")
    val logTag get() = tag

    private var styleRes: Int = R.style.BaseDialogFragmentStyle
    private var width: Int = ViewGroup.LayoutParams.MATCH_PARENT
    /**
     * 0 means the fixed width is used. A positive value is taken off each side of
     * DialogUtil.getScreenWidth3, so 1080 with 40 gives a width of 1000.
     */
    private var widthRatio: Float = 0f
    private var height: Int = ViewGroup.LayoutParams.WRAP_CONTENT
    private var gravity: Int = Gravity.CENTER
    private var dimAmount: Float = 0.8f
    private var touchOutsideCancelable: Boolean = true
    private var cancelable: Boolean = true
    @get:JvmName("listener") @set:JvmName("listener")
    var listener: DefaultCallbacks? = null
    /**
     * Passed to setStyle with styleRes. A value of 0 is DialogFragment.STYLE_NORMAL.
     */
    private var style: Int = 0

    @get:JvmName("viewCache")
    val viewCache = mutableMapOf<Int, View?>()

    // Dialogs name their layout under getLayoutId.
    @LayoutRes
    open fun provideLayoutId(): Int = getLayoutId()
    @LayoutRes
    abstract fun getLayoutId(): Int
    open fun initArgs() {}
    open fun initView() {}
    open fun initView2() {}
    open fun initData() {}
    open fun initEvent() {}

    /**
     * Sets the same private DialogFragment flags that DialogFragment.show sets, then adds this
     * fragment under its numbered tag. If the fields can't be found or set, the exception is
     * logged and the fragment is still added. commitAllowingStateLoss allows showing after state
     * is saved, but that commit can be lost if the activity is restored.
     */
    fun show2(activity: FragmentActivity, number: Int = 0) {
        try {
            val clazz = Class.forName("androidx.fragment.app.DialogFragment")
            val mDismissed = clazz.getDeclaredField("mDismissed")
            mDismissed.isAccessible = true
            mDismissed.set(this, false)

            val mShownByMe = clazz.getDeclaredField("mShownByMe")
            mShownByMe.isAccessible = true
            mShownByMe.set(this, true)
        } catch (e: Exception) {
            logDebug("$tag show() 反射过程中发生异常 e.message = ${e.message}, e = $e")
        }
        val transaction = activity.supportFragmentManager.beginTransaction()
        transaction.add(this, makeFragmentTag(number))
        transaction.commitAllowingStateLoss()
    }

    /**
     * Same as show2, but commitNowAllowingStateLoss runs synchronously, so the fragment is added
     * before this returns.
     */
    fun showNow2(activity: FragmentActivity, number: Int = 0) {
        try {
            val clazz = Class.forName("androidx.fragment.app.DialogFragment")
            val mDismissed = clazz.getDeclaredField("mDismissed")
            mDismissed.isAccessible = true
            mDismissed.set(this, false)

            val mShownByMe = clazz.getDeclaredField("mShownByMe")
            mShownByMe.isAccessible = true
            mShownByMe.set(this, true)
        } catch (e: Exception) {
            logDebug("$tag showNow() 反射过程中发生异常 e.message = ${e.message}, e = $e")
        }
        val transaction = activity.supportFragmentManager.beginTransaction()
        transaction.add(this, makeFragmentTag(number))
        transaction.commitNowAllowingStateLoss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before the dialog is built, because the dialog reads the style when it is
        // created.
        setStyle(style, styleRes)
        initArgs()
        // DialogFragment 实例被重建（如设备旋转时，当前 DialogFragment 对象就会被重建），就需要重新绑定 listener
        if (listener == null) {
            // On first creation the bundle is null, so the key is empty and this lookup is
            // skipped.
            val listenerKey = savedInstanceState?.getString(KEY_LISTENER).orEmpty()
            if (listenerKey.isNotEmptyString()) {
                listener = DialogUtil.getListener(listenerKey)
                logError("$tag onCreate() 该 listener 是从缓存中取得的 listener = $listener")
            }
        }
        listener?.let {
            // The key includes hashCode, so a recreated instance stores the listener under a new
            // key, which onSaveInstanceState then saves.
            DialogUtil.putListener(getListenerKey(), it)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(provideLayoutId(), container, false)
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The keyboard is hidden while the view still exists. The listener is told only after the
        // base dismissal has run.
        view?.let { KeyboardUtil.hideKeyboard(it) }
        super.onDismiss(dialog)
        listener?.onDialogDismiss(dialog)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(KEY_LISTENER, getListenerKey())
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setDimAmount(dimAmount)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cancel flags and size are read only here, so setters called after the view is
        // created do not change this dialog.
        DialogUtil.configureDialog(this, touchOutsideCancelable, cancelable)
        dialog?.window?.let {
            val layoutParams = it.attributes
            val padding = DialogUtil.getScreenWidth3()
            // For example, a screen value of 720 and a widthRatio of 60 give 600. With a
            // widthRatio of 0, the width field is used, which defaults to MATCH_PARENT.
            layoutParams.width = if (getWidthRatio() > 0) {
                (padding - getWidthRatio() * 2).toInt()
            } else {
                getWidth()
            }
            layoutParams.height = getHeight()
            layoutParams.gravity = getGravity()
            it.attributes = layoutParams
        }
        // The init hooks run only after the window attributes are applied.
        initView()
        initView2()
        initData()
        initEvent()
    }

    fun getWidth(): Int {
        return width
    }

    fun getWidthRatio(): Float {
        return widthRatio
    }

    fun getHeight(): Int {
        return height
    }

    fun getGravity(): Int {
        return gravity
    }

    /**
     * For example, "ConfirmDialog" followed by the hash code. It differs for each instance, which
     * is why the key is carried through the bundle.
     */
    fun getListenerKey(): String {
        return javaClass.simpleName + hashCode()
    }

    fun getListener(): DefaultCallbacks? {
        return listener
    }

    fun getLogTag(): String {
        return tag
    }

    fun getViewCache(): MutableMap<Int, View?> {
        return viewCache
    }

    fun setWidthRatio(widthRatio: Float) {
        this.widthRatio = widthRatio
    }

    // Dialogs pass the margin in whole pixels, under these names too.
    fun setWidthRatio(widthRatio: Int) = setWidthRatio(widthRatio.toFloat())
    /**
     * The getter cuts off the fraction, so 12.7 reads back as 12.
     */
    var mWidthRatio: Int
        get() = widthRatio.toInt()
        set(value) = setWidthRatio(value)
    fun setBackCancelable(cancelable: Boolean) = setDialogCancelable(cancelable)
    fun setCanceledOnTouchOutside(cancelable: Boolean) = setTouchOutsideCancelable(cancelable)

    fun setHeight(height: Int) {
        this.height = height
    }

    fun setGravity(gravity: Int) {
        this.gravity = gravity
    }

    fun setDimAmount(dimAmount: Float) {
        this.dimAmount = dimAmount
    }

    fun setTouchOutsideCancelable(touchOutsideCancelable: Boolean) {
        this.touchOutsideCancelable = touchOutsideCancelable
    }

    fun setDialogCancelable(cancelable: Boolean) {
        this.cancelable = cancelable
    }

    fun setListener(listener: DefaultCallbacks?) {
        this.listener = listener
    }

    fun makeFragmentTag(number: Int): String {
        return tag + number
    }

    companion object {
        private const val KEY_LISTENER = "dialog_fragment_save_listener"
    }
}
