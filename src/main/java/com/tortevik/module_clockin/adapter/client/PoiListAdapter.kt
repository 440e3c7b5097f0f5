/*
 * Lists nearby points of interest with name, distance and address for the select-address layout. A
 * diff callback is set, so list updates through the adapter's diff support compare old and new
 * entries by their displayed fields instead of replacing every row.
 */
package com.tortevik.module_clockin.adapter.client

import androidx.recyclerview.widget.DiffUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tortevik.module_clockin.R
import com.tortevik.module_clockin.data.entity.LocationGpsEntity
import com.tortevik.module_common.ktx.isEmptyString
import com.tortevik.module_common.ktx.orDefault as withDefault

/**
 * Poi列表适配器
 */
class PoiListAdapter(data: MutableList<LocationGpsEntity>) :
    BaseQuickAdapter<LocationGpsEntity, BaseViewHolder>(R.layout.item_select_address, data) {

    init {
        setDiffCallback(object : DiffUtil.ItemCallback<LocationGpsEntity>() {
            override fun areItemsTheSame(
                oldItem: LocationGpsEntity,
                newItem: LocationGpsEntity
            ): Boolean {
                // Every old and new pair is reported as the same item, so only areContentsTheSame
                // decides whether a row is rebound.
                return true
            }

            override fun areContentsTheSame(
                oldItem: LocationGpsEntity,
                newItem: LocationGpsEntity
            ): Boolean {
                // Two entries match only when uId, address, name and distance are all equal, which
                // covers every field the row shows.
                return oldItem.uId == newItem.uId && oldItem.address == newItem.address && oldItem.name == newItem.name && oldItem.distance == newItem.distance
            }
        })
    }

    override fun convert(holder: BaseViewHolder, item: LocationGpsEntity) {
        holder.setText(R.id.tv_poi_name, item.name.withDefault())
            .setText(
                R.id.tv_poi_distance,
                if (item.distance.toString().isEmptyString()) "" else "(${item.distance}M)"
            )
            .setText(R.id.tv_poi_address, item.address.toString())
    }
}
