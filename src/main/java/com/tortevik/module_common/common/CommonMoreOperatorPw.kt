/*
 * Base for a full-width popup that lists operations in a RecyclerView. The constructor inflates
 * the binding and attaches the lazy adapter, whose first access calls the subclass's
 * configureAdapter. It also wires two click paths: an item tap reports its position through
 * itemClickListener and then dismisses, and a throttled tap on bgView only dismisses.
 * setBackgroundAlpha and setListHeight adjust the inflated views afterwards and do nothing if the
 * id is not found.
 */
package com.tortevik.module_common.common

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util.ActionThrottle
import com.tortevik.module_common.R
import com.tortevik.module_common.adapter.MoreOperatorAdapter
import com.tortevik.module_common.databinding.CommonPwMoreOperatorBinding

/**
 * 更多操作通用 Pw
 */
@StabilityInferred(parameters = 0)
abstract class CommonMoreOperatorPw(context: Context) :
    PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT) {
    /**
     * configureAdapter first runs inside this base constructor, before the subclass's own property
     * initializers, so it must not rely on them.
     */
    val adapter by lazy { MoreOperatorAdapter(mutableListOf()).apply {
        configureAdapter(this)
    } }
    var itemClickListener: ((position: Int) -> Unit)? = null

    // 使用 ViewBinding 初始化布局
    init {
        this.isFocusable = true
        this.isTouchable = true
        // A non-null background drawable is what lets outside touches dismiss a PopupWindow on
        // older platform versions.
        this.setBackgroundDrawable(ColorDrawable())
        this.isOutsideTouchable = true

        // 使用 ViewBinding 加载布局
        val binding = CommonPwMoreOperatorBinding.inflate(LayoutInflater.from(context))
        this.contentView = binding.root

        // 设置 RecyclerView
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter

        // 设置点击事件
        bindListeners(binding)
    }

    // 配置 RecyclerView 的 Adapter
    abstract fun configureAdapter(adapter: MoreOperatorAdapter)

    // 绑定所有事件监听器
    fun bindListeners(rootView: CommonPwMoreOperatorBinding) {
        rootView.bgView.setOnClickListener(DismissClickListener(300, this))
        adapter.setOnItemClickListener { _, _, position ->
            itemClickListener?.invoke(position)
            dismiss()
        }
    }

    // 设置弹窗背景色的透明
    fun setBackgroundAlpha(alpha: Float) {
        contentView?.findViewById<View>(R.id.view_bg)?.alpha = alpha
    }

    fun setListHeight(height: Int) {
        contentView?.findViewById<RecyclerView>(R.id.recycler_view)?.let {
            val params = it.layoutParams
            params.height = height
            // Reassigning layoutParams makes the RecyclerView request a new layout with the new
            // height, which may be a pixel value or a LayoutParams constant.
            it.layoutParams = params
        }
    }

    /**
     * 防止重复快速点击
     */
    class DismissClickListener(
        val delay: Long,
        val pw: CommonMoreOperatorPw
    ) : View.OnClickListener {
        override fun onClick(view: View?) {
            if (ActionThrottle.isIntervalElapsed(delay)) {
                pw.dismiss()
            }
        }
    }
}
