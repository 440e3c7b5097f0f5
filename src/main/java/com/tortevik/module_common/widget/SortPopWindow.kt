/*
 * Popup that lists Order items and lets the user pick exactly one. initView sets up the window,
 * the RecyclerView and the click handlers. setDatas must be called before showing to fill the list
 * and set the size. A row click marks that item as checked, tells the listener and closes the
 * popup. A click on the background view also closes it.
 */
package com.tortevik.module_common.widget

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.tortevik.module_common.R
import com.tortevik.module_common.adapter.CommonSortAdapter
import com.tortevik.module_common.databinding.CommonPopSortBinding
import com.tortevik.module_common.entity.Order

class SortPopWindow : PopupWindow {
    constructor(context: Context):super(context){
        initView(context)
    }

    constructor(context: Context, attributeSet: AttributeSet?):super(context,attributeSet){
        initView(context)
    }

    lateinit var commonSortAdapter: CommonSortAdapter
    private lateinit var datas:MutableList<Order>
    private var listener:((Order)->Unit)? = null

    private fun initView(context: Context) {
        isTouchable = true
        isFocusable = true
        isOutsideTouchable = true
        // A transparent background drawable lets the outside-touch setting dismiss the popup.
        setBackgroundDrawable(ColorDrawable())
        val binding = CommonPopSortBinding.inflate(LayoutInflater.from(context))
        contentView = binding.root

        datas = mutableListOf<Order>()
        // The adapter shares this datas list, so changing datas in place changes what the adapter
        // shows.
        commonSortAdapter = CommonSortAdapter(R.layout.common_pop_sort_itme,datas)
        binding.taskSortList.layoutManager = LinearLayoutManager(context)
        binding.taskSortList.adapter = commonSortAdapter
        commonSortAdapter.setOnItemClickListener { adapter, view, position ->
            onItemClick(adapter, view, position)
        }

        binding.bgView.setOnClickListener {
            onCloseClick(it)
        }

    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    /**
     * Clears every check flag before setting the clicked one, so only one Order is checked. The
     * listener sees it before the list refreshes and the popup closes.
     */
    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        datas.forEach {
            it.check = false
        }
        val order = datas[position]

        order.check = true
        listener?.invoke(order)
        adapter.notifyDataSetChanged()
        dismiss()
    }

    fun setDatas(datas:List<Order>?){
        // A null list leaves the current items and the window size unchanged.
        if(datas==null) return
        this.datas.clear()
        this.datas.addAll(datas)
        commonSortAdapter.notifyDataSetChanged()
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, and height sized to the list.
        this.width = -1
        this.height = -2
    }

    fun setOnSelectListener(listen: (Order)->Unit){
        this.listener = listen
    }


}
