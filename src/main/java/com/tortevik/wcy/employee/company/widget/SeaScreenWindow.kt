/*
 * Shows a full-width filter popup with a search box, two tab texts and grouped options, and
 * reports everything to one callback as a map on confirm. initView runs from both constructors and
 * builds and wires the view. It also attaches throttled listeners to the two tab texts, which call
 * this window's tab listener with 0 or 1. Within this class, the two tab values change only in
 * updateData and in the two reset paths.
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
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.sensetime.sample.common.motion.R
import com.tortevik.module_common.entity.CommonPop
import com.tortevik.wcy.databinding.SeaScreenWindowBinding
import com.tortevik.wcy.employee.customer.adapter.ScreenWindowAdapter

class SeaScreenWindow : PopupWindow {
    private var keyword:   String = ""
    private var firstValue:  String = ""
    private var secondValue: String = ""
    private var listener: ((Map<Int,Any>) -> Unit)? = null
    private var tabListener: ((Int) -> Unit)? = null
    private lateinit var datas: MutableList<CommonPop>
    private lateinit var commonOrderAdapter: ScreenWindowAdapter
    private var searchInput: EditText? = null
    private var firstTextView: TextView? = null
    private var secondTextView: TextView? = null

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView(context)
    }

    fun getTabListener(): ((Int) -> Unit)? {
        return tabListener
    }

    private fun setKeyword(keyword: String) {
        this.keyword = keyword
    }

    /**
     * Only checked items with code 1 or 2 count; other codes are dropped. Code 1 positions go to
     * list1 under key 0, and code 2 positions go to list2 under key 1. Each of these keys is
     * present only when at least one matching item is checked.
     */
    private fun onConfirmClick(view: View) {
        val map = LinkedHashMap<Int, Any>()

        val list1 = mutableListOf<Int>()
        val list2 = mutableListOf<Int>()

        datas.forEach {
            it.list.forEachIndexed { i, v ->
                if (v.check) {
                    if (v.code == 1) {
                        //list只存位置坐标
                        list1.add(i)
                        map[0] = list1 // map key相同会覆盖 所以list重新赋值
                    }
                    else if(v.code == 2){
                        list2.add(i)
                        map[1] = list2
                    }
                }
            }
        }

        // The fixed keys follow the option lists. Example: code 1 checked at index 2 and code 2
        // checked at indices 0 and 1, with tab values A and B, produce {0=[2], 1=[0, 1], 2=A, 3=B,
        // 4=keyword}.
        map[2] = firstValue
        map[3] = secondValue
        map[4] = keyword

        listener?.invoke(map)
        dismiss()
    }

    private fun onResetClick(view: View) {
        keyword = ""
        firstValue =""
        secondValue =""
        // The tabs show "---" while their value is empty. firstTextView, secondTextView and
        // searchInput are set in initView, so these !! calls hold after construction.
        firstTextView!!.text="---"
        secondTextView!!.text="---"
        searchInput!!.setText("")
        commonOrderAdapter.resetCheck()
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
            SeaScreenWindowBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)

        datas = mutableListOf()
        firstTextView = binding.firstTabText
        secondTextView = binding.secondTabText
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
        // Both tab texts use a 300 ms throttle. The listeners look up tabListener on each click,
        // so a listener set later through setTabListener still receives the tab index.
        val firstView = firstTextView!!
        firstView.setOnClickListener(ThrottledZeroClickListener(firstView, 300L, this))
        val secondView = secondTextView!!
        secondView.setOnClickListener(ThrottledOneClickListener(secondView, 300L, this))
    }

    /**
     * Each argument takes effect only when the list is non-null or the string is non-empty. An
     * empty string keeps the earlier value and text instead of clearing them. The width and height
     * are used the next time the popup is shown.
     */
    fun updateData(list: List<CommonPop>?, firstValue: String?, secondValue: String?, keyword: String?) {
        list?.let {
            datas.clear()
            datas.addAll(it)
            commonOrderAdapter.notifyDataSetChanged()
        }
        if (searchInput != null && !TextUtils.isEmpty(keyword)) {
            this.keyword = keyword!!
            searchInput!!.setText(keyword)
        }
        if (firstTextView != null && !TextUtils.isEmpty(firstValue)) {
            this.firstValue = firstValue!!
            firstTextView!!.text = firstValue
        }
        if (secondTextView != null && !TextUtils.isEmpty(secondValue)) {
            this.secondValue = secondValue!!
            secondTextView!!.text = secondValue
        }
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
    }

    fun setListener(listen: (Map<Int,Any>) -> Unit) {
        this.listener = listen
    }

    /**
     * Does the same work as the reset button, so callers can clear the filter without a tap. The
     * view fields it uses exist from construction on.
     */
    fun reset(){
        keyword = ""
        firstValue =""
        secondValue =""
        firstTextView!!.text="---"
        secondTextView!!.text="---"
        searchInput!!.setText("")
        commonOrderAdapter.resetCheck()
    }

    fun setTabListener(listen: (Int) -> Unit) {
        this.tabListener = listen
    }

}
