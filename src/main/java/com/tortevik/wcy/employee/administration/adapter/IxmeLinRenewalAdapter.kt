/*
 * Binds each PersonnelVoice to a row with the nickname and the package name, plus the remaining
 * minutes when known.
 */
package com.tortevik.wcy.employee.administration.adapter

import android.text.TextUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tortevik.wcy.R
import com.tortevik.wcy.employee.administration.data.entity.PersonnelVoice

class IxmeLinRenewalAdapter(layoutResId: Int, data: MutableList<PersonnelVoice>)
    : BaseQuickAdapter<PersonnelVoice, BaseViewHolder>(layoutResId, data) {
    override fun convert(holder: BaseViewHolder, item: PersonnelVoice) {
        if (!TextUtils.isEmpty(item.user_nickname)) holder.setText(R.id.name,item.user_nickname)
        val voiceName = if (!TextUtils.isEmpty(item.voice_name)) item.voice_name else ""
        // min "30" with package "X" shows "X（剩30分钟）". An empty min shows the package name alone,
        // and both empty show nothing.
        holder.setText(R.id.tvTime,if (!TextUtils.isEmpty(item.min)) voiceName+"（剩"+item.min+"分钟）" else voiceName)

    }
}
