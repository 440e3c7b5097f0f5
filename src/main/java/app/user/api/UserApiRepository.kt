/*
 * Wraps an EmployeeRepository in a process-wide singleton and forwards each account or profile
 * call to it, returning its Observable unchanged. Each method maps one-to-one onto a repository
 * method: phone binding, profile update, auth data submission, code login, upload URL lookup, user
 * info update and SMS sending. Several of these go to repository methods with different names.
 */
package app.user.api

import com.tortevik.module_common.data.network.BaseResponse
import com.tortevik.wcy.employee.my.data.entity.UrlsBean
import employee.profile.EmployeeRepository
import io.reactivex.Observable
import okhttp3.RequestBody

class UserApiRepository(val network: EmployeeRepository) {

    companion object {
        /**
         * Only the repository passed to the first getInstance call is kept. Later calls return
         * this same instance, whatever repository they pass.
         */
        private var instance: UserApiRepository? = null
        private var lock: Any = Any()

        fun getInstance(network: EmployeeRepository): UserApiRepository {
            // The unlocked check skips synchronization once the instance exists. The second check,
            // inside the lock, stops two racing threads from each creating an instance.
            if (instance == null) {
                synchronized(lock) {
                    if (instance == null) {
                        instance = UserApiRepository(network)
                        return instance as UserApiRepository
                    } else {
                        return instance as UserApiRepository
                    }
                }
            } else {
                return instance as UserApiRepository
            }
        }
    }

    /**
     * Changing the mobile number is served by bindPhone.
     */
    fun changeMobile(mobile: String, code: String): Observable<BaseResponse<Any>> {
        return network.bindPhone(mobile, code)
    }

    fun updateProfile(avatar: String, user_nickname: String, sex: String, user_email: String): Observable<BaseResponse<Any>> {
        return network.updateProfile(avatar, user_nickname, sex, user_email)
    }

    fun postBindRequest(requestBody: RequestBody): Observable<BaseResponse<Any>> {
        return network.submitAuthData(requestBody)
    }

    /**
     * Checking a code goes through loginByCode.
     */
    fun verifyCode(mobile: String, code: String): Observable<BaseResponse<Any>> {
        return network.loginByCode(mobile, code)
    }

    /**
     * getUploadUrls supplies the result, typed as UrlsBean.
     */
    fun getUrls(requestBody: RequestBody): Observable<BaseResponse<UrlsBean>> {
        return network.getUploadUrls(requestBody)
    }

    fun postRequestBody(requestBody: RequestBody): Observable<BaseResponse<Any>> {
        return network.updateUserInfo(requestBody)
    }

    fun sendSmsCode(mobile: String): Observable<BaseResponse<Any>> {
        return network.sendSmsCode(mobile)
    }
}
