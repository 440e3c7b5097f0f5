/*
 * Shows a popup listing Info entries. initView inflates the binding, makes the popup focusable and
 * dismissible by outside touches, and hands the datas list to NumberWindowAdapter; setData refills
 * that same list in place, so the adapter shows the new rows after notifyDataSetChanged. Tapping a
 * row, firstRoot or view dismisses the popup, and a row tap then reports its position.
 */
package com.tortevik.wcy.employee.quickcall.widget

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.tortevik.wcy.R
import com.tortevik.wcy.databinding.NumberInfoWindowBinding
import com.tortevik.wcy.employee.quickcall.adapter.NumberWindowAdapter
import com.tortevik.wcy.employee.quickcall.data.entity.Info

class NumberInfoWindow : PopupWindow {
    /**
     * This is the list instance the adapter holds, so after initView it must be changed in place,
     * not reassigned.
     */
    private var datas: MutableList<Info> = mutableListOf()

    private lateinit var adapter: NumberWindowAdapter
    private var textView: TextView? = null
    private var itemClickListener: ((Int)->Unit)? = null //itemClick事件

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context,attrs: AttributeSet?) :super(context,attrs) {
        initView(context)
    }

    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The popup is dismissed before the listener runs, and the listener gets only the row
        // position, indexing the list last passed to setData.
        dismiss()
        itemClickListener?.invoke(position)
    }

    private fun onCloseClick(v : View) {
        dismiss()
    }

    private fun onCancelClick(v : View) {
        dismiss()
    }

    //------------------------初始化-----------------------------------------

    private fun initView(context: Context) {
        //初始化View
        val binding = NumberInfoWindowBinding.inflate(LayoutInflater.from(context))
        //参数设置
        isTouchable = true // 设置popupWindow可触摸
        isFocusable = true // 设置popupWindow可聚焦
        isOutsideTouchable = true // 设置popupWindow外部可触摸
        setBackgroundDrawable(ColorDrawable())
        contentView = binding.root

        datas = mutableListOf()
        textView = binding.textView

        adapter = NumberWindowAdapter(R.layout.itemview_number_info, datas)
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter

        adapter.setOnItemClickListener { adapter, view, position ->
            onItemClick(adapter, view, position)
        }

        binding.firstRoot.setOnClickListener {
            onCloseClick(it)
        }

        binding.view.setOnClickListener {
            onCancelClick(it)
        }
    }

    /**
     * null leaves the window unchanged; an empty list clears the rows but keeps the previous
     * header text. Width becomes match-parent and height wrap-content on each call.
     */
    fun setData(data: List<Info>?) {
        if (data == null) {
            return
        }
        datas.clear()
        data.let { datas.addAll(it) }
        if (textView != null && data.size > 0) {
            textView!!.text = "当前的号码：${data[0].mobile}"
        }
        adapter.notifyDataSetChanged()
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
    }

    fun setItemClickListener(listen : ((Int) -> Unit)) {
        itemClickListener = listen
    }
}
