/*
 * A popup lists strings. Tapping a row passes its position to the listener from
 * setOnItemClickListener, refreshes the list and closes the popup. Tapping the background view
 * also closes it. updateData refills the rows and sizes the popup to full width and content
 * height, so those sizes hold only once it has run.
 */
package com.tortevik.wcy.employee.company.widget

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.tortevik.module_common.databinding.CommonBillViewBinding
import com.tortevik.wcy.R
import com.tortevik.wcy.employee.customer.adapter.CustomerWindowAdapter

class BillWindow : PopupWindow {
    private lateinit var datas: MutableList<String>
    private var onItemClickListener: ((Int) -> Unit)? = null
    lateinit var customerWindowAdapter: CustomerWindowAdapter

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    private fun handleItemClick(adapter:BaseQuickAdapter<*, *>, view: View, i: Int) {
        onItemClickListener?.invoke(i)
        adapter.notifyDataSetChanged()
        dismiss()
    }

    private fun handleCloseClick(view: View){
        dismiss()
    }

    private fun initView(context: Context) {
        isTouchable = true
        isFocusable = true
        isOutsideTouchable = true
        // Together with isOutsideTouchable, a background drawable lets touches outside the window
        // dismiss it.
        setBackgroundDrawable(ColorDrawable())

        val binding: CommonBillViewBinding =
            CommonBillViewBinding.inflate(LayoutInflater.from(context))
        contentView = binding.root

        // The adapter is built on this list. updateData clears and refills this same object in
        // place, then notifies the adapter.
        datas = arrayListOf()
        customerWindowAdapter = CustomerWindowAdapter(R.layout.item_window, datas)
        binding.orderList.layoutManager = LinearLayoutManager(context)
        binding.orderList.adapter = customerWindowAdapter
        customerWindowAdapter.setOnItemClickListener { adapter, view, position -> handleItemClick(adapter, view, position) }

        binding.bgView.setOnClickListener {
            handleCloseClick(it)
        }
    }

    /**
     * A null list leaves the current rows unchanged, while an empty list clears them.
     */
    fun updateData(list: List<String>?) {
        if (list == null) return
        datas.clear()
        datas.addAll(list)
        customerWindowAdapter.notifyDataSetChanged()
        width =  ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
    }

    fun setOnItemClickListener(listen: (Int) -> Unit) {
        onItemClickListener = listen
    }
}
