/*
 * Retrofit service for message endpoints: each method POSTs to a path relative to the base URL and
 * emits the server's BaseResponse wrapper through an RxJava Observable, so no request is sent
 * until it is subscribed.
 */
package app.message.api

import com.tortevik.module_common.data.network.BaseResponse
import com.tortevik.module_message.data.entity.MessageDetails
import com.tortevik.module_message.data.entity.MessageListEntity
import com.tortevik.module_message.data.entity.MessageMainNum
import io.reactivex.Observable
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface MessageApi {

    @POST("Message/getMessageNum")
    fun getMessageNum():Observable<BaseResponse<MessageMainNum>>

    /**
     * encoded = true makes Retrofit send map keys and values as given, so callers must URL-encode
     * them first.
     */
    @POST("Message/updatePushList")
    @FormUrlEncoded
    fun updatePushList(@FieldMap(encoded = true)map:Map<String,String>):
            Observable<BaseResponse<MessageListEntity>>

    @POST("Message/getUpdatePush")
    @FormUrlEncoded
    fun getUpdatePush(@FieldMap(encoded = true)map:Map<String,String>):
            Observable<BaseResponse<MessageDetails>>
}
