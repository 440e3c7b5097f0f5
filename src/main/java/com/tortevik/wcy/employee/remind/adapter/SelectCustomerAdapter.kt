/*
 * Binds customer rows for a pick list. Each row shows the name, the status and grade names, a logo
 * chosen by customer type, and a check icon and background chosen by isCheck. tabContainer is
 * hidden on every row.
 */
package com.tortevik.wcy.employee.remind.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tortevik.wcy.R
import com.tortevik.wcy.employee.company.data.entity.CustomerBean

class SelectCustomerAdapter(layoutResId: Int, data: MutableList<CustomerBean>?) : BaseQuickAdapter<CustomerBean, BaseViewHolder>(layoutResId, data){
    public override fun convert(holder: BaseViewHolder, item: CustomerBean) {
        // Any exception while binding is caught and printed, so the row keeps whatever was set
        // before the failing step.
        try {
            holder.setText(R.id.company,item.customer_name)
            holder.setText(R.id.post,"${item.custom_status_name}   ${item.custom_grade_name}")
            holder.setGone(R.id.tabContainer,true)
            // A custom_type of 1 selects logo_p, and null or any other value selects logo.
            if(null!=item.custom_type&&item.custom_type==1){
                holder.setImageResource(R.id.iv_logo,R.drawable.logo_p)
            }else{
                holder.setImageResource(R.id.iv_logo,R.drawable.logo)
            }
            // Checked rows get check_blue on color_F4F4F4, and unchecked rows get check_white on
            // color_EAF7F8.
            if (item.isCheck){
                holder.getView<ImageView>(R.id.checkbox).setImageResource(R.drawable.check_blue)
                holder.setBackgroundColor(R.id.item_layout,context.resources.getColor(R.color.color_F4F4F4))
            }else{
                holder.getView<ImageView>(R.id.checkbox).setImageResource(R.drawable.check_white)
                holder.setBackgroundColor(R.id.item_layout,context.resources.getColor(R.color.color_EAF7F8))
            }
        }catch (e:Exception){
            e.printStackTrace()
        }
    }
}
