/*
 * Forwards MyRepository's four requests to the UI layer as RxJava Observables, passing each
 * argument straight through. It keeps no state of its own, so subscribing, threading and disposal
 * are left to the caller. MyModelFactory builds it with the repository.
 */
package com.tortevik.module_user.vmodel

import androidx.lifecycle.ViewModel
import com.tortevik.module_common.data.network.BaseResponse
import com.tortevik.module_data.user.UrlBean
import io.reactivex.Observable
import okhttp3.MultipartBody
import userrepository.MyRepository

open class MyViewModel(private val repository: MyRepository):ViewModel(){
    fun fetchData(): Observable<BaseResponse<Any>> = repository.fetchData()
    fun fetchByType(customType:String): Observable<BaseResponse<Any>> = repository.fetchByType(customType)
    fun submitParams(params:Map<String,String>): Observable<BaseResponse<Any>> = repository.submitParams(params)
    fun uploadFile(file:MultipartBody.Part): Observable<BaseResponse<UrlBean>> = repository.uploadFile(file)
}
