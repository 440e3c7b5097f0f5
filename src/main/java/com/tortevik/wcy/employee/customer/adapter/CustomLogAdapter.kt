/*
 * Binds each call-log entry into layout_for_custom_log, including colour tags in a FlowLayout and
 * a nested RecyclerView of proposals. Each bind builds a fresh CustomLogProposalAdapter over the
 * entry's proposalList. A tap on a proposal's delete icon is turned into that proposal's id and
 * handed to proposalClickListener, which the hosting screen sets. Text fields fall back to the
 * text_null string when empty.
 */
package com.tortevik.wcy.employee.customer.adapter

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tortevik.module_common.ktx.addTagCheckBoxes
import com.tortevik.module_common.ktx.isEmptyString
import com.tortevik.module_common.widget.FlowLayout
import com.tortevik.wcy.R
import com.tortevik.wcy.employee.customer.data.entity.CustomLog
import app.call.CallState
import app.util.CollectionUtil

class CustomLogAdapter(data: MutableList<CustomLog.CustomCallDetail>) :
    BaseQuickAdapter<CustomLog.CustomCallDetail, BaseViewHolder>(
        R.layout.layout_for_custom_log,
        data
    ) {

    /**
     * Receives the id of the proposal whose iv_del view was tapped; while it is null, those taps
     * do nothing.
     */
    var proposalClickListener: ((Int) -> Unit)? = null

    override fun convert(holder: BaseViewHolder, item: CustomLog.CustomCallDetail) {

        // The call marker is shown only when CallState.isCompanyAccount is true.
        holder.setGone(R.id.tv_log_is_call, !CallState.isCompanyAccount)

        holder.setGone(R.id.fl_custom_label, CollectionUtil.isCollectionEmpty(item.custom_colour_name))

        // Old tags are removed before new ones are added, because a recycled holder still has the
        // previous entry's children in the FlowLayout. When the tag list is empty the layout is
        // only hidden, which keeps any stale children out of sight.
        if (CollectionUtil.isCollectionNotEmpty(item.custom_colour_name)) {
            holder.getView<FlowLayout>(R.id.fl_custom_label).removeAllViews()
            holder.getView<FlowLayout>(R.id.fl_custom_label)
                .addTagCheckBoxes(item.custom_colour_name, true, {})
        }

        val nullStr = context.getString(R.string.text_null)
        holder.apply {
            setText(R.id.call_time, if (isEmptyString(item.createTime)) nullStr else item.createTime)
            setText(R.id.tv_status, if (isEmptyString(item.customStatusName)) nullStr else item.customStatusName)
            setText(R.id.tv_grade, if (isEmptyString(item.customGradeName)) nullStr else item.customGradeName)
            setText(R.id.tv_mark, if (isEmptyString(item.remarks)) nullStr else item.remarks)
            setText(R.id.tv_name, if (isEmptyString(item.userNickname)) nullStr else item.userNickname)

            // The hint and the list are both hidden when proposalList is empty, but the nested
            // adapter below is still created, with no rows.
            setGone(R.id.tv_suggest_hint, CollectionUtil.isCollectionEmpty(item.proposalList))
            setGone(R.id.rv_suggestion, CollectionUtil.isCollectionEmpty(item.proposalList))
            val proposal = getView<RecyclerView>(R.id.rv_suggestion)
            // A new layout manager and adapter are assigned on every bind, so the nested list
            // always reflects the current item rather than the one a recycled holder last showed.
            proposal.layoutManager = LinearLayoutManager(proposal.context)
            val proposalAdapter = CustomLogProposalAdapter(item.proposalList).apply {
                addChildClickViewIds(R.id.iv_del)
                // position is an index into the nested adapter, which was built from this same
                // item.proposalList, so it picks the matching proposal id; the lambda captures the
                // item of this bind.
                setOnItemChildClickListener { _, view, position ->
                    if (view.id == R.id.iv_del) {
                        proposalClickListener?.invoke(item.proposalList[position].id)
                    }
                }
            }
            proposal.adapter = proposalAdapter
            proposal.isNestedScrollingEnabled = false
        }
    }
}
