/*
 * Binds clue rows from item_clue: each row shows a name, a full or masked mobile number, a call
 * count, one of three contact-state views chosen by callStatus, and a phone-state tag. The diff
 * callback compares every field that convert reads, so a row is rebound whenever any of them
 * changes.
 */
package com.tortevik.wcy.employee.clue.adapter

import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tortevik.module_common.helper.PhoneStateTagHelper
import com.tortevik.module_common.ktx.maskSensitive
import com.tortevik.wcy.R
import com.tortevik.wcy.employee.clue.data.entity.Clue

class ClueAdapter(data :MutableList<Clue.ClueList>) :
        BaseQuickAdapter<Clue.ClueList, BaseViewHolder>(R.layout.item_clue, data){

    init {
        setDiffCallback(object :DiffUtil.ItemCallback<Clue.ClueList>(){
            // Every old and new pair counts as the same item, so areContentsTheSame alone decides
            // whether a row is rebound in place.
            override fun areItemsTheSame(oldItem: Clue.ClueList, newItem: Clue.ClueList): Boolean {
                return true
            }

            override fun areContentsTheSame(oldItem: Clue.ClueList, newItem: Clue.ClueList): Boolean {
                return oldItem.id == newItem.id &&
                     oldItem.customName == newItem.customName &&
                     oldItem.show_status == newItem.show_status &&
                     oldItem.mobile == newItem.mobile &&
                     oldItem.callNumber == newItem.callNumber &&
                     oldItem.callStatus == newItem.callStatus&&
                        oldItem.phone_state==newItem.phone_state
            }
        })
    }
    override fun convert(holder: BaseViewHolder, item: Clue.ClueList) {
        // show_status 为 0 时显示完整号码，否则显示脱敏号码
        val displayMobile = if(item.show_status.toString() == "0") {
            item.mobile // 显示完整号码
        } else {
            item.mobile.maskSensitive() // 显示脱敏号码
        }
        holder.setText(R.id.tv_mobile,displayMobile)
        holder.setText(R.id.tv_name,item.customName)
        //（）里面显示的数字：callNumber>0 时显示（次数），等于0或小于0就显示空
        if(item.callNumber.toInt() > 0){
            holder.setText(R.id.text_go_phone,"\uFF08" + (item.callNumber) + "\uFF09")
        }else{
            holder.setText(R.id.text_go_phone,"")
        }
        //callStatus=1 或者 callStatus=2 时隐藏
        holder.setGone(R.id.text_contact,item.callStatus == 1 || item.callStatus == 2)
        //callStatus=0 或者 callStatus=2 时隐藏
        holder.setGone(R.id.text_go_contact,item.callStatus == 0 || item.callStatus == 2)
        //callStatus=0 或者 callStatus=1 时隐藏
        holder.setGone(R.id.text_status,item.callStatus == 0 || item.callStatus == 1)
        // 显示电话状态标签
        val textAddress = holder.getView<TextView>(R.id.text_address)
        PhoneStateTagHelper.showPhoneStateTag(textAddress, item.phone_state.toInt())

    }

}
