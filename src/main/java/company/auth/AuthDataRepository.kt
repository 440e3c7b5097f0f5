package company.auth

import app.call.ApiConfig
import com.google.gson.JsonObject
import com.tortevik.module_common.data.network.BaseResponse
import com.tortevik.module_common.data.network.ServiceCreator
import com.tortevik.module_verify.company.data.entity.AuthDataInfo
import io.reactivex.Observable
import okhttp3.MultipartBody
import verify.VerifyApi

/**
 * 企业实名认证资料：获取已提交的认证资料，上传证件照片（服务端识别后返回内容）
 */
class AuthDataRepository {
    companion object {
        private var instance: AuthDataRepository? = null

        fun getInstance(): AuthDataRepository {
            return instance ?: synchronized(this) {
                instance ?: AuthDataRepository().also { instance = it }
            }
        }
    }

    fun getService(): VerifyApi {
        return ServiceCreator().create(VerifyApi::class.java, ApiConfig.getCurrentBaseUrl())
    }

    fun fetchAuthData(): Observable<BaseResponse<AuthDataInfo>> = getService().getAuthData()

    fun uploadAuthImage(part: MultipartBody.Part): Observable<BaseResponse<JsonObject>> = getService().uploadVerification(part)
}
