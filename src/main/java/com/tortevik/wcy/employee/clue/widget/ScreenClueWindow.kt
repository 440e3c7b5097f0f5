/*
 * Shows a popup filter panel where a list of option groups, two filter labels and a search field
 * all feed one result map. The caller fills it with setData, registers callbacks with
 * setOnConfirmListener and setOnTabListener, and then shows it. The three string fields mirror
 * what the labels and search box display. Confirming collects the checked items from every group,
 * adds the two filters and the keyword under keys 3, 4 and 5, hands the map to the confirm
 * callback and dismisses. The two label listeners only report tab index 0 or 1, throttled per
 * view.
 */
package com.tortevik.wcy.employee.clue.widget

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import android.widget.EditText
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.sensetime.sample.common.motion.R
import com.tortevik.module_common.entity.CommonPop
import com.tortevik.module_common.ktx.lastClickTime
import com.tortevik.wcy.databinding.ClueScreenWindowBinding
import com.tortevik.wcy.employee.customer.adapter.ScreenWindowAdapter

class ScreenClueWindow : PopupWindow {
    private var keyword: String = ""
    private var firstFilter: String = ""
    private var secondFilter: String = ""

    /**
     * This is the same list instance given to the adapter below, so setData refills it in place
     * and notifies instead of replacing it.
     */
    private lateinit var datas: MutableList<CommonPop>
    private lateinit var commonOrderAdapter: ScreenWindowAdapter

    private var firstFilterView: TextView? = null
    private var secondFilterView: TextView? = null
    private var searchEdit: EditText? = null

    private var confirmListener: ((Map<Int, Any>) -> Unit)? = null
    private var tabListener: ((Int) -> Unit)? = null

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, set: AttributeSet?) : super(context, set) {
        initView(context)
    }


    private fun initView(context: Context) {
        isTouchable = true
        isFocusable = true
        isOutsideTouchable = true
        // A background drawable is set together with isOutsideTouchable so that a touch outside
        // the window can dismiss it.
        val transparent: ColorDrawable = ColorDrawable()
        setBackgroundDrawable(transparent)

        val binding = ClueScreenWindowBinding.c(LayoutInflater.from(context))
        contentView = binding.root

        datas = mutableListOf()

        firstFilterView = binding.g
        secondFilterView = binding.e
        searchEdit = binding.b

        commonOrderAdapter = ScreenWindowAdapter(R.layout.common_sort_pop_item, datas)

        binding.c.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = commonOrderAdapter
        }


        binding.d.setOnClickListener {
            val options = mutableMapOf<Int, Any>()
            val list = mutableListOf<Int>()
            // Each index is the item's position within its own group, and only checked items
            // contribute.
            datas.forEach { data ->
                data.list.forEachIndexed { index, item ->
                    if (!item.check) {
                        return@forEachIndexed
                    }
                    // Code 1 indices from every group go into one shared list, so several can be
                    // kept; any other code keeps only the last checked index, e.g. code 2 checked
                    // at positions 0 and 3 gives options[2] = 3.
                    if (item.code == 1) {
                        list.add(index)
                        options[item.code] = list
                    } else {
                        options[item.code] = index
                    }
                }
            }

            // These keys are written after the loop, so they overwrite any item whose code is 3, 4
            // or 5.
            options[3] = firstFilter
            options[4] = secondFilter
            options[5] = keyword

            confirmListener?.invoke(options)
            dismiss()

        }

        binding.f.setOnClickListener {
            keyword = ""
            firstFilter = ""
            secondFilter = ""

            firstFilterView!!.text = "---"
            secondFilterView!!.text = "---"
            // Clearing the text also fires afterTextChanged, which sets keyword to "" again.
            searchEdit!!.setText("")

            commonOrderAdapter.l0()
        }

        binding.h.setOnClickListener {
            dismiss()
        }

        binding.b.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            // keyword follows every edit, so confirm reads the latest text without querying the
            // view.
            override fun afterTextChanged(s: Editable) {
                keyword = s.toString()

            }

        })

        val firstTarget = firstFilterView!!
        // The window is passed in so the nested listener can reach its private tabListener; both
        // labels use a 300 ms interval.
        firstTarget.setOnClickListener(FirstTabClickListener(firstTarget, 300L, this))

        val secondTarget = secondFilterView!!
        secondTarget.setOnClickListener(SecondTabClickListener(secondTarget, 300L, this))

    }

    /**
     * A null list keeps the current rows, and a null or empty string leaves that field and its
     * view unchanged, so setData can set filters but never clear them.
     */
    fun setData(list: List<CommonPop>?, firstFilter: String?, secondFilter: String?, keyword: String?) {
        if(list != null) {
            datas.clear()
            datas.addAll(list)
            commonOrderAdapter.notifyDataSetChanged()
        }

        if(searchEdit != null && !TextUtils.isEmpty(keyword)) {
            this.keyword = keyword!!
            // setText triggers the watcher, which assigns the same keyword again.
            searchEdit!!.setText(keyword)
        }

        if(firstFilterView != null && !TextUtils.isEmpty(firstFilter)) {
            this.firstFilter = firstFilter!!
            firstFilterView!!.text = firstFilter
        }

        if(secondFilterView != null && !TextUtils.isEmpty(secondFilter)) {
            this.secondFilter = secondFilter!!
            secondFilterView!!.text = secondFilter
        }
        // Width and height are reapplied on every call.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    fun setOnConfirmListener(listen: ((Map<Int, Any>) -> Unit)) {
        this.confirmListener = listen
    }

    fun setOnTabListener(listen: ((Int) -> Unit)) {
        this.tabListener = listen
    }

    class FirstTabClickListener(private val target: View, private val delay: Long, private val window: ScreenClueWindow) : View.OnClickListener {
        override fun onClick(v: View?) {
            // A click passes only if more than delay ms have passed since the last accepted one,
            // unless the target is Checkable. With delay 300 and the last click at 1000, a click
            // at 1250 is ignored, while one at 1400 passes and becomes the new last time.
            val curClickTime: Long = System.currentTimeMillis()
            // 判断两次点击的间隔，如果小于设置好的点击时间间隔，限制点击。
            // 如果不需要延时效果，直接传负值即可，小于0也会被认为成功点击。
            // 如果需要延时设置delay为正值大于0即可，例如：500（为0.5秒）。
            if (curClickTime - target.lastClickTime > delay || target is Checkable) {
                // 获取到当前点击的时间记录起来
                target.lastClickTime = curClickTime
                target as TextView
                // Index 0 reports the first label; nothing happens if no tab callback is set.
                window.tabListener?.invoke(0)
            }
        }
    }

    class SecondTabClickListener(private val target: View, private val delay: Long, private val window: ScreenClueWindow) : View.OnClickListener {
        override fun onClick(v: View?) {
            // Uses the same interval rule as the first label, with its own last-click time on its
            // own view.
            val curClickTime: Long = System.currentTimeMillis()
            // 判断两次点击的间隔，如果小于设置好的点击时间间隔，限制点击。
            // 如果不需要延时效果，直接传负值即可，小于0也会被认为成功点击。
            // 如果需要延时设置delay为正值大于0即可，例如：500（为0.5秒）。
            if (curClickTime - target.lastClickTime > delay
                    || target is Checkable) {
                // 获取到当前点击的时间记录起来
                target.lastClickTime = curClickTime
                target as TextView
                // Index 1 reports the second label.
                window.tabListener?.invoke(1)
            }
        }
    }
}
