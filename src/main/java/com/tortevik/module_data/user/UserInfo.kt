/*
 * Holds one user's account profile: identity and login details, agent and company attributes,
 * balances, calling-line settings and feature switches. Instances are built from constructor
 * arguments only, and the class has no logic besides a hand-written toString. Some properties are
 * var, so callers can change them after the object is built. Examples are more, telUser, telPwd,
 * sip_host and several voice and feature flags; the rest stay fixed once created. Nullable
 * properties such as show_min, more, share_marketing_url and the trailing app switches may be null
 * and need a check before use.
 */
package com.tortevik.module_data.user

/**
 * As a data class it gets equals, hashCode, copy and componentN generated from every constructor
 * property. call_type and custom_type are arrays, so the generated equals and hashCode compare
 * them by reference: two profiles whose arrays hold the same contents are unequal unless they
 * share the array objects. Flags do not share one encoding. Per their notes, call_show and
 * intellect use 0/1, is_hand_dial and is_open_visit_plan use 1 on and 2 off, is_three_elements
 * uses 1 off and 2 on, and the last four switches are strings holding "0" or "1".
 */
data class UserInfo(
    val id: Int,
    val user_type: Int,
    val user_category: Int,
    val mobile: String,
    val parent_id: Int,
    val user_nickname: String,
    val auth_status: Int,
    val last_login_time: Int,
    val last_login_ip: String,
    val user_status: Int,
    val face_status: Int,
    val caller: String,
    val balance: String,
    val create_time: Long,
    val idcard: String,
    val truename: String,
    val user_login: String,
    val user_pass: String,
    val service_id: Int,
    val birthday: Int,
    val user_email: String,
    val sex: Int,
    val avatar: String,
    var more: String?,
    val agent_level: Int,
    val address: String,
    val agent_type: Int,
    val account: String,
    val open_bank: String,
    val account_name: String,
    val koios_uid: String,
    val alipay_account: String,
    val alipay_name: String,
    val call_back_id: String,
    val call_back_key: String,
    val is_agreement: Int,
    val is_duty: Int,
    val is_approval: Int,
    val show_status: Int,
    val delete_time: Int,
    val auth_time: Long,
    val call_type: Array<String>,
    var telUser: String,
    var telPwd: String,
    val invite_code: String,
    val company_name: String,
    val sea_receive: Int,
    val auth_data_status: Int,
    val line_status: Int,
    val auto_renew: Int,
    val seat_num: Int,
    val line_remind: Int,
    val is_superior: Int,
    var sip_host: String,
    val call_switch: Int,
    val agreement: String,
    val relief_agreement: String,
    val role_name: String,
    val custom_type: Array<String>,
    val default_custom_type: Int,
    val card_type: Int,
    val payload_type: String,
    val show_min: Int?,//可用于手机外呼的剩余分钟数
    val call_prefix: String,//双呼加0
    val total_balance: String,//账户总余额
    val voice_num: Int,//可用于线路和语音的号码数量
    var voice_valid_time: Int,//语音包有效时间
    var voice_free_min: Int,//语音包剩余分钟
    val service_url: String,//客服链接
    val call_show: Int,//线路是否显示通话录音  0 关闭，1开启
    val message_num: String,//未读消息数
    var allow_auth: Int,//是否允许重新认证  1允许，0不允许
    var auth_day: Int,//过多少天可以重新认证  距上次认证时间小于7天，不允许
    val share_marketing_url: String?,
    var is_hand_dial: Int?,//	1 开放 2关闭
    var is_callback_six_open: Int,//	1 开放 2关闭
    var is_new_koios: Int?,//不通过 0.已通过  1
    var open_product: Int?,//版本 0 未授权 1已授权，2已过期
    var charge_model: Int,
    var is_buy_voice: Int,
    var is_free_min: Int,
    var is_three_elements: Int?,//三元素验票功能  1关闭 2开放
    var is_open_visit_plan: Int?,//	号码池专属线路是否展示拜访计划 1 开放 2关闭
    var intellect: Int,//	是否开启人工智能坐席 0 否 1 是
    var intellect_mode: Int,//（人机协作坐席 1 人工智能坐席）
    val is_open_dx_recovery: Int,//是否允许手机外呼呼入找回  1允许开,2不允许
    var is_open_eject_app: String?,//A客户开启弹窗(0：关1：开)
    var is_connect_state_app: String?,//B客户开启接通后自动接通转换状态(0：关1：开)
    var is_call_next_number_app: String?,//C客户开启接通后自动拨打下一个号码(0：关1：开)
    var is_open_communicate_app: String?//D客户开启接通后打开通讯app(0：关1：开)
) {
    // agreement, user_pass, call_back_key and telPwd are left out of the text form
    override fun toString(): String {
        // The text is assembled by hand, so a new constructor property appears here only if it is
        // also added to this template. String values are wrapped in single quotes, while numbers
        // and nullable values are printed bare, and a null prints as the word null. Both arrays go
        // through contentToString, so a call_type holding "a" and "b" prints as [a, b] rather than
        // an array identity hash. Objects made with copy print the same way because they use this
        // same method.
        return "UserInfo(id=$id, user_type=$user_type, user_category=$user_category, mobile='$mobile', " +
                "parent_id=$parent_id, user_nickname='$user_nickname', auth_status=$auth_status, " +
                "last_login_time=$last_login_time, last_login_ip='$last_login_ip', user_status=$user_status, " +
                "face_status=$face_status, caller='$caller', balance='$balance', create_time=$create_time, " +
                "idcard='$idcard', truename='$truename', user_login='$user_login', " +
                "service_id=$service_id, birthday=$birthday, user_email='$user_email', sex=$sex, avatar='$avatar', " +
                "more=$more, agent_level=$agent_level, address='$address', agent_type=$agent_type, " +
                "account='$account', open_bank='$open_bank', account_name='$account_name', " +
                "koios_uid='$koios_uid', alipay_account='$alipay_account', alipay_name='$alipay_name', " +
                "call_back_id='$call_back_id', is_agreement=$is_agreement, " +
                "is_duty=$is_duty, is_approval=$is_approval, show_status=$show_status, delete_time=$delete_time, " +
                "auth_time=$auth_time, call_type=${call_type.contentToString()}, telUser='$telUser', " +
                "invite_code='$invite_code', company_name='$company_name', " +
                "sea_receive=$sea_receive, auth_data_status=$auth_data_status, line_status=$line_status, " +
                "auto_renew=$auto_renew, seat_num=$seat_num, line_remind=$line_remind, is_superior=$is_superior, " +
                "sip_host='$sip_host', call_switch=$call_switch, relief_agreement='$relief_agreement', " +
                "role_name='$role_name', custom_type=${custom_type.contentToString()}, " +
                "default_custom_type=$default_custom_type, card_type=$card_type, payload_type='$payload_type', " +
                "show_min=$show_min, call_prefix='$call_prefix', total_balance='$total_balance', " +
                "voice_num=$voice_num, voice_valid_time=$voice_valid_time, voice_free_min=$voice_free_min, " +
                "service_url='$service_url', call_show=$call_show, message_num='$message_num', " +
                "allow_auth=$allow_auth, auth_day=$auth_day, share_marketing_url=$share_marketing_url, " +
                "is_hand_dial=$is_hand_dial, is_callback_six_open=$is_callback_six_open, " +
                "is_new_koios=$is_new_koios, open_product=$open_product, charge_model=$charge_model, " +
                "is_buy_voice=$is_buy_voice, is_free_min=$is_free_min, is_three_elements=$is_three_elements, " +
                "is_open_visit_plan=$is_open_visit_plan, intellect=$intellect, intellect_mode=$intellect_mode, " +
                "is_open_dx_recovery = $is_open_dx_recovery, is_open_eject_app = $is_open_eject_app, " +
                "is_connect_state_app = $is_connect_state_app, " +
                "is_call_next_number_app = $is_call_next_number_app, " +
                "is_open_communicate_app = $is_open_communicate_app)"
    }
}
