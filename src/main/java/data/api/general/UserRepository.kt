/*
 * Reaches settings endpoints for the user agreement, caller details during a call and the user
 * profile. The first two go through the userApi field, while getUser builds its own SettingsApi on
 * each call.
 */
package data.api.general

import app.api.user.SettingsApi
import com.tortevik.module_common.data.network.BaseResponse
import com.tortevik.module_common.data.network.ServiceCreator
import com.tortevik.module_data.call.CallCustomerInformationBean
import com.tortevik.module_data.user.User
import com.tortevik.module_user.data.entity.AgreementData
import io.reactivex.Observable

class UserRepository {
    /**
     * Must be assigned before getUserAgreement or getCallCustomerInfo runs, or reading it throws.
     */
    lateinit var userApi: SettingsApi


    /** 获取用户协议 */
    fun getUserAgreement(): Observable<BaseResponse<AgreementData>> {
        return userApi.getAgreement()
    }

    /** 获取通话中的客户信息 */
    fun getCallCustomerInfo(requestBody: MutableMap<String, String>): Observable<BaseResponse<CallCustomerInformationBean>> {
        return userApi.getMobileInfo(requestBody)
    }

    fun getUser(): Observable<BaseResponse<User>> {
        // Does not read userApi, so it works when that field is unset; it passes no base URL,
        // unlike the other repositories.
        return ServiceCreator().create(SettingsApi::class.java).getUserInfo()
    }
}
