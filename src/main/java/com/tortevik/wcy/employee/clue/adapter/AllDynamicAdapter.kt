/*
 * Shows client clue dynamics grouped by date: each outer row holds a date and its own nested list,
 * which a second adapter renders. Outer rows are diffed on the date and on every entry of the
 * nested list. A recycled row keeps its nested adapter and hands it the new list to diff.
 */
package com.tortevik.wcy.employee.clue.adapter

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util.CollectionUtil
import app.util.ScreenUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tortevik.module_common.widget.LinearSpaceItemDecoration
import com.tortevik.wcy.R
import com.tortevik.wcy.employee.clue.data.entity.ClientClueDetailDynamicsItem

class AllDynamicAdapter(data: MutableList<ClientClueDetailDynamicsItem>) :
    BaseQuickAdapter<ClientClueDetailDynamicsItem, BaseViewHolder>(
        R.layout.item_all_dynamic_parent,
        data
    ) {
    init {
        // Every old/new pair counts as the same item, so what DiffUtil reports rests entirely on
        // areContentsTheSame.
        setDiffCallback(object : DiffUtil.ItemCallback<ClientClueDetailDynamicsItem>() {
            override fun areItemsTheSame(
                oldItem: ClientClueDetailDynamicsItem,
                newItem: ClientClueDetailDynamicsItem
            ): Boolean {
                return true
            }

            override fun areContentsTheSame(
                oldItem: ClientClueDetailDynamicsItem,
                newItem: ClientClueDetailDynamicsItem
            ): Boolean {
                // Sizes are checked first so that the index lookups into newItem.list below stay
                // in range.
                var isSame = oldItem.add_time == newItem.add_time &&
                        oldItem.list.size == newItem.list.size
                if (!isSame) return false

                if (CollectionUtil.isCollectionNotEmpty(oldItem.list)) {
                    // Once a pair differs, later indices are skipped. For example, old [a, b]
                    // against new [a, b'] with a changed title turns false at index 1.
                    oldItem.list.forEachIndexed { index, dynamic ->
                        if (isSame) {
                            isSame = dynamic.id == newItem.list[index].id &&
                                    dynamic.title == newItem.list[index].title &&
                                    dynamic.content == newItem.list[index].content &&
                                    dynamic.create_time == newItem.list[index].create_time &&
                                    dynamic.user_nickname == newItem.list[index].user_nickname
                        }
                    }
                }
                return isSame
            }
        })
    }

    override fun convert(holder: BaseViewHolder, item: ClientClueDetailDynamicsItem) {
        // vColon is shown only on the last row, where the position equals data.size - 1.
        holder.setGone(R.id.vColon, holder.adapterPosition != data.size - 1)
            .setText(R.id.tvDate, item.add_time)
        val recyclerView = holder.getView<RecyclerView>(R.id.rvDynamicItem)
        // The nested adapter and its decoration are set up once per view. Rebinding a recycled row
        // only diffs in the new list, so the decoration is never added twice.
        if (recyclerView.adapter == null) {
            val context = holder.itemView.context
            recyclerView.layoutManager = LinearLayoutManager(context)
            recyclerView.addItemDecoration(
                LinearSpaceItemDecoration(
                    ScreenUtil.dpToPx(recyclerView.context, 8f),
                    ScreenUtil.dpToPx(recyclerView.context, 8f),
                    0f
                )
            )
            recyclerView.adapter = AllDynamicItemAdapter(item.list)
        } else {
            (recyclerView.adapter as? AllDynamicItemAdapter)?.setDiffNewData(item.list)
        }

    }
}
