/*
 * Sends a map of string fields through an AuthService that is rebuilt on each call, so a base URL
 * change in ApiConfig applies to the next request.
 */
package auth.net

import app.call.ApiConfig
import authapi.AuthService
import com.tortevik.module_common.data.network.BaseResponse
import com.tortevik.module_common.data.network.ServiceCreator
import io.reactivex.Observable

object AuthRepository {
    fun createService(): AuthService {
        return ServiceCreator().create(AuthService::class.java, ApiConfig.getCurrentBaseUrl())
    }

    fun postRequest(requestBody: Map<String, @JvmSuppressWildcards String>): Observable<BaseResponse<Any>> {
        return createService().postRequest(requestBody)
    }
}
