/*
 * Shows raw JSON contact records for a task's uncalled list, one JsonObject per row with mobile,
 * names and a phone-state tag. Private getters read each field and fall back to a default when it
 * is missing or unreadable. Both convert and the diff callback go through those getters, so rows
 * compare by what is displayed.
 */
package com.tortevik.wcy.employee.task.adapter

import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import app.util.ResourceUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.JsonObject
import com.tortevik.module_common.helper.PhoneStateTagHelper
import com.tortevik.module_common.ktx.isEmptyString
import com.tortevik.module_common.ktx.maskSensitive
import com.tortevik.wcy.R

class TaskUnCallAdapter(data: MutableList<JsonObject?>):
    BaseQuickAdapter<JsonObject, BaseViewHolder>(R.layout.item_task_un_call, data as MutableList<JsonObject>) {
    init {
        setDiffCallback(object:DiffUtil.ItemCallback<JsonObject>(){
            override fun areItemsTheSame(oldItem: JsonObject, newItem: JsonObject): Boolean {
                return true
            }

            // Because missing fields fall back to defaults, two objects that both lack a field
            // compare as equal on it.
            override fun areContentsTheSame(oldItem: JsonObject, newItem: JsonObject): Boolean {
                return getShowStatus(oldItem) == getShowStatus(newItem) && getMobile(oldItem) == getMobile(newItem)
                        && getCustomName(oldItem) == getCustomName(newItem) &&  getCompanyName(oldItem) == getCompanyName(newItem)
                        && getPhoneState(oldItem) == getPhoneState(newItem)
            }

        })
    }
    override fun convert(holder: BaseViewHolder, item: JsonObject) {
        val mobile = getMobile(item)
        // A show_status of "0", which is also the default when the field is absent, shows the
        // number unchanged. Any other value passes it through maskSensitive.
        var showMobile = if ("0" == getShowStatus(item)) mobile else mobile.maskSensitive()
        holder.setText(R.id.tv_mobile, showMobile)
        holder.setText(R.id.tv_nick_name, getCustomName(item) + "  " + getCompanyName(item))

        PhoneStateTagHelper.showPhoneStateTag(holder.getView<TextView>(R.id.tv_tag_type), getPhoneState(item))
    }

    /**
     * A missing key makes the lookup return null, so the property access throws, and a JSON null
     * value also throws. Each getter here catches these cases and returns its default.
     */
    private fun getShowStatus(jsonObject: JsonObject): String {
        return try {
            jsonObject["show_status"].asString
        } catch (e: Exception) {
            "0"
        }
    }
    /**
     * A failed read and a value accepted by isEmptyString both become the none_null string.
     */
    private fun getCompanyName(jsonObject: JsonObject): String {
        var companyName = try {
            jsonObject["company_name"].asString
        } catch (e: Exception) {
            ResourceUtil.getString2(R.string.none_null)
        }
        if (companyName.isEmptyString()) {
            companyName = ResourceUtil.getString2(R.string.none_null)
        }
        return companyName
    }

    private fun getCustomName(jsonObject: JsonObject): String {
        var customName = try {
            jsonObject["custom_name"].asString
        } catch (e: Exception) {
            ResourceUtil.getString2(R.string.none_null)
        }
        if (customName.isEmptyString())
            customName = ResourceUtil.getString2(R.string.none_null)

        return customName
    }

    private fun getMobile(jsonObject: JsonObject): String {
        return try {
            jsonObject["mobile"].asString
        } catch (e: Exception) {
            ""
        }
    }

    /**
     * An absent or non-numeric phone_state yields 0, which is still handed to the tag helper.
     */
    private fun getPhoneState(jsonObject: JsonObject):Int{
        return try{
            jsonObject["phone_state"].asInt
        }catch (e:Exception){
            0
        }
    }



}
