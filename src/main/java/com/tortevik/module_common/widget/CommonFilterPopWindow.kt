/*
 * A full-width, wrap-height popup that lists filter options in a RecyclerView and hands them to
 * onConfirmCallback. Each constructor sets the popup flags, inflates the binding, attaches the
 * adapter and wires the reset and confirm buttons, in that order. filterItems is the same list
 * instance the adapter was built with, so setFilterData refills it in place and notifies the
 * adapter. Reset and confirm clicks share a 300 ms debounce stored on each view's triggerLastTime.
 */
package com.tortevik.module_common.widget

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Checkable
import android.widget.PopupWindow

import androidx.recyclerview.widget.LinearLayoutManager

import com.tortevik.module_common.adapter.PopWindowMultipleItemAdapter
import com.tortevik.module_common.databinding.CommonFilterPopWindowBinding
import com.tortevik.module_common.entity.FilterPopwParams
import com.tortevik.module_common.ktx.triggerLastTime

import i6.Logger

/**
 * 通用的筛选弹窗
 */
class CommonFilterPopWindow : PopupWindow {

    /**
     * Assigned in initView during construction, so it is set before any public method can run.
     */
    lateinit var mViewBinding: CommonFilterPopWindowBinding
    /**
     * Passed to the adapter by reference; replacing this list instead of mutating it would detach
     * it from what the adapter shows.
     */
    val filterItems = mutableListOf<FilterPopwParams>()

    private val adapter = PopWindowMultipleItemAdapter(
        filterItems
    )

    /**
     * Receives the popup itself, so the caller can dismiss it, along with the live filterItems
     * list rather than a copy.
     */
    var onConfirmCallback: ((popWindow: PopupWindow, List<FilterPopwParams>) -> Unit)? = null

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    private fun initView(context: Context) {
        initPopup()
        mViewBinding = CommonFilterPopWindowBinding.inflate(LayoutInflater.from(context))
        contentView = mViewBinding.root
        mViewBinding.filterItemList.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@CommonFilterPopWindow.adapter
        }
        bindClickListeners()
    }

    private fun initPopup() {
        // Focusable plus outside-touchable, together with a non-null background drawable, lets a
        // tap outside the popup dismiss it.
        isTouchable = true
        isFocusable = true
        //点击外侧消失
        isOutsideTouchable = true
        //设置可以点击
        setBackgroundDrawable(ColorDrawable())
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
    }


    private fun bindClickListeners() {
        val resetText = mViewBinding.resetText
        resetText.setOnClickListener {
            // 300ms 内的重复点击不处理
            val currentTimeMillis = System.currentTimeMillis()
            // Clicks within 300 ms of the last accepted one are dropped, e.g. accepted at 1000 ms,
            // ignored at 1200 ms, accepted at 1400 ms; a Checkable view skips this check.
            if (currentTimeMillis - resetText.triggerLastTime > 300L || resetText is Checkable) {
                resetText.triggerLastTime = currentTimeMillis
                adapter.resetSelection()
            }
        }
        val confirmText = mViewBinding.confirmText
        confirmText.setOnClickListener {
            // 300ms 内的重复点击不处理
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - confirmText.triggerLastTime > 300L || confirmText is Checkable) {
                confirmText.triggerLastTime = currentTimeMillis
                // Passes the whole current list; nothing is copied or narrowed to selected items
                // here.
                onConfirmCallback?.invoke(this@CommonFilterPopWindow, filterItems)
            }
        }
    }

    fun setFilterData(value: List<FilterPopwParams>) {
        Logger.log("CommonFilterPopWindow====mFilterItemData=======$value")
        // Clears and refills the shared list, then does a full notifyDataSetChanged because no
        // item-level changes are computed.
        filterItems.clear()
        filterItems.addAll(value)
        adapter.notifyDataSetChanged()
    }
}
