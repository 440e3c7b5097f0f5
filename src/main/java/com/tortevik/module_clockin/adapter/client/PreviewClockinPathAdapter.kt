/*
 * Shows a read-only preview of the planned visit path, one numbered row per stop with client name,
 * address and visit time.
 */
package com.tortevik.module_clockin.adapter.client

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tortevik.module_clockin.R
import com.tortevik.module_clockin.data.entity.CreateClockinSplanClientItem
import com.tortevik.module_common.ktx.orDefault as withDefault
import app.util.DateFormatter
import app.util.ResourceUtil

/**
 * 预览拜访路径适配器
 */
class PreviewClockinPathAdapter(
    layoutResId: Int, data: MutableList<CreateClockinSplanClientItem>
) : BaseQuickAdapter<CreateClockinSplanClientItem, BaseViewHolder>(layoutResId, data) {
    override fun convert(holder: BaseViewHolder, item: CreateClockinSplanClientItem) {
        // The index is the item's position plus one, so the first stop shows 1. Missing names and
        // addresses use withDefault, and a null visit time shows the empty-placeholder string
        // instead of a formatted date.
        holder.setText(R.id.tv_preview_path_index, (getItemPosition(item) + 1).toString())
            ?.setText(R.id.tv_preview_path_company_name, item.client_name.withDefault())
            ?.setText(R.id.tv_address_value, item.addr.withDefault())
            ?.setText(
                R.id.tv_time_value, if (item.visit_time == null) ResourceUtil.getString(
                    R.string.txt_is_empty_placeholder) else DateFormatter.formatSeconds(item.visit_time!!, "yyyy-MM-dd HH:mm")
            )
    }
}
