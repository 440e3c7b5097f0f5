/*
 * Lazily created singleton that passes message count, detail and list requests straight to
 * MessageApi and returns its Observables unchanged. getInstance builds it once under a lock.
 */
package app.message

import com.tortevik.module_common.data.network.BaseResponse
import com.tortevik.module_message.data.entity.MessageDetails
import com.tortevik.module_message.data.entity.MessageListEntity
import com.tortevik.module_message.data.entity.MessageMainNum

import io.reactivex.Observable

import message.MessageApi

class MessageRepository private constructor(
    private val api: MessageApi
) {
    fun getMessageMainNum(): Observable<BaseResponse<MessageMainNum>> {
        return api.getMessageMainNum()
    }

    /**
     * The request map goes to the API unchanged; it is not checked or copied here.
     */
    fun getMessageDetails(requestBody: Map<String, String>): Observable<BaseResponse<MessageDetails>> {
        return api.getMessageDetails(requestBody)
    }

    fun getMessageList(requestBody: Map<String, String>): Observable<BaseResponse<MessageListEntity>> {
        return api.getMessageList(requestBody)
    }

    companion object {
        private var instance: MessageRepository? = null
        var lock = Any()
            private set

        /**
         * The network argument is used only on the first creation; later calls return the existing
         * repository and ignore it.
         */
        fun getInstance(
            network: MessageApi
        ): MessageRepository {
            // The first check skips locking once an instance exists. The second check inside the
            // lock stops two threads that both saw null from creating two repositories.
            return instance ?: synchronized(lock) {
                instance ?: MessageRepository(network).also {
                    instance = it
                }
            }
        }
    }
}
