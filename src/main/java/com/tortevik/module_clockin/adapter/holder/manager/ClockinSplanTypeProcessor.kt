/*
 * Looks up the binder registered for each PlanRoute's type and lets it fill a list row's view
 * holder; a type with no binder leaves the holder's views untouched.
 */
package com.tortevik.module_clockin.adapter.holder.manager

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tortevik.module_clockin.adapter.holder.cleint.HistoryClockinSplanTypeHolder
import com.tortevik.module_clockin.adapter.holder.cleint.TodayClockinSplanTypeHolder
import com.tortevik.module_clockin.data.entity.PlanRoute
import clockin.adapter.PlanRouteItemProvider
import ui.ItemBinder

object ClockinSplanTypeProcessor {

    // Binders keyed by the route type they handle
    val handlers: Map<Int, ItemBinder<BaseViewHolder, PlanRoute>> by lazy {
        // Built only once, on first access to handlers, from the three binders listed below.
        val map = mutableMapOf<Int, ItemBinder<BaseViewHolder, PlanRoute>>()
        for(handler in listOf(
            TodayClockinSplanTypeHolder(),
            PlanRouteItemProvider(),
            HistoryClockinSplanTypeHolder(),
        ))
        {
            // The key is the binder's getCount() value, which is matched against entity.type; if
            // two binders share a value, the later one replaces the earlier.
            map[handler.getCount()] = handler
        }
        map
    }
    fun bindHolder(holder: BaseViewHolder, entity: PlanRoute) {
        if (handlers.containsKey(entity.type))
            handlers[entity.type]!!.bind(holder,entity)
    }
}
