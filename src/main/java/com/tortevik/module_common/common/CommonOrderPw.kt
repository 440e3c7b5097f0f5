/*
 * Shows a full-width dropdown list of entries that a subclass supplies, and reports the checked
 * entry's type and name through a callback whenever the window is dismissed. The adapter is
 * created lazily on first access, and that first access happens inside init when the list is
 * bound, so setupAdapter or initData runs during construction. Item clicks and clicks on the back
 * view both pass through ActionThrottle with the same interval and end in dismiss(). dismiss()
 * hides the keyboard, calls notifySelection and only then closes the window. The check flag on
 * adapter items is the only selection state.
 */
package com.tortevik.module_common.common

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.tortevik.module_common.adapter.CommonOrderPwAdapter
import com.tortevik.module_common.databinding.CommonPwOrderBinding
import com.tortevik.module_common.ktx.logError
import common.ktx.KeyboardUtil
import app.util.ActionThrottle
import app.util.CollectionUtil

abstract class CommonOrderPw(context: Context) : PopupWindow(
    ViewGroup.LayoutParams.MATCH_PARENT,
    ViewGroup.LayoutParams.WRAP_CONTENT
) {

    companion object {
        private const val INTERVAL_MILLIS: Long = 300
    }

    /**
     * Dismisses the window only when ActionThrottle reports that the interval has elapsed;
     * otherwise the click does nothing.
     */
    private class DebouncedClickListener(
        private val interval: Long,
        private val pw: CommonOrderPw
    ) : View.OnClickListener {
        override fun onClick(view: View) {
            if (ActionThrottle.isIntervalElapsed(interval)) {
                pw.dismiss()
            }
        }
    }

    // Subclasses fill the adapter in one of these two.
    open fun setupAdapter(adapter: CommonOrderPwAdapter) = initData(adapter)
    open fun initData(adapter: CommonOrderPwAdapter) {}

    /**
     * Because init reads adapter, an override of setupAdapter or initData runs before the
     * subclass's own property initializers have run.
     */
    private val adapterLazy: Lazy<CommonOrderPwAdapter> = lazy {
        CommonOrderPwAdapter(mutableListOf()).also { setupAdapter(it) }
    }

    val adapter: CommonOrderPwAdapter by adapterLazy

    // 选中的callback
    private var selectCallback: ((type: String?, name: String?) -> Unit)? = null

    init {
        isFocusable = true
        isTouchable = true
        // PopupWindow needs a background drawable for outside touches to dismiss it on older
        // Android versions.
        setBackgroundDrawable(ColorDrawable())
        // 设置允许在外点击消失
        isOutsideTouchable = true

        val getRoot = CommonPwOrderBinding.inflate(LayoutInflater.from(context))
        contentView = getRoot.root
        // 初始化布局
        with(getRoot.orderList) {
            layoutManager = LinearLayoutManager(context)
            // The qualifier is required because inside this with block a bare adapter would
            // resolve to the RecyclerView's own adapter property.
            adapter = this@CommonOrderPw.adapter
        }

        setupListeners(getRoot)
    }

    private fun onItemClick(
        pw: CommonOrderPw, adapter: BaseQuickAdapter<*, *>, view: View, position: Int
    ) {
        if (ActionThrottle.isIntervalElapsed(INTERVAL_MILLIS)) {
            // Unchecks every previously checked item first so that at most one entry stays
            // checked, which is what notifySelection's find relies on.
            for ((index, data) in pw.adapter.data.withIndex()) {
                if (data.check) {
                    data.check = false
                    pw.adapter.notifyItemChanged(index)
                }
            }
            val dt = pw.adapter.data[position]
            dt.check = true
            pw.adapter.notifyItemChanged(position)
            // Dismissing here is what delivers the newly checked entry to the callback.
            pw.dismiss()
        }
    }

    // 获取回调数据
    fun notifySelection() {
        var selectType: String? = null
        var selectName: String? = null
        // With an empty list or nothing checked, the callback still fires, with both values null.
        if (CollectionUtil.isCollectionNotEmpty(adapter.data)) {
            selectType = adapter.data
                .find { it.check }
                ?.type
            selectName = adapter.data
                .find { it.check }
                ?.name
        }
        logError("CommonOrderPw - callback() \u88ab\u9009\u4e2d\u7684 selectType = $selectType, selectName = $selectName")
        selectCallback?.invoke(selectType, selectName)
    }

    override fun dismiss() {
        contentView?.let {
            KeyboardUtil.hideSoftInput(it)
        }
        // Runs before super.dismiss(), so the callback fires on every dismissal path, including
        // outside touches and the back view, and reports the last checked entry even when nothing
        // new was picked.
        notifySelection()
        super.dismiss()
    }

    fun setupListeners(rootView: CommonPwOrderBinding) {
        rootView.backBgView.setOnClickListener(
            DebouncedClickListener(INTERVAL_MILLIS, this@CommonOrderPw)
        )

        adapter.setOnItemClickListener(OnItemClickListener { adapter, view, position ->
            onItemClick(this@CommonOrderPw, adapter, view, position)
        })
    }

    fun setCallback(myCallback: ((type: String?, name: String?) -> Unit)?) {
        this.selectCallback = myCallback
    }

}
