/*
 * Keeps one shared object for logout, default customer type, password change and file upload, all
 * sent through one UserApi field. uploadFile creates that field if it is unset and stores it, so
 * the other methods work once an upload has run or once mApi has been assigned from outside.
 */
package data.api.general

import app.api.user.UserApi
import app.call.ApiConfig
import com.tortevik.module_common.data.network.BaseResponse
import com.tortevik.module_common.data.network.ServiceCreator
import com.tortevik.module_data.user.UrlBean
import io.reactivex.Observable
import okhttp3.MultipartBody

class GeneralRepository {

    /**
     * Reading it before assignment throws UninitializedPropertyAccessException, which the first
     * three methods do not catch.
     */
    lateinit var mApi: UserApi

    companion object {
        private var instance: GeneralRepository? = null

        private val lock = Any()

        fun getInstance(): GeneralRepository {
            return instance ?: synchronized(lock) {
                instance ?: GeneralRepository().also { instance = it }
            }
        }
    }

    /** 退出登录 */
    fun fetchDefault() = mApi.logout()

    /**  修改用户默认客户类型 */
    fun fetchByType(customType: String) = mApi.setDefaultCustomType(customType)

    /**  修改用户用户密码 */
    fun fetchWithParams(params: Map<String, String>) = mApi.changePassword(params)

    // 上传文件；mApi 尚未初始化时先创建再重试
    fun uploadFile(file: MultipartBody.Part): Observable<BaseResponse<UrlBean>> {
        return try {
            mApi.uploadFile(file)
        } catch (e: UninitializedPropertyAccessException) {
            // Storing the new api means later calls, including fetchDefault, fetchByType and
            // fetchWithParams, reuse it rather than throwing.
            mApi = ServiceCreator().create(UserApi::class.java, ApiConfig.currentBaseUrl)
            mApi.uploadFile(file)
        }
    }
}
