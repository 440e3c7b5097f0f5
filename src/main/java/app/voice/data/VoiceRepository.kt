/*
 * Passes voice-detail requests straight to VoiceApiRepository and returns its Observable
 * unchanged.
 */
package app.voice.data

import app.voice.api2.VoiceApiRepository
import com.tortevik.module_common.data.network.BaseResponse
import com.tortevik.wcy.employee.voice.data.entity.VoiceDetailEntity
import io.reactivex.Observable

class VoiceRepository(private val network: VoiceApiRepository) {

    /**
     * Map values here are non-null Any, unlike the Any? maps used by the clue calls.
     */
    fun getVoiceDetail(map: Map<String, Any>): Observable<BaseResponse<VoiceDetailEntity>> {
        return network.getVoiceDetail(map)
    }

}
