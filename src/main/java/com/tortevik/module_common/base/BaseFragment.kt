/*
 * Base class for fragments built on view binding. The binding is created in onCreate, not in
 * onCreateView, and onCreateView returns its root every time. The fragment saves whether it is
 * hidden and reapplies that after recreation, before the binding is made. Loading uses a single
 * lazily created dialog, like the activity base classes.
 */
package com.tortevik.module_common.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import app.dialog.LoadingView
import app.dialog2.LoadingDialog
import io.reactivex.Observable

abstract class BaseFragment<T : ViewBinding> : Fragment(), InitSteps {

    // Screens create their binding under one of these names.
    open fun createViewBinding(): T = createBinding()
    open fun createBinding(): T = inflateBinding()
    /**
     * The default chain ends by reading viewBinding before onCreate has set it, so a subclass must
     * override one of these methods to inflate.
     */
    open fun inflateBinding(): T = getViewBinding()

    @get:JvmName("viewBinding")
    lateinit var viewBinding: T
        private set
    // Screens reach the binding under these names too.
    val mViewBinding: T get() = viewBinding
    val binding: T get() = viewBinding

    private var loadingDialog: LoadingDialog? = null

    fun getViewBinding(): T {
        return viewBinding
    }

    fun setViewBinding(viewBinding: T) {
        this.viewBinding = viewBinding
    }

    /**
     * The creating call builds the dialog without the message; the text is set only on later
     * calls. Without a context no dialog exists, the safe call yields null, and null != false
     * returns early.
     */
    override fun showLoading(message: CharSequence) {
        if (loadingDialog == null && context != null) {
            loadingDialog = LoadingDialog(requireContext())
        } else {
            loadingDialog?.setMessage(message.toString())
        }
        if (loadingDialog?.isDialogShowing() != false) {
            return
        }
        loadingDialog!!.show()
    }

    /**
     * Shows the dialog as soon as it is called and returns the same observable, so the caller must
     * dismiss it.
     */
    fun <R> Observable<R>.showRxLoading(msg: String): Observable<R> {
        showLoading(msg)
        return this
    }

    open fun dismissLoading() {
        if (loadingDialog != null && loadingDialog!!.isShowing) {
            loadingDialog!!.dismiss()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        app.util.LogUtils.logInfo("${this.javaClass.simpleName} - onDestroy")
        dismissLoading()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        restoreHiddenState(savedInstanceState)
        app.util.LogUtils.logInfo("${this.javaClass.simpleName} - onCreate")
        // Creating the binding here lets one binding serve the fragment's whole life.
        setViewBinding(createViewBinding())
        runInitSteps()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Returns the same root each time the view is created again.
        return viewBinding.root
    }

    override fun onResume() {
        super.onResume()
        app.util.LogUtils.logInfo("${this.javaClass.simpleName} - onResume")
    }

    /**
     * Nothing happens on first creation, when the bundle is null. Otherwise it queues a hide or
     * show through fragmentManager; if fragmentManager is null, no transaction is made.
     */
    fun restoreHiddenState(savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            val isHidden = savedInstanceState.getBoolean(STATE_SAVE_IS_HIDDEN)
            val ft = fragmentManager?.beginTransaction()
            if (isHidden) {
                ft?.hide(this)
            } else {
                ft?.show(this)
            }
            ft?.commit()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Read back by restoreHiddenState when the fragment is recreated.
        outState.putBoolean(STATE_SAVE_IS_HIDDEN, isHidden)
    }

    companion object {
        private const val STATE_SAVE_IS_HIDDEN = "STATE_SAVE_IS_HIDDEN"
    }

}
