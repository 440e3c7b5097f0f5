/*
 * Retrofit interface for profile, verification code, account, phone binding and upload calls.
 * Every method POSTs and returns an Observable of BaseResponse for the caller to subscribe to.
 * Form-encoded methods send named fields, while the RequestBody methods send whatever body the
 * caller built.
 */
package employeeapi

import com.tortevik.module_common.data.network.BaseResponse
import com.tortevik.module_data.user.UrlBean
import com.tortevik.wcy.employee.my.data.entity.UrlsBean
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * 个人中心接口（资料、验证码、注销、拨号弹窗设置、文件上传），EmployeeRepository 经 ServiceCreator 创建。
 */
interface EmployeeService {

    /**
     * Sends the caller's RequestBody as is, with no form encoding.
     */
    @POST("user/updateUserInfo")
    fun updateUserInfo(@Body requestBody: RequestBody): Observable<BaseResponse<Any>>

    /** 以短信或语音验证码注销当前账号 */
    @FormUrlEncoded
    @POST("user/cancelAccount")
    fun loginByCode(@Field("mobile") mobile: String, @Field("code") code: String): Observable<BaseResponse<Any>>

    @FormUrlEncoded
    @POST("public/sendSms")
    fun sendSmsCode(@Field("mobile") mobile: String): Observable<BaseResponse<Any>>

    @POST("user/submitAuthData")
    fun submitAuthData(@Body requestBody: RequestBody): Observable<BaseResponse<Any>>

    /**
     * Both fields are non-null Strings, so both are always sent.
     */
    @FormUrlEncoded
    @POST("user/bindPhone")
    fun bindPhone(@Field("mobile") mobile: String, @Field("code") code: String): Observable<BaseResponse<Any>>

    /**
     * All four fields are non-null and always sent, so to leave one blank, pass an empty string.
     */
    @FormUrlEncoded
    @POST("user/updateProfile")
    fun updateProfile(
        @Field("avatar") avatar: String,
        @Field("user_nickname") user_nickname: String,
        @Field("sex") sex: String,
        @Field("user_email") user_email: String
    ): Observable<BaseResponse<Any>>

    /**
     * getUploadUrl and getUploadUrls use different paths and parse into different beans, UrlBean
     * and UrlsBean.
     */
    @POST("public/getUploadUrl")
    fun getUploadUrl(@Body requestBody: RequestBody): Observable<BaseResponse<UrlBean>>

    @POST("public/getUploadUrls")
    fun getUploadUrls(@Body requestBody: RequestBody): Observable<BaseResponse<UrlsBean>>
}
