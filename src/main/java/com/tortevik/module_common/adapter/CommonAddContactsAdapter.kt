/*
 * Renders a list of contact groups. Each row holds a heading numbered by position, a delete button
 * and a nested list of the group's contacts shown by CommonUserInfoAdapter. A diff callback
 * compares groups by id and by each nested contact through CommunicationDiff, so setDiffNewData
 * redraws only groups whose content changed. Deleting goes through DeleteClickListener, which
 * drops rapid repeat taps using a time stored on the view, hides the keyboard and removes the
 * group from the adapter's data list.
 */
package com.tortevik.module_common.adapter

import android.view.View
import android.widget.Checkable
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tortevik.module_common.R
import com.tortevik.module_common.entity.CommonAddContactsInfo
import com.tortevik.module_common.ktx.getClickTime
import com.tortevik.module_common.ktx.setClickTime
import com.tortevik.module_common.widget.LinearSpaceItemDecoration
import app.communication.diff.CommunicationDiff
import common.ktx.KeyboardUtil
import app.util.ScreenUtil

class CommonAddContactsAdapter(data: MutableList<CommonAddContactsInfo>) :
    BaseQuickAdapter<CommonAddContactsInfo, BaseViewHolder>(R.layout.common_item_add_contacts, data) {
    init {
        setDiffCallback(object : DiffUtil.ItemCallback<CommonAddContactsInfo>() {

            // Every old and new pair counts as the same item, so whether a row is redrawn rests on
            // areContentsTheSame alone.
            override fun areItemsTheSame(
                oldItem: CommonAddContactsInfo,
                newItem: CommonAddContactsInfo
            ): Boolean {
                return true
            }

            override fun areContentsTheSame(
                oldItem: CommonAddContactsInfo,
                newItem: CommonAddContactsInfo
            ): Boolean {
                // Groups differ when their ids or contact list sizes differ; equal-sized lists are
                // then compared pair by pair at the same index, so a reordering also counts as a
                // change.
                if (oldItem.id != newItem.id) {
                    return false
                }
                if (oldItem.contactsList.size != newItem.contactsList.size) {
                    return false
                }
                for ((i, old) in oldItem.contactsList.withIndex()) {
                    if (!CommunicationDiff.areContentsSame(old, newItem.contactsList[i])) {
                        return false
                    }
                }
                return true
            }
        })
    }

    override fun convert(holder: BaseViewHolder, item: CommonAddContactsInfo) {
        // The heading number is position plus one, so the third row reads 联系人3.
        holder.setText(R.id.tv_name, "联系人${holder.adapterPosition + 1}")
        val tvDelete: View = holder.getView<AppCompatTextView>(R.id.tv_delete).apply {
            // The first group and any group that already has an id hide the delete button while
            // keeping its space in the layout.
            visibility = if (holder.adapterPosition == 0 || item.id != null) {
                View.INVISIBLE
            } else {
                View.VISIBLE
            }
        }
        // A new listener is set on every bind and holds this holder, so the removal reads the
        // holder's position at tap time.
        tvDelete.setOnClickListener(DeleteClickListener(tvDelete, 300, holder, this))
        holder.getView<RecyclerView>(R.id.rv_list).apply {
            // A recycled row already has a nested adapter and only gets its data replaced through
            // a diff, so the layout manager and spacing decoration are added once per view and do
            // not stack on rebinding.
            if (adapter == null) {
                layoutManager = LinearLayoutManager(context)
                addItemDecoration(
                    LinearSpaceItemDecoration(
                        ScreenUtil.dpToPx(
                            context, 0f
                        ),
                        ScreenUtil.dpToPx(context, 1f),
                        0f
                    )
                )
                adapter = CommonUserInfoAdapter(item.contactsList)
            } else {
                (adapter as? CommonUserInfoAdapter)?.setDiffNewData(item.contactsList)
            }
        }
    }

    private class DeleteClickListener(
        private val targetView: View,
        private val interval: Long,
        private val holder: BaseViewHolder,
        private val adapter: CommonAddContactsAdapter
    ) : View.OnClickListener {

        override fun onClick(v: View) {
            val currentClickTime = System.currentTimeMillis()
            val lastClickTime = targetView.getClickTime()
            val elapsedTime = currentClickTime - lastClickTime
            // With an interval of 300, a tap at 1200 after an accepted tap at 1000 is dropped;
            // Checkable views are never throttled.
            val isFastDoubleClick = elapsedTime <= interval
            if (isFastDoubleClick && targetView !is Checkable) {
                return
            }
            // Only accepted taps update the stored time, so the window restarts from the last
            // handled tap.
            targetView.setClickTime(currentClickTime)
            (targetView as AppCompatTextView).apply {
                KeyboardUtil.hideKeyboard(holder.itemView)
                // Removing from data and then notifying the same position keeps the list and the
                // RecyclerView in step.
                adapter.data.removeAt(holder.adapterPosition)
                adapter.notifyItemRemoved(holder.adapterPosition)
            }
        }
    }
}
