/*
 * Passes each message request straight to MessageRepository and returns its Observable unchanged,
 * adding no caching or state. The map arguments are the request parameters that callers build,
 * such as page, limit, type or id. Subscribing, threading and the response handling are left to
 * the caller.
 */
package com.tortevik.module_message.vmodel

import androidx.lifecycle.ViewModel
import com.tortevik.module_common.data.network.BaseResponse
import com.tortevik.module_message.data.entity.MessageDetails
import com.tortevik.module_message.data.entity.MessageListEntity
import com.tortevik.module_message.data.entity.MessageMainNum
import io.reactivex.Observable
import app.message.MessageRepository

open class MessageViewModel constructor(
    private val repository: MessageRepository
) : ViewModel() {

    //获取消息首页数量
    fun fetchMainNum(): Observable<BaseResponse<MessageMainNum>> {
        return repository.getMessageMainNum()
    }

    //获取消息详情
    fun fetchDetails(requestBody: Map<String, String>): Observable<BaseResponse<MessageDetails>> {
        return repository.getMessageDetails(requestBody)
    }

    //获取消息列表
    fun fetchList(requestBody: Map<String, String>): Observable<BaseResponse<MessageListEntity>> {
        return repository.getMessageList(requestBody)
    }
}
