/*
 * Binds a PlanRoute into a row for today's list, where the entity's check_status, plan_status and
 * visit_status codes decide which of the more-options, start/end field-work and visit-record
 * buttons appear, how they are coloured, and which status icon shows. Only an entity with
 * check_status 1 can show the field-work or visit-record buttons, and plan_status 1 shows both at
 * once. Tapping the visit-record button goes through openRouteDetail, which starts
 * ClientPlanRouteDetailActivity for a result with request code 17, so the hosting activity
 * receives the outcome.
 */
package com.tortevik.module_clockin.adapter.holder.cleint

import android.content.Intent
import android.graphics.Rect
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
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
 * 打卡任务管理
 *
 */
class TodayClockinSplanTypeHolder : ItemBinder<BaseViewHolder, PlanRoute> {

    override fun getCount(): Int = itemViewType

    override fun bind(holder: BaseViewHolder, entity: PlanRoute) {
        LogUtils.logInfo("TodayClockinSplanTypeHolder")
        // Shown only when plan_status is 0 or 3; null or any other value hides it.
        holder.setGone(
            R.id.tv_more_option,
            !arrayOf(0, 3).contains(entity.plan_status)
        )
        holder.setGone(
            R.id.tv_visit_history, entity.check_status == null || entity.check_status != 1 || !arrayOf(
                1,
                2
            ).contains(entity.plan_status)
        )
        // Shown when check_status is 1 and plan_status is 0 or 1, matching the branch that styles
        // it below.
        holder.setGone(
            R.id.tv_start_clockin,
            entity.check_status == null || entity.check_status != 1 || !arrayOf<Int?>(
                1,
                0
            ).contains(entity.plan_status)
        )
        if (entity.check_status != null && entity.check_status == 1
            && arrayOf(1, 0).contains(
                entity.plan_status
            )
        ) {
            // plan_status 1 turns the button into end field work in F26845, while plan_status 0
            // gives start field work in 3E6EF1; the same colour id is passed in both colour
            // positions of applyRoundedStyle.
            val title = if (entity.plan_status == null || entity.plan_status != 1) {
                "开启外勤"
            } else {
                "结束外勤"
            }
            var strId = R.color.common_textColor_3E6EF1
            if (entity.plan_status != null && entity.plan_status == 1) {
                strId = R.color.common_color_F26845
            }
            val colorIdTxt = strId
            val colorIdBg = strId
            applyRoundedStyle(
                holder.getView<TextView>(R.id.tv_start_clockin),
                R.color.common_bgcolor_FFFFFF, 2,
                colorIdBg, ScreenUtil.dpToPx(
                    holder.getView<TextView>(R.id.tv_start_clockin).context, 16f
                ), title, colorIdTxt
            ) {
            }
        }
        if (entity.check_status != null && entity.check_status == 1
            && arrayOf(
                1,
                2
            ).contains(entity.plan_status)
        ) {
            // For visit_status 0 the colours switch to f8f8f8 and 333333 and the arrow below is
            // added; other values keep the blue and white pair with no arrow.
            var strId = R.color.common_textColor_3E6EF1
            var preStrId = R.color.common_bgcolor_FFFFFF
            if (entity.visit_status == 0) {
                strId = R.color.common_bgcolor_f8f8f8
                preStrId = R.color.common_textColor_333333
            }
            applyRoundedStyle(
                holder.getView(R.id.tv_visit_history),
                strId, 1,
                R.color.common_bgcolor_f8f8f8,
                ScreenUtil.dpToPx(holder.getView<TextView>(R.id.tv_start_clockin).context, 16f),
                "拜访记录", preStrId
            ) { it.gravity = Gravity.CENTER }
            val drawable = ResourceUtil.getDrawable2(R.drawable.common_ic_next_item)
            // Bounds are required because setCompoundDrawables draws with them; the arrow is 6 by
            // 12 dp.
            drawable?.bounds = Rect(
                0, 0,
                ScreenUtil.dpToPx(BaseApplication.getInstance(), 6f),
                ScreenUtil.dpToPx(BaseApplication.getInstance(), 12f)
            )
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
        // Same visibility and precedence rules as the history row: the icon shows for visit_status
        // 1, for visit_status 0 on plan_status 2, or for check_status 0 or 2, and visited wins
        // over a check_status of 2.
        holder.setGone(
            R.id.iv_clockin_splan_status,
            !(entity.visit_status == 0 && entity.plan_status != null && entity.plan_status == 2 || entity.visit_status == 1) && (entity.check_status == null || entity.check_status != 0) && (entity.check_status == null || entity.check_status != 2)
        )
        if ((entity.visit_status == 0 && entity.plan_status != null && entity.plan_status == 2 || entity.visit_status == 1) || entity.check_status != null && entity.check_status == 0 || entity.check_status != null && entity.check_status == 2) {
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

    /**
     * Defaults to 0 and is what getCount returns.
     */
    var itemViewType: Int = 0

    companion object {
        /**
         * 跳转路线详情
         */
        private fun openRouteDetail(entity: PlanRoute, view: View) {
            LogUtils.logInfo("entity.id=====" + entity.id)
            val intent = Intent(view.context, ClientPlanRouteDetailActivity::class.java)
            intent.putExtra("plan_route_item_entity", entity)
            // plan_route_curr_status is 0 for an unvisited route and 1 otherwise; the cast
            // requires the view's context to be an AppCompatActivity, or it throws
            // ClassCastException.
            intent.putExtra("plan_route_curr_status", if (entity.visit_status == 0) 0 else 1)
            (view.context as AppCompatActivity).startActivityForResult(
                intent,
                17
            )
        }
    }
}
