/*
 * Binds Staff rows for a multi-select list: the nickname, the mobile number with the role name, an
 * initial badge and a check icon.
 */
package com.tortevik.wcy.employee.customer.adapter

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tortevik.wcy.R
import com.tortevik.wcy.employee.customer.data.entity.Staff

class StaffListAdapter(layoutResId: Int, data: MutableList<Staff>?) : BaseQuickAdapter<Staff, BaseViewHolder>(layoutResId, data) {

    override fun convert(baseViewHolder: BaseViewHolder, item: Staff) {
        try {
            baseViewHolder.setText(R.id.tv_name, item.user_nickname)
            baseViewHolder.setText(
                R.id.tv_content,
                item.mobile + "   " + item.role_name
            )
            // The badge takes the nickname's first character, so "Lee" gives "L"; an empty
            // nickname skips this step so that [0] cannot throw.
            if (item.user_nickname.isNotEmpty()) {
                baseViewHolder.setText(
                    R.id.tv_label,
                    item.user_nickname[0].toString()
                )
            }
            // The icon is set in both branches, so a reused row never keeps the previous staff's
            // check state.
            if (item.isCheck) {
                baseViewHolder.getView<ImageView>(androidx.appcompat.R.id.checkbox)
                    .setImageResource(R.drawable.icon_duoxuan_yes)
            } else {
                baseViewHolder.getView<ImageView>(androidx.appcompat.R.id.checkbox)
                    .setImageResource(R.drawable.icon_duoxuan_write)
            }
        } catch (e: Exception) {
            // Binding errors are printed and swallowed, so one bad row does not stop the list.
            e.printStackTrace()
        }

    }
}
