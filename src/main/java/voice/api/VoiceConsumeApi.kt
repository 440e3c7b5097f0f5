/*
 * Declares a Retrofit POST endpoint that sends the given map as the request body and emits a
 * BaseResponse of VoiceDetailEntity.
 */
package voice.api

import com.tortevik.module_common.data.network.BaseResponse
import com.tortevik.wcy.employee.voice.data.entity.VoiceDetailEntity
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST

interface VoiceConsumeApi {

    @POST("voice/my_voice_consume_detail")
    fun fetchConsumeDetail(@Body requestBody: Map<String, @JvmSuppressWildcards Any>): Observable<BaseResponse<VoiceDetailEntity>>

}
