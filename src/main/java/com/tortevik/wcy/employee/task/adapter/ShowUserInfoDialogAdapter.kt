/*
 * Fills each row from one Field, putting field_name in tv_item and value in tv_res.
 */
package com.tortevik.wcy.employee.task.adapter

import android.text.TextUtils
import app.util.ResourceUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tortevik.wcy.R
import com.tortevik.wcy.employee.task.data.entity.Field

class ShowUserInfoDialogAdapter(layout: Int, data: MutableList<Field>) :
    BaseQuickAdapter<Field, BaseViewHolder>(layout, data) {
    override fun convert(holder: BaseViewHolder, item: Field) {
        // TextUtils.isEmpty treats both null and an empty string as empty, so either case shows
        // the none_null string resource instead of a blank cell.
        if(!TextUtils.isEmpty(item.field_name)) holder.setText(R.id.tv_item,item.field_name)  else holder.setText(R.id.tv_item, ResourceUtil.getString2(R.string.none_null))
        if(!TextUtils.isEmpty(item.value)) holder.setText(R.id.tv_res,item.value) else holder.setText(R.id.tv_res, ResourceUtil.getString2(R.string.none_null))
    }
}
