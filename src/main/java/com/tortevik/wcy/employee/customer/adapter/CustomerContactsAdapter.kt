/*
 * Binds each customer contact into layout_for_customer_contacts. A row shows a call count, a name
 * and position taken from the contact's info list, a nested list of that contact's details and a
 * last-contact date. Clicks and long clicks on a detail whose field is contact_mobile go to the
 * ContactActionListener given to setListener. They carry the outer row's adapter position, not the
 * detail's index. A listener has to be set before such a tap reaches the handlers.
 */
package com.tortevik.wcy.employee.customer.adapter

import android.text.TextUtils
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tortevik.module_data.call.ContactsInfo
import com.tortevik.wcy.R
import com.tortevik.wcy.employee.customer.data.entity.Customer_contacts
import app.util.DateUtil
import app.util.ResourceUtil

/**
 * 联系人
 */
class CustomerContactsAdapter(data: MutableList<Customer_contacts>) :
    BaseQuickAdapter<Customer_contacts, BaseViewHolder>(R.layout.layout_for_customer_contacts, data) {

    private var listener: ContactActionListener? = null

    /**
     * Callback for taps on a contact's mobile detail; both methods receive the position of the
     * outer contact row.
     */
    interface ContactActionListener {
        fun onClick(position: Int)

        fun onLongClick(position: Int)
    }

    fun setListener(listener: ContactActionListener) {
        this.listener = listener
    }

    override fun convert(holder: BaseViewHolder, item: Customer_contacts) {

        holder.setText(R.id.call_timers_text, item.call_number.toString())

        val nullStr = context.getString(R.string.text_null)
        // Both views get the placeholder first, so a contact whose info has no contact_name or
        // contact_position entry still shows text_null instead of a recycled value. A matching
        // entry overwrites the placeholder, and if several entries match, the last one wins.
        holder.setText(R.id.tv_name, nullStr)
        holder.setText(R.id.tv_position, nullStr)
        for (i in item.info!!) {
            if (i.field_short.equals("contact_name")) {
                if (TextUtils.isEmpty(i.value)) {
                    holder.setText(R.id.tv_name, ResourceUtil.getString2(R.string.text_null))
                } else {
                    holder.setText(R.id.tv_name, i.value)
                }
            }
            if (i.field_short.equals("contact_position")) {
                if (TextUtils.isEmpty(i.value)) {
                    holder.setText(R.id.tv_position, ResourceUtil.getString2(R.string.text_null))
                } else {
                    holder.setText(R.id.tv_position, i.value)
                }
            }
        }

        val recyclerViewInfo = holder.getView<RecyclerView>(R.id.recyclerViewInfo)
        recyclerViewInfo.layoutManager = LinearLayoutManager(context)
        // The nested adapter is built from getCustomerInfoData over the same info list and is
        // recreated on every bind.
        val adapterInfo = CustomerContactsInfoAdapter(
            R.layout.layout_for_customer_contacts_info,
            item.getCustomerInfoData(item.info!!) as MutableList<ContactsInfo>
        )
        recyclerViewInfo.adapter = adapterInfo
        adapterInfo.addChildClickViewIds(R.id.tv_info)
        adapterInfo.addChildLongClickViewIds(R.id.tv_info)
        // Returning true marks the long click as consumed, so the same press is not also delivered
        // as a normal click.
        adapterInfo.setOnItemChildLongClickListener { _, view, position ->
            if (view.id == R.id.tv_info) {
                if (item.info!![position].field_short.equals("contact_mobile")) {
                    // holder.adapterPosition, not the nested position, identifies which contact
                    // was pressed.
                    listener!!.onLongClick(holder.adapterPosition)
                }
            }
            true
        }
        adapterInfo.setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.tv_info) {
                if (item.info!![position].field_short.equals("contact_mobile")) {
                    listener!!.onClick(holder.adapterPosition)
                }
            }
        }
        // A null or zero update_time counts as never contacted. Any other value is treated as
        // seconds and multiplied by 1000 into milliseconds before formatting as yyyy-MM-dd.
        if (item.update_time == null || item.update_time == 0L) {
            holder.setText(
                R.id.tv_update_time,
                "最近联系：$nullStr"
            )
        } else {
            holder.setText(
                R.id.tv_update_time,
                "最近联系：" + item.update_time?.let {
                    DateUtil.formatTimestamp(it * 1000, "yyyy-MM-dd")
                }
            )
        }
    }
}
