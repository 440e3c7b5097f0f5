/*
 * Binds a list of CluePhoneEntity records to rows of the clue_dialog_fragment_user_phone layout.
 * Each row shows the entry's custom name, its mobile number (in full or masked, depending on
 * show_status) and a state tag drawn by PhoneStateTagHelper. A DiffUtil callback set at
 * construction lets the base adapter diff old and new lists. It compares id plus exactly the
 * fields the row displays.
 */
package com.tortevik.wcy.employee.clue.adapter

import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tortevik.module_common.helper.PhoneStateTagHelper
import com.tortevik.module_common.ktx.maskSensitive
import com.tortevik.module_common.ktx.orDefault
import com.tortevik.wcy.R
import com.tortevik.wcy.employee.clue.data.entity.CluePhoneEntity

class NewClueDetailsAdapter(data: MutableList<CluePhoneEntity>) :
    BaseQuickAdapter<CluePhoneEntity, BaseViewHolder>(R.layout.clue_dialog_fragment_user_phone,
        data) {
    override fun convert(holder: BaseViewHolder, item: CluePhoneEntity) {
        holder.setText(R.id.tv_phone_type, item.custom_name.orDefault())
        // The comparison is done on the text form, so a show_status of 0 (as a number or as the
        // text "0") shows the full number, and any other value masks it.
        val phoneNumber = if (item.show_status.toString() == "0") {
            item.mobile.orDefault()
        } else {
            item.mobile.maskSensitive().orDefault()
        }
        holder.setText(
            R.id.tv_phone_number,

        phoneNumber)
        PhoneStateTagHelper.showPhoneStateTag(holder.getView<TextView>(R.id.tv_phone_state),item.phone_state)
    }

    init {
        this.setDiffCallback(
            object : DiffUtil.ItemCallback<CluePhoneEntity>() {
                override fun areItemsTheSame(
                    oldItem: CluePhoneEntity,
                    newItem: CluePhoneEntity,
                ): Boolean {
                    // 所有项都视为同一项，仅比较内容
                    return true;
                }

                override fun areContentsTheSame(
                    oldItem: CluePhoneEntity,
                    newItem: CluePhoneEntity,
                ): Boolean {
                    // Comparing every field that convert reads means any visible change triggers a
                    // rebind of that row.
                    return oldItem.id == newItem.id
                            &&   oldItem.custom_name ==newItem.custom_name
                            &&oldItem.show_status ==newItem.show_status
                            &&oldItem.mobile ==newItem.mobile
                            &&oldItem.phone_state ==newItem.phone_state
                }
            })
    }
}
