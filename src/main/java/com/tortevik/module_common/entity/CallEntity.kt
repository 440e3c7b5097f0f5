/*
 * Mutable, Java-serializable holder for call data: contact fields of the current and next record,
 * paging and filter values, call result codes, and a response code and message. Every field is a
 * public var with a default, so callers fill only what one request or screen needs.
 */
package com.tortevik.module_common.entity

import java.io.Serializable

class CallEntity : Serializable {
    var com_company_name: String? = null
    var com_contact_name: String? = null
    var com_mobile: String? = null
    var com_show_status: Int = 0
    var com_id: Int = 0
    var com_next_data_id: Int = 0
    var next_company_name: String? = null
    var next_contact_name: String? = null
    var show_status: Int = 0
    var next_data_id: Int = 0
    /**
     * Nullable but starts as false, so null is a separate third state.
     */
    var is_call_forwarding: Boolean? = false // 是否开启放号

    var start_time: String? = null
    var end_time: String? = null

    var start_code: Int = 0
    var call_code: Int = 0

    var mobile: String? = null // 电话
    var Tel_x: String? = null // 分机

    /**
     * Unlike the Int codes above, which start at 0, limit and page stay null until set.
     */
    var limit: Int? = null

    var page: Int? = null

    var id: String? = null // 号码id
    var next_id: String? = null
    var task_id: String? = null // 任务id

    var nextPhoneNum: String? = null // 放号号码

    /**
     * Holds several tag codes at once, while call_status holds a single code.
     */
    var custom_status: List<String>? = null // 客户标签 已联系:1,未联系:2,未跟进:3,空号:4,停机/无服务:5,拒接:6
    var call_status: String? = null // 呼出结果 接通:1,拒接:2,正忙:3,关机:4,未接:5,空号:6
    var order: String? = null // 呼入排序 1正序 2倒序

    var is_mobile: String? = null  //  是否为手机号
    var keywords: String? = null  // 模糊查询内容
    var missed_status: String? = null //未接来电状态:1未回拨，2已回拨
    var custom_type: String? = null//客户类型:1个人，2公海
    var is_next: Boolean? = false // 是否接入下一条

    var type: String? = null //类型
    var responseCode: String? = null
    var responseMsg: String? = null

    var custom_grade: MutableList<String>? = null
    var timeType: String? = null //时间类型
    var sortType: String? = null //排序类型

    /**
     * Only part of the fields appear: the com_ and next_ contact fields, show_status and
     * next_data_id are left out.
     */
    override fun toString(): String {
        return "CallEntity(start_code=$start_code, call_code=$call_code, mobile=$mobile, Tel_x=$Tel_x, is_call_forwarding=$is_call_forwarding, limit=$limit, page=$page, id=$id, next_id=$next_id, task_id=$task_id, nextPhoneNum=$nextPhoneNum, custom_status=$custom_status, call_status=$call_status, order=$order, is_mobile=$is_mobile, keywords=$keywords, missed_status=$missed_status, start_time=$start_time, end_time=$end_time, custom_type=$custom_type, is_next=$is_next, type=$type, responseCode=$responseCode, responseMsg=$responseMsg, custom_grade=$custom_grade, timeType=$timeType, sortType=$sortType)"
    }


}
