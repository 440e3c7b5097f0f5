/*
 * Binds a PlanRoute into a history-list row: the more-options and field-work buttons are always
 * hidden, while the visit-record button and status icon follow the entity's check_status,
 * plan_status and visit_status codes. Tapping the visit-record button calls openRouteDetail, which
 * opens ClientPlanRouteDetailActivity with the entity and a fixed status of 1.
 */
package com.tortevik.module_clockin.adapter.holder.cleint

import android.content.Intent
import android.graphics.Rect
import android.view.Gravity
import android.view.View
import android.widget.TextView
import app.util.LogUtils
import app.util.ResourceUtil
import app.util.ScreenUtil
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tortevik.module_clockin.R
import com.tortevik.module_clockin.data.entity.PlanRoute
import com.tortevik.module_clockin.ui.client.ClientPlanRouteDetailActivity
import com.tortevik.module_common.base.BaseApplication
import com.tortevik.module_common.ktx.applyRoundedStyle
import ui.ItemBinder

/**
 * 历史页面签到任务管理
 *
 */
class HistoryClockinSplanTypeHolder : ItemBinder<BaseViewHolder, PlanRoute> {
    override fun getCount(): Int = itemViewType

    override fun bind(holder: BaseViewHolder, entity: PlanRoute) {
        LogUtils.logInfo("HistoryClockinSplanTypeHolder")
        //此界面不需要删除操作呈现
        holder.setGone(R.id.tv_more_option, true)
        // Visible only when check_status is 1 and plan_status is 1 or 2; the styling block below
        // repeats the same test, so a hidden button never shows stale styling from a recycled row.
        holder.setGone(R.id.tv_visit_history, entity.check_status == null || entity.check_status != 1 || !arrayOf(
            1,
            2
        ).contains(entity.plan_status)
        )
        //此界面不呈现开启/结束外勤
        holder.setGone(R.id.tv_start_clockin, true)
        if (entity.check_status != null && entity.check_status == 1
            && arrayOf(
                1,
                2
            ).contains(entity.plan_status)
        ) {
            val strId = R.color.common_textColor_3E6EF1
            val preStrId = R.color.common_bgcolor_FFFFFF
            applyRoundedStyle(
                holder.getView(R.id.tv_visit_history),
                strId, 1,
                R.color.common_bgcolor_f8f8f8,
                ScreenUtil.dpToPx(holder.getView<TextView>(R.id.tv_start_clockin).context, 16f),
                "拜访记录", preStrId
            ) {
                it.gravity = Gravity.CENTER
            }
            val drawable = ResourceUtil.getDrawable2(R.drawable.common_ic_next_item)
            // setCompoundDrawables uses the drawable's own bounds, so the arrow must be sized here
            // to 6 by 12 dp or it would not appear.
            drawable?.bounds = Rect(
                0, 0,
                ScreenUtil.dpToPx(BaseApplication.getInstance(), 6f),
                ScreenUtil.dpToPx(BaseApplication.getInstance(), 12f)
            )
            // The arrow appears only for visit_status 0; any other value, null included, clears
            // it.
            holder.getView<TextView>(R.id.tv_visit_history)
                .setCompoundDrawables(
                    null,
                    null,
                    if (entity.visit_status != 0) null else drawable,
                    null
                )
            holder.getView<TextView>(R.id.tv_visit_history).setOnClickListener { view ->
                openRouteDetail(entity, view)
            }
        }
        // The gone flag is the negation of the if test below: the icon shows when visit_status is
        // 1, when visit_status is 0 on plan_status 2, or when check_status is 0 or 2.
        holder.setGone(
            R.id.iv_clockin_splan_status,
            !(entity.visit_status == 0 && entity.plan_status != null && entity.plan_status == 2 || entity.visit_status == 1) && (entity.check_status == null || entity.check_status != 0) && (entity.check_status == null || entity.check_status != 2)
        )
        if ((entity.visit_status == 0 && entity.plan_status != null && entity.plan_status == 2 || entity.visit_status == 1) || entity.check_status != null && entity.check_status == 0 || entity.check_status != null && entity.check_status == 2) {
            // Branch order sets precedence: visit_status 1 with check_status 2 shows the visited
            // icon, while visit_status 0, plan_status 1, check_status 0 falls through to awaiting
            // approval.
            holder.setImageResource(
                R.id.iv_clockin_splan_status,
                //已拜访/未拜访/待审批/审批不通过
                if (entity.visit_status == 1) {
                    R.drawable.clockin_ic_registered_status_yes
                } else if (entity.visit_status == 0 && entity.plan_status != null && entity.plan_status == 2) {
                    R.drawable.clockin_ic_registered_status_no
                } else {
                    if (entity.check_status == null || entity.check_status != 2) {
                        R.drawable.clockin_ic_approval_status_await
                    } else {
                        R.drawable.clockin_ic_approval_status_no
                    }
                }
            )
        }
    }

    var itemViewType: Int = 2

    companion object {

        /**
         * 跳转路线详情
         */
        private fun openRouteDetail(entity: PlanRoute, view: View) {
            LogUtils.logInfo("entity.id=====" + entity.id)
            // Passing entity as an extra requires PlanRoute to be Serializable or Parcelable; no
            // result is awaited here.
            val intent = Intent(view.context, ClientPlanRouteDetailActivity::class.java)
            intent.putExtra("plan_route_item_entity", entity)
            intent.putExtra("plan_route_curr_status", 1)
            view.context.startActivity(intent)
        }
    }
}
