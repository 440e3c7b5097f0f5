/*
 * Fills a route list row from a ConpanyPlanRouteItem, choosing the route button label, whether
 * visit history shows, and a status icon from the item's plan, visit and check status codes. The
 * icon's visibility and its drawable are chosen by the same combined condition, so the two steps
 * must be changed together. getCount reports the mutable type field, which starts at 0 here.
 */
package clockin.route.binders

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tortevik.module_clockin.R
import com.tortevik.module_clockin.data.entity.ConpanyPlanRouteItem
import ui.ItemBinder

/**
 * 动态改变
 */
class DynamicRouteBinder: ItemBinder<BaseViewHolder,ConpanyPlanRouteItem> {
    @JvmField
    var type = 0

    override fun getCount(): Int = type

    override fun bind(holder: BaseViewHolder, entity: ConpanyPlanRouteItem) {

        // plan_status 2 gives the label "外勤路线", and any other value gives "查看路线". Visit history
        // shows only when check_status is 1 and plan_status is 1 or 2. The check container is
        // always hidden.
        holder.setGone(R.id.tv_more_option, false)
            .setText(R.id.tv_more_option, "${if (entity.plan_status == 2) "外勤" else "查看"}路线")
            .setGone(
                R.id.tv_visit_history,
                !(entity.check_status == 1 && arrayOf(1, 2).contains(entity.plan_status))
            )
            .setGone(R.id.clt_check_container, true)

            .setGone(R.id.iv_clockin_splan_status, !(
                    (entity.visit_status == 0 && entity.plan_status == 2)
                            || entity.visit_status == 1
                            || entity.check_status == 0 || entity.check_status == 2
                    ))
        // Repeats the icon visibility condition. When it is false, no image is set and the icon
        // simply stays gone.
        when {
            entity.visit_status == 0 && entity.plan_status == 2 || entity.visit_status == 1 ||
                    entity.check_status == 0 || entity.check_status == 2 -> {
                holder.setImageResource(
                    R.id.iv_clockin_splan_status,
                    when {
                        // Branch order decides the icon: visit_status 1 wins, so visit_status 1
                        // with check_status 2 shows the registered-yes icon, not approval-no. The
                        // else branch can only be reached with check_status 0.
                        entity.visit_status == 1 -> R.drawable.clockin_ic_registered_status_yes
                        (entity.visit_status == 0 && entity.plan_status == 2) -> R.drawable.clockin_ic_registered_status_no
                        entity.check_status == 2 -> R.drawable.clockin_ic_approval_status_no
                        else -> R.drawable.clockin_ic_approval_status_await
                    }
                )
            }
        }
    }
}
