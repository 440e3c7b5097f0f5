package com.tortevik.wcy.company.data.entity

import java.io.Serializable

/**
 * No serialVersionUID is declared, so adding, removing or renaming fields changes the serialized
 * form.
 */
class VoiceEntity : Serializable {
    var voice_pack_id = 0   // 语音包id
    var voice_pack_name = ""    // 语音包名称
    var type = 0    // 是否系统预填，1预填  ,都不传1离，系统标签2自定义标签3出车原因
    var pack_id = 0 // 语音套餐id
    var pack_name = ""  // 语音套餐名称
    var charge_model = 0    // 计费模式
    var share_id = 0    // 组织id
    var max = 0 // 最大购买数量
    var min = 0 // 最小购买数量
    var cycle_num = 0   // 周期(0/1 周 2月 3年)
    var voice_buy_num = 0   // (默认是每次最小的周期(年)支付，使用此字段设置周期)
    var id_array: IntArray? = null// 存档选中的id（标签id、出车原因id）
    var voice_type = 0 // 语音包类型（1：2人对讲语音包）
    /**
     * id_array is printed by contents, null shows as null, and voice_type is left out.
     */
    override fun toString(): String {
        return "VoiceEntity(voice_pack_id=$voice_pack_id, voice_pack_name='$voice_pack_name', type=$type, pack_id=$pack_id, pack_name='$pack_name', charge_model=$charge_model, share_id=$share_id, max=$max, min=$min, cycle_num=$cycle_num, voice_buy_num=$voice_buy_num, id_array=${id_array?.contentToString()})"
    }


}
