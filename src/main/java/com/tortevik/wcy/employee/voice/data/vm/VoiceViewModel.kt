/*
 * Hands the request's query map straight to the repository and returns its observable unchanged,
 * so it keeps no state or cached results of its own.
 */
package com.tortevik.wcy.employee.voice.data.vm

import androidx.lifecycle.ViewModel
import app.voice.data.VoiceRepository
import com.tortevik.module_common.data.network.BaseResponse
import com.tortevik.wcy.employee.voice.data.entity.VoiceDetailEntity
import io.reactivex.Observable

class VoiceViewModel(private val repository: VoiceRepository) : ViewModel() {

    fun fetchVoiceDetail(params: Map<String, Any>): Observable<BaseResponse<VoiceDetailEntity>> =
        repository.getVoiceDetail(params)
}
