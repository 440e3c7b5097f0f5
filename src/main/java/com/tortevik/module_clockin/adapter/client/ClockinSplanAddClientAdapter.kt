/*
 * Binds the editable rows of a visit plan being built. In mode 0 each row shows a client, address
 * and visit time; in mode 1 each row shows a route address and time. Only the last row shows the
 * add button, which appends an empty item and refreshes the whole list, and every row except the
 * last shows a delete control. validateItems checks the required fields of every row for the
 * current mode before submission.
 */
package com.tortevik.module_clockin.adapter.client

import android.text.TextUtils
import android.widget.Checkable
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tortevik.module_clockin.R
import com.tortevik.module_clockin.data.entity.CreateClockinSplanClientItem
import com.tortevik.module_common.ktx.getClickTime
import com.tortevik.module_common.ktx.setClickTime
import common.ktx.isEqual
import common.ktx.isNotEqual
import app.util.DateFormatter
import app.util.LogUtils

/**
 * 新建签到计划添加客户适配器
 */
class ClockinSplanAddClientAdapter(layoutResId: Int, list: MutableList<CreateClockinSplanClientItem>) :
    BaseQuickAdapter<CreateClockinSplanClientItem, BaseViewHolder>(layoutResId, list) {
    /**
     * 0 binds client rows and 1 binds route rows; any other value binds nothing. The setter only
     * stores the value, so rows on screen change only after the adapter refreshes them.
     */
    var mode = 0
        set(value) {
            field = value
        }
    /**
     * Is -1 for an empty list; with three items it is 2, so only the row at position 2 gets the
     * add button.
     */
    val lastIndex: Int get() = data.size - 1

    override fun convert(holder: BaseViewHolder, item: CreateClockinSplanClientItem) {
        when (mode) {
            0 -> bindClientItem(holder, item)
            1 -> bindRouteItem(holder, item)
        }

        LogUtils.logInfo("holder.adapterPosition======${holder.adapterPosition}")
        if (holder.adapterPosition.isEqual(lastIndex)) {
            val tvAddListener = holder.getView<TextView>(R.id.tv_add_client_listener)
            tvAddListener.text = "添加拜访" + if (mode == 0) "客户" else "路径"
            tvAddListener.setOnClickListener {
                val now = System.currentTimeMillis()
                // Clicks within 300 ms of the last recorded click on the same view are ignored,
                // unless the view is Checkable.
                if (now - it.getClickTime() > 300 || it is Checkable) {
                    it.setClickTime(now)
                    data.add(CreateClockinSplanClientItem())
                    LogUtils.logInfo("data.toString=====$data")
                    LogUtils.logInfo("mDataLastIndex====$lastIndex")
                    // A full refresh is needed because the old last row must rebind to hide its
                    // add button and show its delete control once it is no longer last.
                    notifyDataSetChanged()
                }
            }
        }
    }

    fun formatVisitTime(time: Long?): String {
        // The time is passed as seconds to formatSeconds; a null time shows an empty string.
        return if (time != null) DateFormatter.formatSeconds(time, "HH:mm") else ""
    }

    /**
     * 绑定线路页面Item
     */
    private fun bindRouteItem(holder: BaseViewHolder, item: CreateClockinSplanClientItem) {
        holder.setVisible(
            R.id.tv_add_client_delete,
            holder.adapterPosition.isNotEqual(data.size - 1)
        )
            .setGone(R.id.tv_add_client_listener, holder.adapterPosition.isNotEqual(lastIndex))
            .setText(R.id.tv_add_client_address_key, "地址" + (holder.adapterPosition + 1))
            .setText(R.id.tv_add_client_address_value, item.addr.toString())
            .setGone(R.id.clt_add_client_name_container, true)
            .setText(R.id.tv_add_client_time, formatVisitTime(item.visit_time).toString())
    }

    /**
     * 绑定客户页面Item
     */
    private fun bindClientItem(holder: BaseViewHolder, item: CreateClockinSplanClientItem) {
        holder.setGone(R.id.clt_add_client_name_container, false)
            .setVisible(
                R.id.tv_add_client_delete,
                holder.adapterPosition.isNotEqual(data.size - 1)
            )
            .setGone(R.id.tv_add_client_listener, holder.adapterPosition.isNotEqual(lastIndex))
            .setText(R.id.tv_add_client_name_key, "拜访的客户" + (holder.adapterPosition + 1))
            .setText(R.id.tv_add_client_name_value, item.client_name.toString())
            .setText(R.id.tv_add_client_address_value, item.addr.toString())
            .setText(R.id.tv_add_client_time, formatVisitTime(item.visit_time).toString())
            .setText(R.id.tv_add_client_address_key, "地址")
    }

    /**
     * 校验各项是否合法，不合法时调用 block
     */
    fun validateItems(block: () -> Unit): Boolean {
        // all stops at the first failing item: block runs once and the non-local return makes
        // validateItems return false; an empty list returns true. Mode 0 needs custom_id, addr and
        // visit_time all set, while mode 1 fails only when addr is empty and visit_time is null
        // together.
        return data.all {
            if (mode == 0 && (TextUtils.isEmpty(it.custom_id)
                        || TextUtils.isEmpty(it.addr)
                        || it.visit_time == null) || (mode == 1 && TextUtils.isEmpty(it.addr) && it.visit_time == null)
            ) {
                block.invoke()
                return false
            }
            true
        }
    }
}
