/*
 * Fills a route list row with the label "查看路线" and hides both visit history and the status icon
 * whatever the item holds. getCount reports the type field, which starts at 3.
 */
package clockin.route.binders

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tortevik.module_clockin.R
import com.tortevik.module_clockin.data.entity.ConpanyPlanRouteItem
import ui.ItemBinder

/**
 * 查看路线
 */
class ViewRouteBinder: ItemBinder<BaseViewHolder,ConpanyPlanRouteItem> {
    @JvmField
    var type = 3

    override fun getCount(): Int = type

    override fun bind(holder: BaseViewHolder, entity: ConpanyPlanRouteItem) {

        // clt_check_container is never touched here, so it keeps whatever visibility the layout or
        // an earlier bind of the recycled view gave it.
        holder.setGone(R.id.tv_more_option, false)
            .setText(R.id.tv_more_option, "查看路线")
            .setGone(R.id.tv_visit_history, true)

            .setGone(R.id.iv_clockin_splan_status, true)
    }
}
