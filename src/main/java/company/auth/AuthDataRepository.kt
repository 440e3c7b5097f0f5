package company.auth

import com.google.gson.JsonObject
import com.tortevik.module_common.data.network.BaseResponse
import com.tortevik.module_verify.company.data.entity.AuthDataInfo
import companyapi.AuthApi
import io.reactivex.Observable
import okhttp3.h

/**
 * The constructor is private, so instances come only from getInstance.
 */
class AuthDataRepository private constructor(private val network: AuthApi) {

    fun fetchAuthData(): Observable<BaseResponse<AuthDataInfo>> {
        return network.fetchAuthData()
    }

    fun uploadAuthImage(part: h.c): Observable<BaseResponse<JsonObject>> {
        return network.uploadAuthImage(part)
    }

    companion object {
        private var instance: AuthDataRepository? = null
        private var lock = Any()
        /**
         * Double-checked lazy singleton: only the first caller's network is kept, and later
         * arguments are ignored.
         */
        fun getInstance(network: AuthApi): AuthDataRepository =
            instance ?: synchronized(lock) { instance ?: AuthDataRepository(network).also { instance = it } }
    }
}
