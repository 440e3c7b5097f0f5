package com.tortevik.wcy.employee.clue.data.entity

//通话记录
data class ClientClueDetailConnectLogInfo(
    var id: Int,
    var custom_grade_name: String?,//意向等级
    var custom_status_name: String?,//跟进情况
    var custom_grade:String?,
    var remarks: String?,//备注
    var mobile: String,//号码
    var custom_name: String?,//来源
    var call_duration: String?,//通话时长
    var user_nickname: String?,//跟进人
    var record_url: String?,//录音文件地址
    var create_time: String?//时间
){
    /**
     * Declared outside the constructor, so equals, hashCode, toString and copy ignore these
     * playback fields, and copy resets them to defaults.
     */
    var isPlaying: Boolean = false//是否正在播放
    var playDuration: Int = 0//播放时长
    var allDuration: Int = 0//播放全部时长
}
