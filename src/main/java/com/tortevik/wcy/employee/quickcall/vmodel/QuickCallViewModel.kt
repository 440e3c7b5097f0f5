/*
 * Exposes three call-record and number-lookup queries by passing each request straight to the
 * injected CallRepository and returning its Observable unchanged; nothing here subscribes, caches
 * or chooses threads, so the caller does all three.
 */
package com.tortevik.wcy.employee.quickcall.vmodel

import androidx.lifecycle.ViewModel
import com.tortevik.module_common.data.network.BaseResponse
import com.tortevik.wcy.employee.quickcall.data.entity.CallBean
import com.tortevik.wcy.employee.quickcall.data.entity.NumberInfo
import io.reactivex.Observable
import quickcall.repository.CallRepository

class QuickCallViewModel (
    private val repository: CallRepository
): ViewModel() {

    //分页获取通话记录
    fun getCallList(limit: String, page: String): Observable<BaseResponse<CallBean>> {
        // Page size and page number are forwarded as strings exactly as given.
        return repository.getCallList(limit, page)
    }

    //快捷电话：查询号码标记
    fun queryNumberInfo(mobile: String): Observable<BaseResponse<NumberInfo>> {
        return repository.queryNumberInfo(mobile)
    }

    //快捷电话：查询号码标记详情
    fun queryNumberDetail(mobile: String): Observable<BaseResponse<NumberInfo>> {
        return repository.queryNumberDetail(mobile)
    }

}
