/*
 * Gives one shared repository for login calls. Each method forwards to LoginApi and returns that
 * Observable unchanged, so callers subscribe and handle errors themselves.
 */
package app.login.repo

import app.call.ApiConfig
import app.login.api.LoginApi
import com.tortevik.module_common.data.network.BaseResponse
import com.tortevik.module_common.data.network.ServiceCreator
import com.tortevik.module_login.data.entity.LoginData
import com.tortevik.module_login.data.entity.PregData
import io.reactivex.Observable

class LoginRepository {
    companion object {
        private var instance: LoginRepository? = null
        private val lock = Any()

        /**
         * The first null check skips locking once the instance exists. The second check, inside
         * synchronized, stops two threads that both saw null from each creating a repository.
         */
        fun getInstance(): LoginRepository {
            return instance ?: synchronized(lock) {
                instance ?: LoginRepository().also { instance = it }
            }
        }
    }
    /**
     * Makes a new ServiceCreator and reads ApiConfig.getCurrentBaseUrl() on every call, so each
     * request goes to whatever base URL is current at that moment.
     */
    fun getApiService(): LoginApi {
        return ServiceCreator().create(LoginApi::class.java,ApiConfig.getCurrentBaseUrl())
    }
    fun fetchPregData(): Observable<BaseResponse<PregData>> {
        return getApiService().fetchPregData()
    }


    /**
     * Takes a Map<String, Any> where the other submit methods take Map<String, String>, so values
     * need not be strings.
     */
    fun submitLoginJson(requestBody: Map<String,Any>): Observable<BaseResponse<LoginData>> {
        return getApiService().submitLoginJson(requestBody)
    }

    fun submitForm(requestBody: Map<String,String>): Observable<BaseResponse<Any>> {
        return getApiService().submitForm(requestBody)
    }

    fun requestSmsCode(mobile: String): Observable<BaseResponse<Any>> {
        return getApiService().requestSmsCode(mobile)
    }

    fun requestCallCode(mobile: String): Observable<BaseResponse<Any>> {
        return getApiService().requestCallCode(mobile)
    }
    fun fetchLoginData(requestBody: Map<String, String>): Observable<BaseResponse<LoginData>> {
        return  getApiService().fetchLoginData(requestBody)
    }

    fun submitRegister(requestBody: Map<String, String>): Observable<BaseResponse<Any>> {
        return getApiService().submitRegister(requestBody)
    }
}
