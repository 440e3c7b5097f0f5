/*
 * Retrofit declaration of a single form-encoded post; the caller's map is sent as fields and the
 * reply's data is untyped.
 */
package authapi

import com.tortevik.module_common.data.network.BaseResponse
import io.reactivex.Observable
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * 极光推送别名设置结果上报（JPushReceiver 经 AuthRepository 上传 code、alias、source、sequence、device_id）
 */
interface AuthService {
    @FormUrlEncoded
    @POST("user/pushAliasStatus")
    fun postRequest(@FieldMap map: Map<String, @JvmSuppressWildcards String>): Observable<BaseResponse<Any>>
}
