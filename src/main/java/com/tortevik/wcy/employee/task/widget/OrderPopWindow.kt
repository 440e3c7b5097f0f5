/*
 * A focusable popup where the user ticks Order entries inside CommonPop groups, may type a
 * keyword, and then confirms, resets or closes. Confirm turns each checked Order into a
 * code-to-type entry, adds the keyword, passes the map to confirmListener and dismisses the popup.
 * datas is the same list the adapter shows, so callers fill it and then notify the adapter.
 */
package com.tortevik.wcy.employee.task.widget

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import com.tortevik.module_common.adapter.CommonOrderAdapter
import com.tortevik.module_common.entity.CommonPop
import com.tortevik.module_common.entity.Order
import com.tortevik.wcy.R
import com.tortevik.wcy.databinding.CommonSortPopBinding

class OrderPopWindow(context: Context, attrs: AttributeSet?) : PopupWindow(context, attrs) {

    lateinit var datas: ArrayList<CommonPop>

    lateinit var commonOrderAdapter: CommonOrderAdapter

    var searchInput: EditText? = null

    private var keywords = ""

    /**
     * Runs after the fields above are set, so keywords and searchInput already hold their
     * defaults; confirmListener's null initializer runs after this block.
     */
    init {
        setupView(context)
    }

    var confirmListener: ((result: Map<Int, Any>) -> Unit)? = null

    private fun setupView(context: Context) {
        isTouchable = true
        isFocusable = true
        isOutsideTouchable = true
        // A non-null background lets outside touches dismiss the popup on older platform versions.
        setBackgroundDrawable(ColorDrawable())
        val binding = CommonSortPopBinding.inflate(LayoutInflater.from(context))
        contentView = binding.root

        datas = ArrayList()
        searchInput = binding.searchInput
        commonOrderAdapter = CommonOrderAdapter(R.layout.item_order_layout, datas)
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = commonOrderAdapter

        binding.firstTextView.setOnClickListener { handleConfirm(it) }
        binding.searchInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                keywords = s.toString()
            }
        })
        binding.secondTextView.setOnClickListener { handleReset(it) }
        binding.divider.setOnClickListener { handleClose(it) }

    }

    private fun handleConfirm(view: View) {
        val result = mutableMapOf<Int, Any>()
        // Each entry of every pop.list must be an Order, or the cast throws. A later Order with
        // the same code replaces an earlier one; checked codes 0 and 1 give {0: type, 1: type, 2:
        // keywords}.
        datas.forEach { pop ->
            pop.list.forEachIndexed { _, any ->
                val d = any as Order
                if (d.check) {
                    result[d.code] = d.type
                }
            }
        }
        // Written last, so it replaces any checked Order whose code is 2.
        result[2] = keywords
        confirmListener?.invoke(result)

        dismiss()

    }

    private fun handleReset(view: View) {

        keywords = ""
        // setText also fires the TextWatcher, which sets keywords to the empty string again.
        searchInput!!.setText("")

        commonOrderAdapter.resetSelections()

    }

    private fun handleClose(view: View) {
        dismiss()
    }

}
