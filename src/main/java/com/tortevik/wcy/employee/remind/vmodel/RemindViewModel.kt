/*
 * Passes each reminder operation straight to the injected RemindRepository and returns its Rx
 * Observable unchanged. The repository is the only state kept, so subscribing, threading and
 * lifecycle binding are up to the caller.
 */
package com.tortevik.wcy.employee.remind.vmodel

import androidx.lifecycle.ViewModel

import com.tortevik.module_common.data.network.BaseResponse
import com.tortevik.wcy.employee.remind.data.entity.RemindBean
import com.tortevik.wcy.employee.remind.data.entity.RemindColorBean
import com.tortevik.wcy.employee.remind.data.entity.RemindInfoBean
import com.tortevik.wcy.employee.remind.data.entity.RemindTimeBean

import app.remind.repository.RemindRepository

import io.reactivex.Observable

import okhttp3.RequestBody

/**
 * A constructor argument means ViewModelProvider cannot build this class on its own, which is why
 * RemindModelFactory supplies the repository.
 */
open class RemindViewModel(private val repository: RemindRepository) : ViewModel() {
    /**
     * The time string goes to getReminds as is, with no format check here.
     */
    fun getRemindList(time: String): Observable<BaseResponse<RemindBean>> {
        return repository.getReminds(time)
    }

    fun getRemindColors(): Observable<BaseResponse<RemindColorBean>> {
        return repository.getRemindColors()
    }

    fun getRemindTimes(): Observable<BaseResponse<RemindTimeBean>> {
        return repository.getRemindTimes()
    }

    /**
     * Maps to addRemind. The payload is typed Any, so callers should rely only on the response
     * status.
     */
    fun submitRemind(requestBody: RequestBody): Observable<BaseResponse<Any>> {
        return repository.addRemind(requestBody)
    }

    fun getRemindInfo(id: String): Observable<BaseResponse<RemindInfoBean>> {
        return repository.getRemindInfo(id)
    }

    /**
     * Like submitRemind, the response payload is typed Any, so only its status is meaningful to
     * callers.
     */
    fun deleteRemind(id: String): Observable<BaseResponse<Any>> {
        return repository.deleteRemind(id)
    }

}
