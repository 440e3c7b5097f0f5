/*
 * Binds a list that mixes department rows and user rows. The check icon follows isCheck.
 * Departments show a directory icon, chosen by isShrink, instead of the initial letter. User rows
 * take up space only when isShow is true.
 */
package com.tortevik.wcy.company.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import app.util.LogUtils
import app.util.ScreenUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tortevik.wcy.R
import com.tortevik.wcy.company.data.entity.UserItem

class CallDetailsSelectDeptValueAdapter(layoutResId: Int, data: MutableList<UserItem>?) :
    BaseQuickAdapter<UserItem, BaseViewHolder>(layoutResId, data) {

    private val viewMap = ArrayList<UserItem>()
    /**
     * take(1) is empty for an empty user_nickname. Department rows append a non-empty personnel_num
     * in brackets, e.g. "Sales(12)".
     */
    override fun convert(holder: BaseViewHolder, item: UserItem) {
        LogUtils.logInfo("item======"+item)
        holder.setImageResource(
            R.id.cv_cb,
            if (item.isCheck) R.drawable.ic_check else R.drawable.ic_unchecked
        )
            .setText(
                R.id.tv_alphabet,
                item.user_nickname.take(1)
            )
            .setText(R.id.tv_name, item.user_nickname+(if (item.isDept&& item.personnel_num.isNotEmpty()) "(" + item.personnel_num + ")" else "") )
            .setGone(R.id.tv_alphabet, item.isDept)
            .setGone(R.id.iv_directory,!item.isDept)
            .setImageResource(R.id.iv_directory,
                if(item.isShrink)R.drawable.ic_directory else R.drawable.ic_legend)
            val real = holder.getView<RelativeLayout>(R.id.real)
        val lp = real.layoutParams
        // Department rows always show at 50dp. User rows with isShow false become GONE and get a
        // 0x0 size, so collapsed users leave no gap.
        if (item.isShow|| item.isDept) {
            real.visibility = View.VISIBLE
            // 50dp is converted to pixels for the screen density.
            lp.height = ScreenUtil.dpToPx(context, 50F)
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT
        } else {
            real.visibility = View.GONE
            lp.height = 0
            lp.width = 0
        }
        // The params are assigned back so the view picks up the new size.
        real.layoutParams = lp

    }
}
