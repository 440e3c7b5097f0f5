/*
 * Shows a focusable filter popup listing option groups from datas through ScreenWindowAdapter,
 * beside three text inputs. Confirm folds checked options and texts into an Int-keyed map, passes
 * it to filterCallback and dismisses. Reset clears the inputs and the adapter's selections without
 * calling back, and close only dismisses.
 */
package com.tortevik.wcy.employee.administration.widget

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import com.sensetime.sample.common.motion.R
import com.tortevik.module_common.entity.CommonPop
import com.tortevik.wcy.databinding.StaffScreenWindowBinding
import com.tortevik.wcy.employee.customer.adapter.ScreenWindowAdapter

class ScreenStaffWindow(context: Context, attrs: AttributeSet?) : PopupWindow(context, attrs) {
    lateinit var commonOrderAdapter: ScreenWindowAdapter
    lateinit var datas: MutableList<CommonPop>

    /**
     * Receives the confirm map: key 1 holds a list of checked indices, other option codes hold one
     * index, keys 3 to 5 hold the input texts.
     */
    var filterCallback: ((Map<Int, Any>) -> Unit)? = null

    init {
        initView(context)
    }

    fun initView(context: Context) {
        this.isTouchable = true
        this.isFocusable = true
        this.isOutsideTouchable = true //false时点击外部不能消失
        setBackgroundDrawable(ColorDrawable())

        val binding = StaffScreenWindowBinding.inflate(LayoutInflater.from(context))

        contentView = binding.root

        datas = mutableListOf()

        commonOrderAdapter = ScreenWindowAdapter(R.layout.common_sort_pop_item, datas)
        binding.rvScreen.layoutManager = LinearLayoutManager(context)
        binding.rvScreen.adapter = commonOrderAdapter


        binding.btnConfirm.setOnClickListener {
            val map = mutableMapOf<Int, Any>()
            // One roles list is shared by every code-1 option across all groups, so indices from
            // separate groups merge; e.g. checks at 0 and 2 give map[1] = [0, 2].
            val roles = mutableListOf<Int>()
            for (item in datas) {
                for ((index, order) in item.list.withIndex()) {
                    if (order.check) {
                        if (order.code == 1) {
                            roles.add(index)
                            map[order.code] = roles
                        } else {
                            // The index is the position within its own group, and a later checked
                            // option with the same code overwrites an earlier one.
                            map[order.code] = index
                        }
                    }
                }
            }
            // Written after the loop, so these text keys replace any option whose code is 3, 4 or
            // 5.
            map[3] = binding.etThirdFilter.text.toString()
            map[4] = binding.etFourthFilter.text.toString()
            map[5] = binding.etFifthFilter.text.toString()
            filterCallback?.invoke(map)
            dismiss()
        }
        binding.btnReset.setOnClickListener {
            //重置数据
            binding.etThirdFilter.setText("")
            binding.etFourthFilter.setText("")
            binding.etFifthFilter.setText("")
            commonOrderAdapter.resetSelections()
        }

        binding.btnClose.setOnClickListener { dismiss() }

    }

}
