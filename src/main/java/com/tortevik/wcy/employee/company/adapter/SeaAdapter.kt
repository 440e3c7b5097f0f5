/*
 * Shows public-pool customers with a type icon, a name and a status line, and hides the call
 * button for company accounts. A DiffUtil callback set at construction decides which rows are
 * redrawn when the data is replaced.
 */
package com.tortevik.wcy.employee.company.adapter

import androidx.recyclerview.widget.DiffUtil

import app.call.CallState

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tortevik.module_common.ktx.orDefault
import com.tortevik.wcy.R
import com.tortevik.wcy.employee.company.data.entity.SeaList

class SeaAdapter(data: MutableList<SeaList>) :
    BaseQuickAdapter<SeaList, BaseViewHolder>(R.layout.item_sea, data) {

    init {
        setDiffCallback(object : DiffUtil.ItemCallback<SeaList>() {
            override fun areItemsTheSame(oldItem: SeaList, newItem: SeaList): Boolean {
                // Every old and new pair counts as the same item, so whether a row is redrawn
                // depends on areContentsTheSame alone.
                return true
            }

            override fun areContentsTheSame(old: SeaList, new: SeaList): Boolean {
                // Changes to any field not compared here do not cause a row to rebind.
                return old.id == new.id
                        && old.custom_type == new.custom_type
                        && old.custom_name == new.custom_name
                        && old.custom_status_name == new.custom_status_name
                        && old.custom_grade_name == new.custom_grade_name
            }
        })
    }

    override fun convert(helper: BaseViewHolder, item: SeaList) {
        // A custom_type of 2 shows the company icon; any other value, null included, shows the
        // person icon.
        helper.setImageResource(
            R.id.ic_type,
            if (item.custom_type == 2) R.drawable.ic_company_dark else R.drawable.ic_person_dark
        )
            .setText(R.id.tv_custom_name, item.custom_name.orDefault())
            .setText(R.id.tv_status, item.custom_status_name.orDefault().let {
                // Status "A" with grade "B" gives "A   B"; a null or empty grade leaves just "A".
                if (item.custom_grade_name.isNullOrEmpty()) {
                    it
                } else {
                    "$it   ${item.custom_grade_name}"
                }
            })

        helper.setGone(R.id.iv_call, CallState.instance.isCompanyAccount())
    }

}
