package com.tortevik.wcy.employee.company.data.entity

/**
 * Every field is non-null; each record carries its own proposal_list.
 */
class FollowRecord(
  val id: Int,
  val create_time: String,//创建时间
  val remarks: String,//备注
  val stage_name: String,//当前商机阶段
  val stage_id: Int,//阶段 id
  val next_follow_time: String,//下次跟进时间
  val proposal_list: MutableList<Proposal>,
  val user_nickname: String//跟进人员
)
