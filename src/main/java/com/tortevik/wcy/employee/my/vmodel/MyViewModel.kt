/*
 * Thin pass-through from screens to UserApiRepository: each method forwards its arguments to one
 * repository call and returns that call's observable unchanged, and the class holds no state
 * besides the repository.
 */
package com.tortevik.wcy.employee.my.vmodel

import androidx.lifecycle.ViewModel
import app.user.api.UserApiRepository
import com.tortevik.module_common.data.network.BaseResponse
import com.tortevik.wcy.employee.my.data.entity.UrlsBean
import io.reactivex.Observable
import okhttp3.RequestBody

open class MyViewModel(private val repository: UserApiRepository) :
    ViewModel() {

    fun sendSmsCode(mobile: String): Observable<BaseResponse<Any>> {
        return repository.sendSmsCode(mobile)
    }

    /**
     * This maps to repository.changeMobile, not verifyCode; checkMobileCode below is the method
     * that calls verifyCode.
     */
    fun verifySmsCode(mobile: String, code: String): Observable<BaseResponse<Any>> {
        return repository.changeMobile(mobile, code)
    }

    fun submitPayload(requestBody: RequestBody): Observable<BaseResponse<Any>> {
        return repository.postBindRequest(requestBody)
    }

    fun submitRequest(requestBody: RequestBody): Observable<BaseResponse<Any>> {
        return repository.postRequestBody(requestBody);
    }

    fun checkMobileCode(mobile: String, code: String): Observable<BaseResponse<Any>> {
        return repository.verifyCode(mobile, code);
    }


    /**
     * The return type is inferred from repository.updateProfile, unlike the other methods, which
     * declare theirs.
     */
    fun updateProfile(avatar: String, user_nickname: String, sex: String, user_email: String) =
        repository.updateProfile(avatar,user_nickname,sex,user_email)

    fun fetchUrls(requestBody: RequestBody): Observable<BaseResponse<UrlsBean>> {
        return repository.getUrls(requestBody);
    }
}
