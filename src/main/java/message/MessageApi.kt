/*
 * Exposes message count, detail and list requests by delegating to a network service built from
 * ServiceCreator and ApiConfig.formalUrl. A lazily created singleton is the entry point.
 */
package message

import com.tortevik.module_common.data.network.BaseResponse
import com.tortevik.module_common.data.network.ServiceCreator
import com.tortevik.module_message.data.entity.MessageDetails
import com.tortevik.module_message.data.entity.MessageListEntity
import com.tortevik.module_message.data.entity.MessageMainNum
import app.call.ApiConfig
import io.reactivex.Observable

/**
 * 消息模块接口
 * **/
class MessageApi {

    //每次访问都会新建服务
    val service: app.message.api.MessageApi
        get() = ServiceCreator().create(
            app.message.api.MessageApi::class.java,
            ApiConfig.formalUrl
        )

    //获取消息数量
    fun getMessageMainNum(): Observable<BaseResponse<MessageMainNum>> {
        return service.getMessageNum()
    }

    //消息详情
    fun getMessageDetails(requestBody: Map<String, String>): Observable<BaseResponse<MessageDetails>> {
        // The map is sent unchanged; the keys the server expects are not checked here.
        return service.getUpdatePush(requestBody)
    }

    //消息列表
    fun getMessageList(requestBody: Map<String, String>): Observable<BaseResponse<MessageListEntity>> {
        return service.updatePushList(requestBody)
    }

    companion object {

        //单例加锁
        val lock = Any()

        private var instance: MessageApi? = null

        fun getInstance(): MessageApi {
            // Double-checked creation: the outer test skips locking once instance is set, and the
            // inner test stops two racing threads from each building a MessageApi.
            if (null == instance) {
                synchronized(lock) {
                    if (null == instance) {
                        instance = MessageApi()
                    }
                }
            }
            // By this point instance has been set by this call or an earlier one, and the non-null
            // assertion relies on that.
            return instance!!
        }
    }
}
