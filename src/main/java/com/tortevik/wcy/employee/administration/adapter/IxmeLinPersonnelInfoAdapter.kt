/*
 * Binds each IxmeLinPersonnelInfo to a row with its package name, a validity date and its free
 * minutes.
 */
package com.tortevik.wcy.employee.administration.adapter

import android.text.TextUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tortevik.wcy.R
import com.tortevik.wcy.employee.administration.data.entity.IxmeLinPersonnelInfo
import app.util.DateFormatter

class IxmeLinPersonnelInfoAdapter(layoutResId: Int, data: MutableList<IxmeLinPersonnelInfo>)
    : BaseQuickAdapter<IxmeLinPersonnelInfo, BaseViewHolder>(layoutResId, data) {
    override fun convert(holder: BaseViewHolder, item: IxmeLinPersonnelInfo) {
        if (!TextUtils.isEmpty(item.voice_name)) holder.setText(R.id.tvPackageName,item.voice_name)
        if (!TextUtils.isEmpty(item.valid_time.toString()))
            // valid_time is multiplied by 1000, so it is treated as seconds and turned into
            // milliseconds before formatting as yyyy/MM/dd.
            holder.setText(R.id.tvTime,DateFormatter.formatMillis(item.valid_time*1000, "yyyy/MM/dd"))
        if (!TextUtils.isEmpty(item.free_min.toString())) holder.setText(R.id.tvNum,item.free_min.toString())
    }
}
