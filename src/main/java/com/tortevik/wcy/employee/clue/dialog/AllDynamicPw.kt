/*
 * Shows a fixed list of record categories in a full-width popup and reports the tapped category's
 * ID and label through onItemSelected, then closes itself. The label list comes from the
 * categories map, and the adapter colours each row by comparing its key with selectedId. Tapping a
 * row does not change selectedId, so the highlight moves only when the caller later calls
 * selectCategoryByName and that method refreshes the list.
 */
package com.tortevik.wcy.employee.clue.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.PopupWindow
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tortevik.wcy.R
import com.tortevik.wcy.databinding.PwAllDynamicBinding
import app.util.ActionThrottle

class AllDynamicPw(context: Context, initialId: Int): PopupWindow(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT) {
    // 回调函数
    var onItemSelected: ((Int, String) -> Unit)? = null

    // 静态数据（Map 保持插入顺序）
    private val categories = mapOf(
        -1 to "所有",
        1 to "变更资料",
        2 to "沟通记录",
        3 to "机会签单",
        4 to "客户归属",
        5 to "其他"
    )

    /**
     * Only the highlight reads this; it starts at the constructor's initialId and changes only
     * through selectCategoryByName.
     */
    var selectedId: Int = initialId
        private set

    init {
        isFocusable = true
        isTouchable = true
        // A background drawable is set together with isOutsideTouchable so that a touch outside
        // the popup dismisses it.
        setBackgroundDrawable(ColorDrawable())
        isOutsideTouchable = true

        val inflater = LayoutInflater.from(context)
        val binding = PwAllDynamicBinding.inflate(inflater)
        contentView = binding.root

        // ---- RecyclerView ----
        val first = binding.first
        first.layoutManager = LinearLayoutManager(context)

        val adapter = object : BaseQuickAdapter<Map.Entry<Int, String>, BaseViewHolder>(
            R.layout.pw_all_dynamic_item,
            categories.entries.toMutableList()
        ) {
            // Each rebind re-reads selectedId, so a full refresh is enough to move the highlight.
            override fun convert(holder: BaseViewHolder, item: Map.Entry<Int, String>) {
                holder.setText(R.id.tv_name, item.value)
                // 选中项变色
                holder.setTextColor(
                    R.id.tv_name,
                    ContextCompat.getColor(
                        context,
                        if (selectedId == item.key) R.color.app_color else R.color.app_color_333
                    )
                )
            }
        }
        // The entry is looked up by adapter position in the same ordered list, so tapping the
        // second row reports (1, "变更资料").
        adapter.setOnItemClickListener { _, _, position ->
            val entry = adapter.data[position]
            onItemSelected?.invoke(entry.key, entry.value)   // 回调 ID 和值
            dismiss()
        }
        first.adapter = adapter

        // 点击该视图关闭弹窗
        binding.second.setOnClickListener {
            // The second view closes the popup only when ActionThrottle.isIntervalElapsed(300L)
            // passes, so repeated taps within that interval are ignored.
            if (ActionThrottle.isIntervalElapsed(300L)) dismiss()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun selectCategoryByName(name: String) {
        // The lookup matches exact label text; an unknown name yields 0, which no category uses,
        // so no row is highlighted.
        val newId = categories.entries.find { it.value == name }?.key ?: 0
        // Skipping an unchanged ID avoids a needless full rebind.
        if (selectedId == newId) return
        selectedId = newId
        // 刷新列表以反映新的选中状态
        val rv = contentView.findViewById<RecyclerView>(R.id.recycler_view)
        rv.adapter?.notifyDataSetChanged()
    }
}
