/*
 * Displays a full-width filter popup with a search box and grouped options, and reports the
 * choices to a single callback as a map when confirm is tapped. Construction inflates and wires
 * the view through initView. updateData fills the options and keyword, and setListener registers
 * the receiver. A text watcher copies every search edit into keyword.
 */
package com.tortevik.wcy.employee.company.widget

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import com.sensetime.sample.common.motion.R
import com.tortevik.module_common.entity.CommonPop
import com.tortevik.wcy.databinding.ScreenOpportunityWindowBinding
import com.tortevik.wcy.employee.customer.adapter.ScreenWindowAdapter

class OpportunityWindow : PopupWindow {
    private var keyword: String = ""
    private var listener: ((Map<Int,Any>) -> Unit)? = null
    private lateinit var datas: MutableList<CommonPop>
    private lateinit var commonOrderAdapter: ScreenWindowAdapter
    private var searchInput: EditText? = null

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView(context)
    }

    private fun setKeyword(keyword: String) {
        this.keyword = keyword
    }

    /**
     * Builds the result from checked items only, keyed by item code. For code 2, every checked
     * index from every group goes into the one shared list, so the same index can appear twice.
     * For other codes, a later checked item overwrites the earlier index.
     */
    private fun onConfirmClick(view: View) {
        val map = LinkedHashMap<Int, Any>()

        val list = mutableListOf<Int>()
        val last = mutableListOf<Int>()
        datas.forEach {
            it.list.forEachIndexed { i, v ->
                if (v.check) {
                    if (v.code == 2) {
                        list.add(i)
                        map[v.code] = list // map key相同会覆盖 所以list重新赋值
                    } else {
                        map[v.code] = i
                    }
                }
            }
        }

        // Written after the loop, so the keyword always wins over an option with code 3. Example:
        // code 0 checked at index 1 and code 2 checked at indices 0 and 3 yield {0=1, 2=[0, 3],
        // 3=keyword}, with keys kept in first-insertion order.
        map[3] = keyword

        listener?.invoke(map)
        dismiss()
    }

    private fun onResetClick(view: View) {
        keyword = ""
        // Setting empty text runs the text watcher too, so keyword stays empty. searchInput is
        // non-null here because initView assigns it during construction.
        searchInput!!.setText("")
        commonOrderAdapter.resetSelections()
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    private fun initView(context: Context) {
        isTouchable = true
        isFocusable = true
        isOutsideTouchable = true
        setBackgroundDrawable(ColorDrawable())
        val binding =
            ScreenOpportunityWindowBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)

        datas = mutableListOf()
        searchInput = binding.searchEdit
        commonOrderAdapter = ScreenWindowAdapter(R.layout.common_sort_pop_item, datas)
        binding.orderList.layoutManager = LinearLayoutManager(context)
        binding.orderList.adapter = commonOrderAdapter

        binding.confirmText.setOnClickListener(this::onConfirmClick)
        binding.resetText.setOnClickListener(this::onResetClick)
        binding.backgroundView.setOnClickListener(this::onCloseClick)
        binding.searchEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable) {
                setKeyword(s.toString())
            }

        })
    }

    /**
     * Options are replaced only for a non-null list. A null or empty keyword leaves the current
     * keyword and box untouched. The width and height set here apply when the popup is next shown.
     */
    fun updateData(list: List<CommonPop>?, keyword: String?) {
        list?.let {
            datas.clear()
            datas.addAll(it)
            commonOrderAdapter.notifyDataSetChanged()
        }
        if (searchInput != null && !TextUtils.isEmpty(keyword)) {
            this.keyword = keyword!!
            searchInput!!.setText(keyword)
        }
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
    }

    fun setListener(listen: (Map<Int,Any>) -> Unit) {
        this.listener = listen
    }
}
