/*
 * Wraps an AuthApi instance and passes the auth data, verify type and image upload requests
 * straight through to it, returning its Observables unchanged. One shared instance is handed out
 * by getInstance.
 */
package company.auth

import com.google.gson.JsonObject
import com.tortevik.module_common.data.network.BaseResponse
import com.tortevik.module_verify.company.data.entity.AuthDataInfo
import com.tortevik.module_verify.company.data.entity.CompanyVerifyType
import io.reactivex.Observable
import okhttp3.MultipartBody
import verify.VerifyApi as AuthApi

class AuthDataRepository private constructor(private val network: AuthApi) {

    fun fetchAuthData(): Observable<BaseResponse<AuthDataInfo>> {
        return network.getAuthData()
    }

    fun fetchVerifyType(): Observable<BaseResponse<CompanyVerifyType>> = network.getVerifyType()

    fun uploadAuthImage(part: MultipartBody.Part): Observable<BaseResponse<JsonObject>> {
        return network.uploadVerification(part)
    }

    companion object {
        private var instance: AuthDataRepository? = null
        private var lock = Any()
        /**
         * The first call creates and stores the instance. Later calls return that stored instance
         * and ignore the network argument they pass.
         */
        fun getInstance(network: AuthApi): AuthDataRepository =
            instance ?: synchronized(lock) { instance ?: AuthDataRepository(network).also { instance = it } }
    }
}
