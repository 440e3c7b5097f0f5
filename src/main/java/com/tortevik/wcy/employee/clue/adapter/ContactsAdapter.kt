/*
 * Shows a clue's contacts. Each card has an avatar character, the name, a grouped mobile number, a
 * call button controlled by mode, and a nested list of extra fields. buildContactsInfoList chooses
 * those fields from the contact_fields configuration in LabelUtil, keeping only those whose
 * is_look is 1. The nested list is created on a holder's first bind and diffed with fresh rows on
 * later binds.
 */
package com.tortevik.wcy.employee.clue.adapter

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tortevik.module_common.ktx.isEmptyString
import com.tortevik.module_common.ktx.isNotEmptyString
import com.tortevik.module_common.widget.LinearSpaceItemDecoration
import com.tortevik.module_data.call.ContactsInfo
import com.tortevik.wcy.R
import com.tortevik.wcy.employee.clue.data.entity.ClientClueDetailContactsInfo
import app.util.CollectionUtil
import app.util.ScreenUtil

/**
 * 联系人Adapter
 */
class ContactsAdapter(data: MutableList<ClientClueDetailContactsInfo>)
    : BaseQuickAdapter<ClientClueDetailContactsInfo, BaseViewHolder>(R.layout.item_contacts, data) {

    /**
     * Only the value 2 shows the call button. The diff callback does not compare mode, so changing
     * it while items are on screen needs a full rebind before visible cards update.
     */
    var mode = 0

    init {
        setDiffCallback(object : DiffUtil.ItemCallback<ClientClueDetailContactsInfo>() {
            // Every pair counts as the same item, so only the content check decides whether a card
            // is rebound.
            override fun areItemsTheSame(oldItem: ClientClueDetailContactsInfo, newItem: ClientClueDetailContactsInfo): Boolean = true
            override fun areContentsTheSame(oldItem: ClientClueDetailContactsInfo, newItem: ClientClueDetailContactsInfo): Boolean {
                return oldItem.id == newItem.id && oldItem.contact_mobile == newItem.contact_mobile &&
                    oldItem.contact_name == newItem.contact_name && oldItem.contact_position == newItem.contact_position &&
                    oldItem.contact_wechat == newItem.contact_wechat && oldItem.contact_email == newItem.contact_email &&
                    oldItem.call_number == newItem.call_number && oldItem.show_status == newItem.show_status
            }
        })
    }

    override fun convert(holder: BaseViewHolder, item: ClientClueDetailContactsInfo) {
        // The avatar text is the first character of contact_name, so "张三" gives "张". An empty name
        // falls back to "客".
        holder.setText(R.id.tv_text, if (isNotEmptyString(item.contact_name)) item.contact_name?.substring(0, 1) else "客")
        holder.setText(R.id.tv_name, item.contact_name)
        
        // 格式化手机号：3-4-剩余
        holder.setText(R.id.tv_mobile, formatPhone(item.contact_mobile))
        
        // 拨打电话按钮仅在 mode=2 时显示
        holder.setGone(R.id.btn_call, mode != 2)
        
        // 联系人信息列表
        val rv = holder.getView<RecyclerView>(R.id.content_list)
        // The layout manager, spacing and adapter are attached only on a holder's first bind.
        // Repeating addItemDecoration on recycled holders would add the spacing again.
        if (rv.adapter == null) {
            rv.layoutManager = LinearLayoutManager(holder.itemView.context)
            // 设置间距
            val topSpace = ScreenUtil.dpToPx(rv.context, 10f)
            val gap = ScreenUtil.dpToPx(rv.context, 12f)
            val sideMargin = ScreenUtil.dpToPx(rv.context, 0f)
            rv.addItemDecoration(LinearSpaceItemDecoration(topSpace, gap, sideMargin))
            rv.adapter = ContactsItemAdapter(buildContactsInfoList(item))
        } else {
            (rv.adapter as? ContactsItemAdapter)?.setDiffNewData(buildContactsInfoList(item))
        }
    }

    /**
     * 格式化电话号码：3-4-剩余
     */
    fun formatPhone(phone: String?): String {
        if (isEmptyString(phone)) return ""
        // The explicit null test lets Kotlin smart-cast phone to a non-null String for the length
        // checks below.
        if (phone == null) return ""
        
        // Numbers shorter than 4 characters come back unchanged, so "123" stays "123".
        if (phone.length < 4) return phone
        
        val sb = StringBuilder()
        sb.append(phone.substring(0, 3))
        sb.append(" ")
        
        // With 8 or more characters the result is 3-4-rest, so "13812345678" becomes "138 1234
        // 5678". With 4 to 7 characters only the first break is added, so "1234567" becomes "123
        // 4567".
        if (phone.length >= 8) {
            sb.append(phone.substring(3, 7))
            sb.append(" ")
            sb.append(phone.substring(7))
        } else {
            sb.append(phone.substring(3))
        }
        
        return sb.toString()
    }

    /**
     * 构建联系人信息列表
     */
    fun buildContactsInfoList(info: ClientClueDetailContactsInfo): MutableList<ContactsInfo> {
        val list = mutableListOf<ContactsInfo>()
        
        // When this configuration is null or has no contact_fields, the method returns an empty
        // list and the card shows no extra rows.
        val communicationBean = com.tortevik.module_common.utils.LabelUtil.getCommunicationData3()
        
        if (communicationBean != null) {
            // 遍历 contact_fields，只保留 is_look 为 1 的字段
            if (!CollectionUtil.isCollectionEmpty(communicationBean.contact_fields)) {
                // Rows follow the order of contact_fields.
                for (communication in communicationBean.contact_fields) {
                    if (communication.is_look == 1) {
                        val item = ContactsInfo().apply {
                            this.field_short = communication.field_short
                            this.name = communication.field_name
                            this.field_type = communication.field_type
                            this.is_look = communication.is_look
                        }
                        
                        // 根据 field_short 取值
                        when (communication.field_short) {
                            "contact_name" -> {
                                item.value = info.contact_name ?: ""
                            }
                            "contact_mobile" -> {
                                item.value = info.contact_mobile
                            }
                            "contact_position" -> {
                                item.value = info.contact_position ?: ""
                            }
                            "contact_wechat" -> {
                                item.value = info.contact_wechat ?: ""
                            }
                            "contact_email" -> {
                                item.value = info.contact_email ?: ""
                            }
                            else -> {
                            }
                        }
                        
                        list.add(item)
                    }
                }
            }
        }
        
        return list
    }
}
