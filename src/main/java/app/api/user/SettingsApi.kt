/*
 * Retrofit calls for the current user's profile, phone configuration and agreement text, all
 * posted without a body. It also has one form-encoded mobile-information lookup built from a
 * caller-supplied map. Each call returns an RxJava Observable of BaseResponse.
 */
package app.api.user

import com.tortevik.module_common.data.network.BaseResponse
import com.tortevik.module_data.call.CallCustomerInformationBean
import com.tortevik.module_data.user.User
import com.tortevik.module_user.data.entity.AgreementData
import com.tortevik.module_user.data.entity.UserConfigure
import io.reactivex.Observable
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface SettingsApi {
    @POST("user/get_user_info")
    fun getUserInfo() : Observable<BaseResponse<User>>

    //获取用户电话配置信息
    @POST("public/getTelPreg")
    fun getTelConfig() : Observable<BaseResponse<UserConfigure>>

    //获取用户协议
    @POST("public/getAgreement")
    fun getAgreement() : Observable<BaseResponse<AgreementData>>

    /**
     * With encoded = true, Retrofit sends keys and values exactly as given without URL-encoding
     * them. Callers must therefore pass already-encoded text. Every map entry becomes one form
     * field.
     */
    @FormUrlEncoded
    @POST("task/getMobileInfo")
    fun getMobileInfo(@FieldMap(encoded = true) options: Map<String,String?>) : Observable<BaseResponse<CallCustomerInformationBean>>
}
