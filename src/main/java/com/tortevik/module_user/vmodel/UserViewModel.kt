/*
 * Lets screens read the user agreement, the user profile, the telephone configuration and customer
 * call information from UserRepository as RxJava Observables. It holds no state, and callers
 * subscribe and dispose.
 */
package com.tortevik.module_user.vmodel

import androidx.lifecycle.ViewModel
import com.tortevik.module_common.data.network.BaseResponse
import com.tortevik.module_data.call.CallCustomerInformationBean
import com.tortevik.module_data.user.User
import com.tortevik.module_user.data.entity.AgreementData
import com.tortevik.module_user.data.entity.UserConfigure
import io.reactivex.Observable
import data.api.general.UserRepository

open class UserViewModel (private val repository: UserRepository) : ViewModel(){
    fun fetchAgreement(): Observable<BaseResponse<AgreementData>> = repository.getUserAgreement()

    fun getUserInfo(): Observable<BaseResponse<User>> = repository.getUser()

    /**
     * Calls the repository's userApi directly rather than a wrapper method on the repository.
     */
    fun getUserConfigure(): Observable<BaseResponse<UserConfigure>> = repository.userApi.getTelConfig()

    /**
     * toMutableMap hands the repository a new copy, so changes made there never reach the caller's
     * map.
     */
    fun fetchCustomerInfo(requestBody: Map<String, String>): Observable<BaseResponse<CallCustomerInformationBean>> = repository.getCallCustomerInfo(requestBody.toMutableMap())
}
