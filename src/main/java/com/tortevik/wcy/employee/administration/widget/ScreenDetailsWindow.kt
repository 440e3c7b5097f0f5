/*
 * Shows a filter popup: a RecyclerView of CommonPop groups drawn by ScreenWindowAdapter over the
 * shared datas list, plus three text inputs. updateData fills the list and the inputs and sets the
 * window size, so it must run before the popup is shown. Confirm turns the checked items and the
 * input text into a Map<Int, Any> for the listener and then dismisses. Reset clears the inputs and
 * the adapter selections without closing.
 */
package com.tortevik.wcy.employee.administration.widget

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.EditText
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import com.tortevik.module_common.entity.CommonPop
import com.tortevik.wcy.R
import com.tortevik.wcy.databinding.DetailsScreenWindowBinding
import com.tortevik.wcy.employee.customer.adapter.ScreenWindowAdapter

class ScreenDetailsWindow : PopupWindow {

    private var onConfirmListener: ((Map<Int, Any>) -> Unit) ?= null

    private lateinit var datas: MutableList<CommonPop>
    private lateinit var commonOrderAdapter: ScreenWindowAdapter

    private var inputOne: EditText? = null
    private var inputThree: EditText? = null
    private var inputTwo: EditText? = null


    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    private fun initView(context: Context) {
        isTouchable = true
        isFocusable = true
        isOutsideTouchable = true
        //设置背景
        setBackgroundDrawable(ColorDrawable())

        val detailsScreenWindowBinding =
            DetailsScreenWindowBinding.inflate(LayoutInflater.from(context))
        this.contentView = detailsScreenWindowBinding.root

        // The adapter keeps this same list, so updateData changes it in place rather than
        // replacing it.
        datas = ArrayList()

        //编辑框
        inputOne = detailsScreenWindowBinding.secondSearchInput
        // inputOne reads the second field and inputTwo the first, and result keys 3 and 4 follow
        // these fields.
        inputTwo = detailsScreenWindowBinding.firstSearchInput
        inputThree = detailsScreenWindowBinding.thirdSearchInput

        commonOrderAdapter = ScreenWindowAdapter(R.layout.layout_new_details_window_item, datas)
        detailsScreenWindowBinding.recyclerView.layoutManager = LinearLayoutManager(context)
        detailsScreenWindowBinding.recyclerView.adapter = commonOrderAdapter

        //提交
        detailsScreenWindowBinding.firstTextView.setOnClickListener {

            val map = mutableMapOf<Int, Any>()
            val timeList = mutableListOf<Int>()

            // Positions index items within their own group. Code 1 collects every checked position
            // into one shared list, so checks at 0 and 2 give map[1] = [0, 2]. Any other code
            // keeps one Int, the last checked, so checks at 1 and 3 give 3.
            for (item in datas) {
                val mutableList = item.list
                for ((position, itemData) in mutableList.withIndex()) {
                    if (itemData.check) {
                        if (itemData.code == 1) {
                            timeList.add(position)
                            map[itemData.code] = timeList
                        } else {
                            map[itemData.code] = position
                        }
                    }
                }
            }
            // Written after the loop, so keys 3 to 5 always hold the input text and replace any
            // item selection with those codes.
            map[3] = inputOne?.text.toString()
            map[4] = inputTwo?.text.toString()
            map[5] = inputThree?.text.toString()

            onConfirmListener?.invoke(map)
            dismiss()
        }
        //重置
        detailsScreenWindowBinding.secondTextView.setOnClickListener {
            inputOne!!.setText("")
            inputTwo!!.setText("")
            inputThree!!.setText("")

            commonOrderAdapter.resetSelections()
        }

        // Tapping the divider closes the popup without calling the listener.
        detailsScreenWindowBinding.divider.setOnClickListener {
            dismiss()
        }
    }

    fun updateData(
        list: List<CommonPop>?,
        inputOneStr: String?,
        inputTwoStr: String?,
        inputThreeStr: String?
    ) {
        // A null list keeps the current items, while an empty list clears them.
        if (list != null) {
            datas.clear()
            datas.addAll(list)
            commonOrderAdapter.notifyDataSetChanged()
        }
        // Null or empty strings leave the existing text, so this cannot clear an input; reset does
        // that.
        if (inputThree != null && !TextUtils.isEmpty(inputThreeStr)) {
            inputThree?.setText(inputThreeStr)
        }
        if (inputOne != null && !TextUtils.isEmpty(inputOneStr)) {
            inputOne?.setText(inputOneStr)
        }
        if (inputTwo != null && !TextUtils.isEmpty(inputTwoStr)) {
            inputTwo?.setText(inputTwoStr)
        }

        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
    }

    fun setOnConfirmListener(listen: (Map<Int, Any>) -> Unit) {
        onConfirmListener = listen
    }


}
