/*
 * Holds one opportunity record as read-only, non-null properties, with amounts and times kept as
 * strings rather than numbers or dates.
 */
package com.tortevik.wcy.employee.company.data.entity

import java.io.Serializable

/**
 * Every property is an Int or a String, both serializable, so the whole object can be serialized
 * as is.
 */
class OpportunityInfo(
    val id: Int,
    val custom_name: String,
    val contact_name: String,
    val custom_type: Int,  //客户类型
    val user_id: Int,
    val customer_id: Int,
    val show_status: Int,  //状态信息
    val stage_id: Int,
    val custom_status_name: String,  // 商机状态
    val custom_grade_name: String,
    val mobile: String,
    val title: String,
    val money: String, // 意向金额
    val expect_deal_time: String, //预计成交时间
    val stage_name: String,  //商机阶段
    val update_time: String,  // 最后跟进
    val user_name: String,  // 负责人
    val create_time: String,
    val next_follow_time: String,
    val is_overdue: Int, //逾期状态
    val remarks: String  //备注
) : Serializable {

}
