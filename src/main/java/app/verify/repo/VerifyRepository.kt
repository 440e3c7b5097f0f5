/*
 * Gives one shared repository for identity-verification calls. Each method forwards to VerifyApi
 * and returns that Observable unchanged, and the base URL is resolved afresh for every request.
 */
package app.verify.repo

import app.call.ApiConfig
import app.verify.api.VerifyApi
import com.tortevik.module_common.data.network.BaseResponse
import com.tortevik.module_common.data.network.ServiceCreator
import com.tortevik.module_verify.employee.data.entity.ThreeElementsVerifyEntity
import com.tortevik.module_verify.employee.data.entity.VerifyFaceData
import com.tortevik.module_verify.employee.data.entity.VerifyFaceStatus
import io.reactivex.Observable

class VerifyRepository {
    companion object {
        private var instance: VerifyRepository? = null
        private val lock = Any()

        /**
         * Double-checked creation: the check outside the lock avoids locking after the first call,
         * and the check inside stops two threads from each creating a repository.
         */
        fun getInstance(): VerifyRepository {
            return instance ?: synchronized(lock) {
                instance ?: VerifyRepository().also { instance = it }
            }
        }


    }
    /**
     * Builds the service through a new ServiceCreator on every call, using
     * ApiConfig.getCurrentBaseUrl() as it stands at that moment.
     */
    fun getService(): VerifyApi {
        return ServiceCreator().create(VerifyApi::class.java, ApiConfig.getCurrentBaseUrl())
    }
    fun getVerifyConfig(): Observable<BaseResponse<Any>> {
        return getService().getVerifyConfig()
    }

    fun verifyFace(params:Map<String,String>): Observable<BaseResponse<VerifyFaceData>> {
        return getService().verifyFace(params)
    }
    /**
     * Only the idcard string is handed to the service; how it is encoded is set by VerifyApi.
     */
    fun getVerifyFaceStatus(idcard:String): Observable<BaseResponse<VerifyFaceStatus>> {
        return getService().getVerifyFaceStatus(idcard)
    }
    fun submitVerifyInfo(params: Map<String, String>): Observable<BaseResponse<Any>> {
        return getService().submitVerifyInfo(params)
    }

    fun verifyThreeElements(params: Map<String, String>): Observable<BaseResponse<ThreeElementsVerifyEntity>> {
        return getService().verifyThreeElements(params)
    }

    /**
     * Like qrCodeLogin below, this takes no arguments, and the response payload is typed Any, so
     * callers must interpret the data themselves.
     */
    fun verifyPrecheck(): Observable<BaseResponse<Any>> = getService().verifyPrecheck()

    fun qrCodeLogin(): Observable<BaseResponse<Any>> = getService().qrCodeLogin()
}
