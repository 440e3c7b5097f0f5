/*
 * Renders communication log entries as nested lists. convert hands each entry to
 * buildCommunicationList, which turns six of its fields into Communication rows, and those rows go
 * to an inner CommonUserInfoAdapter. The inner list is set up once per holder and afterwards only
 * receives new data, so a recycled holder keeps one layout manager, one decoration and one
 * adapter.
 */
package com.tortevik.wcy.employee.clue.adapter

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tortevik.module_common.adapter.CommonUserInfoAdapter
import com.tortevik.module_common.ktx.isEmptyString
import com.tortevik.module_common.widget.LinearSpaceItemDecoration
import com.tortevik.module_data.main.Communication
import com.tortevik.wcy.R
import com.tortevik.wcy.employee.clue.data.entity.ClientClueDetailConnectLogInfo
import app.util.ScreenUtil

/**
 * 沟通记录Adapter
 */
class CommunicationHistoryAdapter(data: MutableList<ClientClueDetailConnectLogInfo>)
    : BaseQuickAdapter<ClientClueDetailConnectLogInfo, BaseViewHolder>(R.layout.item_communication_history, data) {

    init {
        setDiffCallback(object : DiffUtil.ItemCallback<ClientClueDetailConnectLogInfo>() {
            // Every pair counts as the same item, so the content check below decides whether an
            // entry is rebound. It compares id plus the six displayed fields.
            override fun areItemsTheSame(oldItem: ClientClueDetailConnectLogInfo, newItem: ClientClueDetailConnectLogInfo): Boolean = true
            override fun areContentsTheSame(oldItem: ClientClueDetailConnectLogInfo, newItem: ClientClueDetailConnectLogInfo): Boolean {
                return oldItem.id == newItem.id && oldItem.user_nickname == newItem.user_nickname &&
                    oldItem.create_time == newItem.create_time && oldItem.custom_grade_name == newItem.custom_grade_name &&
                    oldItem.custom_status_name == newItem.custom_status_name && oldItem.custom_grade == newItem.custom_grade &&
                    oldItem.remarks == newItem.remarks
            }
        })
    }

    override fun convert(holder: BaseViewHolder, item: ClientClueDetailConnectLogInfo) {
        val rv = holder.getView<RecyclerView>(R.id.content_list)
        // A null adapter marks the first bind of this holder. Adding the decoration again on later
        // binds would stack extra spacing each time the holder is recycled.
        if (rv.adapter == null) {
            rv.layoutManager = LinearLayoutManager(holder.itemView.context)
            val topSpace = ScreenUtil.dpToPx(rv.context, 0f)
            val gap = ScreenUtil.dpToPx(rv.context, 1f)
            rv.addItemDecoration(LinearSpaceItemDecoration(topSpace, gap, 0f))
            rv.adapter = CommonUserInfoAdapter(buildCommunicationList(item), 1)
        } else {
            (rv.adapter as? CommonUserInfoAdapter)?.setDiffNewData(buildCommunicationList(item))
        }
    }

    /**
     * Builds six rows in a fixed order: adder, add time, customer grade, follow-up, communication
     * method and result. Each value comes from the info field named in its constructor call, and a
     * null or blank field shows "-". For example, remarks = null gives a result row with the value
     * "-".
     */
    fun buildCommunicationList(info: ClientClueDetailConnectLogInfo): MutableList<Communication> {
        val list = mutableListOf<Communication>()
        
        // 添加人
        list.add(Communication(0, "添加人", "user_nickname", 1, 0, "").apply {
            // The null test before isEmptyString is what lets the !! unwrap succeed.
            value = if (info.user_nickname == null || isEmptyString(info.user_nickname)) "-" else info.user_nickname!!
        })
        
        // 添加时间
        list.add(Communication(0, "添加时间", "create_time", 1, 0, "").apply {
            value = if (info.create_time == null || isEmptyString(info.create_time)) "-" else info.create_time!!
        })
        
        // 客户等级
        list.add(Communication(0, "客户等级", "custom_grade_name", 1, 0, "").apply {
            value = if (info.custom_grade_name == null || isEmptyString(info.custom_grade_name)) "-" else info.custom_grade_name!!
        })
        
        // 客户跟进
        list.add(Communication(0, "客户跟进", "custom_status_name", 1, 0, "").apply {
            value = if (info.custom_status_name == null || isEmptyString(info.custom_status_name)) "-" else info.custom_status_name!!
        })
        
        // 沟通方式
        list.add(Communication(0, "沟通方式", "custom_grade", 1, 0, "").apply {
            value = if (info.custom_grade == null || isEmptyString(info.custom_grade)) "-" else info.custom_grade!!
        })
        
        // 沟通结果
        list.add(Communication(0, "沟通结果", "remarks", 1, 0, "").apply {
            value = if (info.remarks == null || isEmptyString(info.remarks)) "-" else info.remarks!!
        })
        
        return list
    }
}
