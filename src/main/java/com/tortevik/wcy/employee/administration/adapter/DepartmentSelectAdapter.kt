/*
 * Binds each Children row to "name(personnel_num)" plus a checkbox image that reflects isCheck.
 */
package com.tortevik.wcy.employee.administration.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tortevik.wcy.R
import com.tortevik.wcy.employee.administration.data.entity.Children

class DepartmentSelectAdapter(layoutResId: Int, data: MutableList<Children>)
    : BaseQuickAdapter<Children, BaseViewHolder>(layoutResId, data) {
    override fun convert(holder: BaseViewHolder, item: Children) {
        holder.setText(R.id.name,item.name + "(" + item.personnel_num + ")")
        // Both branches set the image, so a recycled row never keeps the last item's check state;
        // changing isCheck needs a rebind to show.
        if (item.isCheck) holder.getView<ImageView>(R.id.checkBox).setImageResource(R.drawable.checkbox_selected)
        else holder.getView<ImageView>(R.id.checkBox).setImageResource(R.drawable.checkbox_normal)

    }
}
