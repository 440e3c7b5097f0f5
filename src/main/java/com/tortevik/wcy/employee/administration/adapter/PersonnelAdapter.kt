/*
 * Binds each Personnel to a row: nickname, "mobile  role", an auth label, and an icon whose look
 * depends on user_status.
 */
package com.tortevik.wcy.employee.administration.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tortevik.wcy.R
import com.tortevik.wcy.employee.administration.data.entity.Personnel

class PersonnelAdapter(layoutResId: Int, data: MutableList<Personnel>)
    : BaseQuickAdapter<Personnel, BaseViewHolder>(layoutResId, data) {
    override fun convert(holder: BaseViewHolder, item: Personnel) {
        holder.setText(R.id.name,item.user_nickname)
        // Joined with no empty checks, unlike the IxmeLin staff adapters.
        holder.setText(R.id.uid,item.mobile +"  "+ item.role_name)
        // Only auth_status 0 counts as unverified; any other value shows the verified text.
        holder.setText(R.id.authentication,if (item.auth_status==0) "未认证" else "已验证")
        // 认证图标背景
        holder.setBackgroundResource(R.id.authentication,if (item.auth_status==0) R.drawable.label_red else R.drawable.label_green)
        // user_status 0 gets the activation-status background with blank text. Other values get
        // the gradient avatar with the nickname's first letter. An empty nickname leaves the icon
        // text as last bound.
        if (item.user_status==0) {
            holder.setBackgroundResource(R.id.icon,R.drawable.package_activation_status_icon_bg)
            holder.setText(R.id.icon,"")
        } else {
            holder.setBackgroundResource(R.id.icon,R.drawable.avatar_gradient_icon_bg)
            if (item.user_nickname.count() > 0)
                holder.setText(R.id.icon, item.user_nickname[0].toString())
        }
    }
}
