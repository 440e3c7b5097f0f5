/*
 * Binds each ModuleData to a row of the layout given at construction, setting its iconRes drawable
 * on iv_icon and its name on tv_name.
 */
package com.tortevik.wcy.common.main.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tortevik.module_data.message.ModuleData
import com.tortevik.wcy.R

class WorkbenchModuleAdapter(layoutResId: Int, list: MutableList<ModuleData>?) :
    BaseQuickAdapter<ModuleData, BaseViewHolder>(layoutResId, list) {
    override fun convert(holder: BaseViewHolder, item: ModuleData) {
        holder.setImageResource(R.id.iv_icon, item.iconRes)
            .setText(R.id.tv_name, item.name)
    }
}
