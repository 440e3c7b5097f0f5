/*
 * Binds one PlanRoute into a list row. The more-options button shows only for plan_status 0 or 3,
 * and the visit-history and start-clockin buttons are always hidden. The approval-status icon
 * shows only for check_status 0 or 2, and its image is chosen from that status.
 */
package clockin.adapter

import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tortevik.module_clockin.R
import com.tortevik.module_clockin.data.entity.PlanRoute
import app.util.LogUtils
import ui.ItemBinder

class PlanRouteItemProvider: ItemBinder<BaseViewHolder, PlanRoute> {
    override fun bind(holder: BaseViewHolder, entity: PlanRoute) {
        LogUtils.logDebug("FutureClockinSplanTypeHolder")
        // 计划状态为0或3时显示更多操作按钮
        holder.setGone(
            R.id.tv_more_option,
            !arrayOf(0, 3).contains(entity.plan_status)
        )
            .setGone(R.id.tv_visit_history, true)
            .setGone(R.id.tv_start_clockin, true)
            .setGone(R.id.iv_clockin_splan_status, !(entity.check_status == 0 || entity.check_status == 2))
        // For check_status 0 the inner test is false, so the icon is the await image; for 2 it is
        // the no image. Any other status leaves the image untouched, but the view was already set
        // gone above.
        when {
            (entity.check_status == 0) -> {
                holder.setImageResource(
                    R.id.iv_clockin_splan_status,
                    if (entity.check_status == 2) R.drawable.clockin_ic_approval_status_no else R.drawable.clockin_ic_approval_status_await
                )
            }
            (entity.check_status == 2) -> {
                holder.setImageResource(
                    R.id.iv_clockin_splan_status,
                    if (entity.check_status == 2) R.drawable.clockin_ic_approval_status_no else R.drawable.clockin_ic_approval_status_await
                )
            }
        }
        // Drops any click listener left on the visit-history view by an earlier bind of the same
        // holder.
        holder.getView<TextView>(R.id.tv_visit_history).setOnClickListener(null)
    }

    override fun getCount(): Int {
        return 1
    }


}
