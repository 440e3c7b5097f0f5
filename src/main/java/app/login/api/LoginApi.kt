package app.login.api

import com.tortevik.module_common.data.network.BaseResponse
import com.tortevik.module_login.data.entity.LoginData
import com.tortevik.module_login.data.entity.PregData
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * 登录模块接口：登录、验证码、密码规则、找回密码、注册申请
 */
interface LoginApi {
    //密码规则
    @POST("public/getPassPreg")
    fun fetchPregData(): Observable<BaseResponse<PregData>>

    //账号密码或手机验证码登录，参数以 JSON 提交
    @POST("user/login")
    fun submitLoginJson(@Body requestBody: Map<String, @JvmSuppressWildcards Any>): Observable<BaseResponse<LoginData>>

    //校验手机验证码
    @FormUrlEncoded
    @POST("user/checkCode")
    fun submitForm(@FieldMap requestBody: Map<String, @JvmSuppressWildcards String>): Observable<BaseResponse<Any>>

    //短信验证码
    @FormUrlEncoded
    @POST("public/sendSms")
    fun requestSmsCode(@Field("mobile") mobile: String): Observable<BaseResponse<Any>>

    //语音验证码
    @FormUrlEncoded
    @POST("public/sendVoiceCode")
    fun requestCallCode(@Field("mobile") mobile: String): Observable<BaseResponse<Any>>

    //重置密码后登录
    @FormUrlEncoded
    @POST("user/forgetPassword")
    fun fetchLoginData(@FieldMap requestBody: Map<String, @JvmSuppressWildcards String>): Observable<BaseResponse<LoginData>>

    //注册申请
    @FormUrlEncoded
    @POST("user/register")
    fun submitRegister(@FieldMap requestBody: Map<String, @JvmSuppressWildcards String>): Observable<BaseResponse<Any>>
}
