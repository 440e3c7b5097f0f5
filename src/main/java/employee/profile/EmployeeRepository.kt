/*
 * Passes employee account calls to EmployeeService and returns its Observables unchanged. These
 * calls cover profile and user info updates, SMS code login, phone binding, auth data submission
 * and upload URL requests. Each method asks getService for a fresh service built against
 * ApiConfig's current base URL, so the repository holds no network state of its own. getInstance
 * hands out one shared repository.
 */
package employee.profile

import app.call.ApiConfig
import com.tortevik.module_common.data.network.BaseResponse
import com.tortevik.module_common.data.network.ServiceCreator
import com.tortevik.module_data.user.UrlBean
import com.tortevik.wcy.employee.my.data.entity.UrlsBean
import employeeapi.EmployeeService
import io.reactivex.Observable
import okhttp3.RequestBody

class EmployeeRepository{

    fun updateUserInfo(requestBody: RequestBody): Observable<BaseResponse<Any>> {
        return getService().updateUserInfo(requestBody)
    }
    fun loginByCode(mobile: String, code: String): Observable<BaseResponse<Any>> {
        return getService().loginByCode(mobile, code)
    }
    /**
     * Creates a new service on every call instead of caching one. A base URL switch in ApiConfig
     * therefore takes effect on the next request.
     */
    fun getService(): EmployeeService {
        return ServiceCreator().create(
            EmployeeService::class.java,
            ApiConfig.getCurrentBaseUrl()
        )
    }
    fun sendSmsCode(mobile: String): Observable<BaseResponse<Any>> {
        return getService().sendSmsCode(mobile)
    }
    fun submitAuthData(requestBody: RequestBody): Observable<BaseResponse<Any>> {
        return getService().submitAuthData(requestBody)
    }
    fun bindPhone(mobile: String, code: String): Observable<BaseResponse<Any>> {
        return getService().bindPhone(mobile, code)
    }
    fun updateProfile(avatar: String, user_nickname: String, sex: String, user_email: String): Observable<BaseResponse<Any>> {
        return getService().updateProfile(avatar, user_nickname, sex, user_email)
    }
    fun getUploadUrl(requestBody: RequestBody): Observable<BaseResponse<UrlBean>> {
        return getService().getUploadUrl(requestBody)
    }
    fun getUploadUrls(requestBody: RequestBody): Observable<BaseResponse<UrlsBean>> {
        return getService().getUploadUrls(requestBody)
    }
    companion object {
        private var instance: EmployeeRepository? = null
        private val lock = Any()
        /**
         * The first call creates and stores the instance, and later calls return it.
         */
        fun getInstance(): EmployeeRepository =
            instance ?: synchronized(lock) { instance ?: EmployeeRepository().also { instance = it } }
    }
}
