/*
 * Shows a list of strings in a focusable popup and reports the position the user picks to a single
 * callback. Both constructors run init, which inflates the layout, creates the backing list and
 * adapter, and wires up the clicks. The popup closes on an outside touch, on a tap on the
 * background view, or right after an item is picked. setData replaces the list contents and sets
 * the popup to full width and wrap-content height.
 */
package com.tortevik.wcy.employee.customer.widget

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.tortevik.module_common.databinding.CommonCustomerViewBinding
import com.tortevik.wcy.R
import com.tortevik.wcy.employee.customer.adapter.CustomerWindowAdapter

class CustomerWindow: PopupWindow{

    constructor(context: Context) : super(context){
        init(context)
    }

    constructor(context: Context, set: AttributeSet?) : super(context, set) {
        init(context)
    }

    /**
     * This stays null until setOnSelectListener is called; until then, a pick still closes the
     * popup but reports nothing.
     */
    private var listener: ((Int) -> Unit)? = null

    lateinit var customerWindowAdapter: CustomerWindowAdapter
    lateinit var datas: MutableList<String>

    fun init(context: Context) {
        isTouchable = true
        isFocusable = true
        isOutsideTouchable = true
        // A background drawable is set alongside isOutsideTouchable because on older Android
        // versions an outside touch only dismisses a PopupWindow that has one.
        setBackgroundDrawable(ColorDrawable())
        val inflate = LayoutInflater.from(context)
        val binding = CommonCustomerViewBinding.inflate(inflate)
        val view = binding.root
        contentView = view

        // The adapter holds this same list object, so setData changes it in place instead of
        // assigning a new list.
        datas = ArrayList()
        /* RecyclerView 配置*/
        customerWindowAdapter = CustomerWindowAdapter(R.layout.common_item_int, datas)
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = customerWindowAdapter
        /*item 点击事件*/
        customerWindowAdapter.setOnItemClickListener { adapter, view, position ->
            onItemClick(adapter, view, position)
        }
        /*popWindow关闭按钮*/
        binding.bgView.setOnClickListener { v -> onCloseClick(v) }
    }

    private fun onCloseClick(v: View) {
        dismiss()
    }

    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        listener?.invoke(position)
        adapter.notifyDataSetChanged()
        dismiss()
    }

    fun setData(list: List<String>?) {
        // A null list is ignored and the old items stay. An empty list clears the rows.
        if (list == null) return

        datas.clear()
        datas.addAll(list)
        this.customerWindowAdapter.notifyDataSetChanged()
        width = LinearLayout.LayoutParams.MATCH_PARENT
        height = LinearLayout.LayoutParams.WRAP_CONTENT
    }

    fun setOnSelectListener(listen: (Int) -> Unit) {
        listener = listen
    }
}
