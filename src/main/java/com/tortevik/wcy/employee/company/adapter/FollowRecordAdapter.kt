/*
 * Renders follow-up records, each row with time, remarks, author, stage and next follow time, plus
 * a nested list of its proposals. On every bind convert builds a fresh FollowRecordProposalAdapter
 * over the record's proposal_list and routes its tv_history clicks to the listener given to
 * setProposalClickListener, passing the proposal id. The proposal section's visibility follows the
 * list size, and tv_connection's follows CallState's company-account check. Any exception during
 * binding is printed and the row stays partly bound.
 */
package com.tortevik.wcy.employee.company.adapter

import android.text.TextUtils
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.call.CallState
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tortevik.wcy.R
import com.tortevik.wcy.employee.company.data.entity.FollowRecord

class FollowRecordAdapter(layoutResId: Int, data : MutableList<FollowRecord>?)
    : BaseQuickAdapter<FollowRecord, BaseViewHolder>(layoutResId, data) {

    private var proposalClickListener: OnProposalClickListener? = null

    override fun convert(holder: BaseViewHolder, item: FollowRecord) {
        try {
            // Placeholder reused for every empty text field below.
            val str = context.getString(R.string.text_null)
            holder.setText(R.id.tv_time,
                if (!TextUtils.isEmpty(item.create_time)) item.create_time else str)
            holder.setText(R.id.tv_content,
                if (!TextUtils.isEmpty(item.remarks)) item.remarks else str)

            holder.setText(R.id.tv_name,
                if (!TextUtils.isEmpty(item.user_nickname)) item.user_nickname else str)
            holder.setText(R.id.tv_stage,
                if (!TextUtils.isEmpty(item.stage_name)) item.stage_name else str)
            holder.setText(R.id.tv_next_follow_time,
                if (!TextUtils.isEmpty(item.next_follow_time)) item.next_follow_time else str)


            val mNumber = item.proposal_list?.size ?: 0
            // A null or empty proposal list hides both the title and the nested list;
            // setGone(false) shows them again on rows recycled from such a record.
            if (mNumber > 0) {
                holder.setGone(R.id.tv_proposal_title, false)
                holder.setGone(R.id.rv_list, false)
            }else {
                holder.setGone(R.id.tv_proposal_title, true)
                holder.setGone(R.id.rv_list, true)
            }

            if (CallState.instance.isCompanyAccount()) {
                holder.setGone(R.id.tv_connection, false)
            }else {
                holder.setGone(R.id.tv_connection, true)
            }

            //创建一个适配器
            val proposalAdapter = FollowRecordProposalAdapter(R.layout.item_proposal_item, item.proposal_list)

            val rvList = holder.getView<RecyclerView>(R.id.rv_list)
            rvList.layoutManager = LinearLayoutManager(context)
            rvList.adapter = proposalAdapter
            proposalAdapter.addChildClickViewIds(R.id.tv_history)
            proposalAdapter.setOnItemChildClickListener { adapter, view, position ->
                if (view.id == R.id.tv_history) {
                    // setProposalClickListener must have been called before any tv_history click
                    // arrives here. The id is read from the record captured in this bind, so
                    // position indexes the same proposal_list the nested adapter shows.
                    proposalClickListener!!.onProposalClick(item.proposal_list!![position].id)
                }
            }
            //禁止嵌套滚动
            rvList.isNestedScrollingEnabled = false
        }catch (e: Exception) {
            e.printStackTrace()
        }

    }


    fun setProposalClickListener(l: OnProposalClickListener) {
        proposalClickListener = l
    }


    interface OnProposalClickListener {
        fun onProposalClick(id: Int)
    }
}
