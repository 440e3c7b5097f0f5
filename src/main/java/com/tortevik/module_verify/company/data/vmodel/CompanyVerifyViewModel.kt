/*
 * Exposes company verification calls as a ViewModel, where each method hands back the repository's
 * Observable unchanged, so subscribing, threading and disposal stay with the caller.
 */
package com.tortevik.module_verify.company.data.vmodel

import androidx.lifecycle.ViewModel

import com.google.gson.JsonObject
import com.tortevik.module_common.data.network.BaseResponse
import com.tortevik.module_verify.company.data.entity.AuthDataInfo
import com.tortevik.module_verify.company.data.entity.CompanyVerifyType

import company.auth.AuthDataRepository

import io.reactivex.Observable

import okhttp3.MultipartBody

open class CompanyVerifyViewModel(val repository: AuthDataRepository) : ViewModel() {

    /**
     * 获取认证资料
     */
    fun getAuthData(): Observable<BaseResponse<AuthDataInfo>>{
        return repository.fetchAuthData()
    }

    /**
     * The payload's info and its is_lawyer field may both be null, so readers must check each
     * level.
     */
    fun getVerifyType(): Observable<BaseResponse<CompanyVerifyType>> = repository.fetchVerifyType()

    /**
     * Upload a file part
     */
    fun uploadImage(part: MultipartBody.Part): Observable<BaseResponse<JsonObject>> {
        return repository.uploadAuthImage(part)
    }

}
