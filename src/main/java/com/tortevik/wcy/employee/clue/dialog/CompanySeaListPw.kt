/*
 * Shows a caller-supplied list of strings in a popup of caller-chosen width and reports the tapped
 * row's index through onItemSelected before dismissing. The caller keeps the list and maps the
 * returned position back to its own data.
 */
package com.tortevik.wcy.employee.clue.dialog

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tortevik.wcy.R
import com.tortevik.wcy.databinding.PwAddAloneSeaListBinding

/**
 * The width is passed straight to PopupWindow; the height wraps the list content.
 */
class CompanySeaListPw(context: Context, data: MutableList<String>, width: Int) : PopupWindow(width, WindowManager.LayoutParams.WRAP_CONTENT) {

    // 回调变量定义
    var onItemSelected: ((position: Int) -> Unit)? = null

    init {

        isFocusable = true
        isTouchable = true
        // The background drawable, together with isOutsideTouchable, lets an outside touch close
        // the popup.
        setBackgroundDrawable(ColorDrawable())
        isOutsideTouchable = true

        val inflater = LayoutInflater.from(context)
        val binding = PwAddAloneSeaListBinding.inflate(inflater)
        contentView = binding.root


        // The caller's list is handed to the adapter as is, so the reported positions index into
        // that same list.
        val adapter = object : BaseQuickAdapter<String, BaseViewHolder>(R.layout.pw_add_alone_sea_list_item,data){
            override fun convert(holder: BaseViewHolder, item: String) {
                holder.setText(R.id.tv_name,item)
            }
        }

        with(binding){
            recyclerView.layoutManager = LinearLayoutManager(context)
            adapter.setOnItemClickListener { _, _, position ->
                onItemSelected?.invoke(position)
                dismiss()
            }
            recyclerView.adapter = adapter
        }

    }
}
