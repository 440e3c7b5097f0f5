/*
 * One search-result adapter serves two layouts. mType is fixed at construction and picks which set
 * of view ids convert fills, so the layoutId passed in must contain those ids.
 */
package com.tortevik.module_clockin.adapter.company

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tortevik.module_clockin.R
import com.tortevik.module_clockin.data.entity.ManagerSearchItem
import kotlin.text.orEmpty as orEmptyString

//客户外勤统计 搜索 客户 员工公用
class ManageClockinVisitStatisticsSearchAdapter(layoutId: Int, data: MutableList<ManagerSearchItem>?, val mType:String):
    BaseQuickAdapter<ManagerSearchItem, BaseViewHolder>(layoutId, data){

    override fun convert(holder: BaseViewHolder, item: ManagerSearchItem) {
        // When mType is "0" the row shows nickname, role and a text built from count with orEmpty.
        // Any other value binds custom_name, company_name and custom_addr to the customer layout's
        // ids.
        if (mType=="0") {
            holder.setText(R.id.tv_client_name, item.user_nickname.orEmptyString())
                .setText(R.id.tv_client_department, item.role_name.orEmptyString())
                .setText(R.id.tv_details, "近7天 外勤次数${item.count.orEmptyString()}")
        }else{

            holder.setText(R.id.tv_customer_name_value,item.custom_name.orEmptyString())
                .setText(R.id.tv_company_value, item.company_name.orEmptyString())
                .setText(R.id.tv_address_value, item.custom_addr.orEmptyString())

        }
    }
}
