/*
 * Shows a filter popup with grouped, checkable options and a search box, and returns the choices
 * as a map keyed by number. setData fills the datas list and may prefill the keyword, and the text
 * watcher keeps keyword in step with the box. Confirm collects the checked options from every
 * group, adds the keyword under key 5 and sends the map. Reset clears everything and sends only
 * key 6. Both buttons call the listener and then dismiss.
 */
package com.tortevik.wcy.employee.customer.widget

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import com.sensetime.sample.common.motion.R
import com.tortevik.module_common.entity.CommonPop
import com.tortevik.wcy.databinding.ScreenOpportunityWindowBinding
import com.tortevik.wcy.employee.customer.adapter.ScreenWindowAdapter

class ScreenWindow : PopupWindow {
    lateinit var adapter: ScreenWindowAdapter
    lateinit var datas: MutableList<CommonPop>
    var searchEdit: EditText? = null
    var filterListener: ((map: Map<Int, Any>) -> Unit)? = null
    /**
     * Mirrors the search box text; it changes on each edit and is cleared by reset.
     */
    private var keyword = ""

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
        val colorDrawable = ColorDrawable()
        this.setBackgroundDrawable(colorDrawable)
        val binding = ScreenOpportunityWindowBinding.inflate(LayoutInflater.from(context))
        contentView = binding.root
        datas = ArrayList()

        searchEdit = binding.searchEdit
        adapter = ScreenWindowAdapter(R.layout.common_sort_pop_item, datas)
        with(binding.orderList) {
            layoutManager = LinearLayoutManager(context)
            adapter = this@ScreenWindow.adapter
        }

        binding.confirmText.setOnClickListener {
            val map = LinkedHashMap<Int, Any>()
            val iterator: MutableIterator<CommonPop> = datas.iterator()
            // result and source are created once per confirm and shared by all groups, so checked
            // code-1 options from several groups land in one list.
            val result = ArrayList<Int>()
            val source = ArrayList<Int>()
            while (iterator.hasNext()) {
                val bean: CommonPop = iterator.next()
                for ((i, order) in bean.list.withIndex()) {
                    if (order.check) {
                        // 编码1和2收集所有选中的下标，其余编码只记录选中的下标
                        when (order.code) {
                            // Example: options at indexes 0 and 2 with code 1 give map[1] = [0,
                            // 2].
                            1 -> {
                                result.add(i)
                                map[order.code] = result
                            }
                            2 -> {
                                source.add(i)
                                map[order.code] = source
                            }
                            else -> {
                                // Only one index is kept per code: if options 1 and 3 are both
                                // checked with code 3, map[3] ends as 3.
                                map[order.code] = i
                            }
                        }
                    }
                }
            }
            // This is written after the loop, so key 5 always appears, even as an empty string,
            // and replaces any option index stored under code 5.
            map[5] = keyword
            filterListener?.invoke(map)
            dismiss()
        }

        binding.searchEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                keyword = s.toString()
            }
        })

        binding.resetText.setOnClickListener {
            keyword = ""
            // setText also fires afterTextChanged, which sets keyword to an empty string again.
            searchEdit!!.setText("")
            adapter.resetSelections()

            val map = LinkedHashMap<Int, Any>()
            // Unlike confirm, the reset map carries no option codes and no key 5, only key 6.
            map[6] = ""
            filterListener?.invoke(map)
            dismiss()
        }

        binding.backgroundView.setOnClickListener {
            dismiss()
        }
    }

    /**
     * 设置数据
     */
    fun setData(data: List<CommonPop>?, keyword: String?) {
        if (data == null) return
        datas.clear()
        datas.addAll(data)
        // A null or empty keyword keeps the previous keyword and search text.
        if (searchEdit != null && !TextUtils.isEmpty(keyword)) {
            this.keyword = keyword!!
            searchEdit?.setText(keyword)
        }

        adapter.notifyDataSetChanged()
        width = LinearLayout.LayoutParams.MATCH_PARENT
        height = LinearLayout.LayoutParams.WRAP_CONTENT
    }

    fun setListener(listen: (map: Map<Int, Any>) -> Unit) {
        filterListener = listen
    }
}
