/*
 * Lists seat users, each with its name initial, nickname, phone, role and a checkbox that mirrors
 * is_check. When the box changes to a new value, the item is updated first and then
 * checkedChangeListener is told, along with a callback that unchecks both the box and the item.
 * Tapping anywhere on the row flips the checkbox, so it goes through the same path.
 */
package com.tortevik.wcy.company.adapter

import androidx.appcompat.widget.AppCompatCheckBox
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tortevik.module_common.ktx.orDefault as safeText
import com.tortevik.wcy.R
import com.tortevik.wcy.company.data.entity.SeatsUser

/**
 * 分配坐席adapter
 */
class AllocationOfSeatsAdapter(layoutResId: Int, data: MutableList<SeatsUser>?) :
    BaseQuickAdapter<SeatsUser, BaseViewHolder>(layoutResId, data){

    /**
     * Receives this adapter, the new checked state and a revert callback that sets the box and
     * is_check back to false.
     */
    var checkedChangeListener : ((AllocationOfSeatsAdapter, Boolean, () -> Unit) -> Unit)? = null
    override fun convert(holder: BaseViewHolder, item: SeatsUser) {
        holder.setText(R.id.tv_name, item.user_nickname?.take(1))
            .setText(R.id.tv_user_name, item.user_nickname?.safeText())
            .setText(R.id.tv_phone, item.mobile?.safeText())
            .setText(R.id.tv_rolename, item.role_name?.safeText())


        val cb = holder.getView<AppCompatCheckBox>(R.id.cb_dialing_seat)

        cb.setOnCheckedChangeListener { buttonView, isChecked ->

            if(item.is_check == isChecked){
                return@setOnCheckedChangeListener
            }

            item.is_check = isChecked

             checkedChangeListener?.invoke(this, isChecked) {
                buttonView.isChecked = false
                item.is_check = false
            }

        }
        // This runs after the listener is set, but it matches item.is_check, so rebinding a
        // recycled row never notifies checkedChangeListener.
        cb.isChecked = item.is_check
        holder.itemView.setOnClickListener {
            it.findViewById<AppCompatCheckBox>(R.id.cb_dialing_seat).isChecked = !item.is_check
        }

    }

    val seatList: MutableList<SeatsUser>
        get() = data
}
