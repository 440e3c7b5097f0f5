/*
 * Forwards voice consumption detail requests to a VoiceConsumeApi. That api must be assigned
 * before getVoiceDetail is called.
 */
package app.voice.api2

import com.tortevik.module_common.data.network.BaseResponse
import com.tortevik.wcy.employee.voice.data.entity.VoiceDetailEntity
import io.reactivex.Observable
import voice.api.VoiceConsumeApi

class VoiceApiRepository {

    lateinit var api: VoiceConsumeApi

    fun getVoiceDetail(params: Map<String, @JvmSuppressWildcards Any>): Observable<BaseResponse<VoiceDetailEntity>> {
        return api.fetchConsumeDetail(params)
    }

}
