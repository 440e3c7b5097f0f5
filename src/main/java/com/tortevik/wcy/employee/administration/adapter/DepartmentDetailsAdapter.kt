/*
 * Binds each Children row to its name with personnel_num in brackets, e.g. "name(12)".
 */
package com.tortevik.wcy.employee.administration.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tortevik.wcy.R
import com.tortevik.wcy.employee.administration.data.entity.Children

class DepartmentDetailsAdapter(layoutResId: Int, data: MutableList<Children>)
    : BaseQuickAdapter<Children, BaseViewHolder>(layoutResId, data) {
    override fun convert(holder: BaseViewHolder, item: Children, ) {
        holder.setText(R.id.name,item.name + "(" + item.personnel_num + ")")
        // The moreIcon shows for any children value other than 0.
        if (item.children == 0) holder.setGone(R.id.moreIcon,true)
        else holder.setGone(R.id.moreIcon,false)
    }
}
