/*
 * Picks the binder for each ConpanyPlanRouteItem by its type and has it fill the row's view
 * holder; unregistered types are skipped with no binding.
 */
package com.tortevik.module_clockin.adapter.holder.manager

import clockin.route.binders.DynamicRouteBinder
import clockin.route.binders.OutdoorRouteBinder
import clockin.route.binders.RegisteredRouteBinder
import clockin.route.binders.ViewRouteBinder
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tortevik.module_clockin.data.entity.ConpanyPlanRouteItem
import ui.ItemBinder

object CompanyClockinSplanTypeProcessor {

    // Binders keyed by the route type they handle
    val handlers: Map<Int, ItemBinder<BaseViewHolder, ConpanyPlanRouteItem>> by lazy {
        // Filled once, on first access to handlers, from the four binders listed below.
        val map = mutableMapOf<Int, ItemBinder<BaseViewHolder, ConpanyPlanRouteItem>>()
        for (handler in listOf(
            DynamicRouteBinder(),
            ViewRouteBinder(),
            RegisteredRouteBinder(),
            OutdoorRouteBinder()
        )) {
            // getCount() supplies the key that entity.type must equal; a repeated value keeps only
            // the last binder with that value.
            map[handler.getCount()] = handler
        }
        map
    }
    fun bindHolder(holder: BaseViewHolder, entity: ConpanyPlanRouteItem) {
        if (handlers.containsKey(entity.type))
            // The lookup is guarded by containsKey first, so the !! here cannot throw.
            handlers[entity.type]!!.bind(holder, entity)
    }
}
