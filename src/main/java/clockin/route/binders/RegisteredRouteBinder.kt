/*
 * Fills a route list row with the label "查看路线", always hiding visit history and the check
 * container. It shows a status icon chosen from the visit, plan and check codes, with one shared
 * condition driving both visibility and drawable. getCount reports the type field, which starts at
 * 1.
 */
package clockin.route.binders

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tortevik.module_clockin.R
import com.tortevik.module_clockin.data.entity.ConpanyPlanRouteItem
import ui.ItemBinder

class RegisteredRouteBinder: ItemBinder<BaseViewHolder,ConpanyPlanRouteItem> {
    /**
     * Starts at 1 and is returned by getCount; it is mutable and exposed to Java as a field.
     */
    @JvmField
    var type = 1

    override fun getCount(): Int = type

    override fun bind(holder: BaseViewHolder, entity: ConpanyPlanRouteItem) {

        // Unlike the other binders, visit history is hidden whatever the status codes are.
        holder.setGone(R.id.tv_more_option, false)
            .setText(R.id.tv_more_option, "查看路线")
            .setGone(R.id.tv_visit_history, true)
            .setGone(R.id.clt_check_container, true)

            .setGone(R.id.iv_clockin_splan_status, !(
                    (entity.visit_status == 0 && entity.plan_status == 2)
                            || entity.visit_status == 1
                            || entity.check_status == 0 || entity.check_status == 2
                    ))
        // Mirrors the icon visibility condition, so a drawable is set only when the icon is shown.
        when {
            entity.visit_status == 0 && entity.plan_status == 2 || entity.visit_status == 1 ||
                    entity.check_status == 0 || entity.check_status == 2 -> {
                holder.setImageResource(
                    R.id.iv_clockin_splan_status,
                    when {
                        // visit_status 1 takes priority over any check_status. The else branch is
                        // the check_status 0 case.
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
