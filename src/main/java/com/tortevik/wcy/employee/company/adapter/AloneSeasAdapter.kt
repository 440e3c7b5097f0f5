/*
 * Binds each SeaEntity's name into tv_name, using a row layout chosen by the caller.
 */
package com.tortevik.wcy.employee.company.adapter

import android.text.TextUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tortevik.wcy.R
import com.tortevik.wcy.employee.company.data.entity.SeaEntity

class AloneSeasAdapter(layoutResId: Int, data : MutableList<SeaEntity>?)
    : BaseQuickAdapter<SeaEntity, BaseViewHolder>(layoutResId, data){

    override fun convert(holder: BaseViewHolder, item: SeaEntity) {
        // A null or empty name shows the text_null string, so a recycled row never keeps an
        // earlier item's name.
        if (!TextUtils.isEmpty(item.name)) holder.setText(R.id.tv_name, item.name)
        else holder.setText(R.id.tv_name, context.getString(R.string.text_null))
    }
}
