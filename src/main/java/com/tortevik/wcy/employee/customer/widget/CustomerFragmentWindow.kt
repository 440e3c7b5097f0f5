/*
 * Shows a focusable popup with a vertical list of strings and reports which row was tapped. Both
 * constructors run initView, which inflates the layout, wires the adapter to datas and installs
 * the dismiss handlers. setData later refills datas in place and sizes the popup to full width and
 * content height. A row tap passes its position to the listener set through setItemClickListener,
 * then refreshes the list and closes the popup.
 */
package com.tortevik.wcy.employee.customer.widget

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import com.sensetime.sample.common.motion.R
import com.tortevik.module_common.databinding.CommonCustomerViewBinding
import com.tortevik.wcy.employee.customer.adapter.CustomerWindowAdapter

class CustomerFragmentWindow : PopupWindow {
    lateinit var adapter: CustomerWindowAdapter
    lateinit var datas: MutableList<String>
    private var itemClickListener: ((Int) -> Unit)? = null

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attr: AttributeSet?) : super(context, attr) {
        initView(context)
    }

    fun initView(context: Context) {
        isTouchable = true
        isFocusable = true
        isOutsideTouchable = true
        // A ColorDrawable with no color is transparent, so only the inflated layout is visible.
        val colorDrawable = ColorDrawable()
        this.setBackgroundDrawable(colorDrawable)
        val binding = CommonCustomerViewBinding.inflate(LayoutInflater.from(context))
        contentView = binding.root
        datas = ArrayList()
        adapter = CustomerWindowAdapter(R.layout.common_customer_view_item, datas)
        with(binding.recyclerView) {
            layoutManager = LinearLayoutManager(context)
            adapter = this@CustomerFragmentWindow.adapter
        }

        // With no listener set, a tap still refreshes the list and dismisses the popup.
        adapter.setOnItemClickListener { _, _, position ->
            itemClickListener?.invoke(position)
            adapter.notifyDataSetChanged()
            dismiss()
        }

        binding.bgView.setOnClickListener {
            dismiss()
        }
    }

    /**
     * 设置数据
     */
    fun setData(data:List<String>?){
        // Null leaves the current rows and popup size untouched.
        if(data == null) return
        datas.clear()
        datas.addAll(data)
        adapter.notifyDataSetChanged()

        width = LinearLayout.LayoutParams.MATCH_PARENT
        height = LinearLayout.LayoutParams.WRAP_CONTENT
    }

    fun setItemClickListener(listen: (position: Int) -> Unit) {
        itemClickListener = listen
    }
}
