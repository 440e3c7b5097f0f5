/*
 * Retrofit calls for logout, file upload, password change and the default customer type. Each
 * returns an Observable of BaseResponse, and the upload yields a UrlBean.
 */
package app.api.user

import com.tortevik.module_common.data.network.BaseResponse
import com.tortevik.module_data.user.UrlBean
import io.reactivex.Observable
import okhttp3.MultipartBody
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

/**
 * desc : 如果是上传文件接口，下面的@Multipart注解必须要加
 */
interface UserApi {
    //退出登录
    @POST("user/logout")
    fun logout() : Observable<BaseResponse<Any>>

    @Multipart
    @POST("public/upload")
    fun uploadFile(@Part file: MultipartBody.Part) : Observable<BaseResponse<UrlBean>>

    /**
     * Every entry in the map becomes a form field, so the field names the server expects are
     * chosen entirely by the caller.
     */
    @FormUrlEncoded
    @POST("user/passwordPost")
    fun changePassword(@FieldMap map : Map<String,String>) : Observable<BaseResponse<Any>>

    /**
     * Posts the same path and field as CrmApi.setUserDefaultCustomType, so keep the two in step if
     * the server contract changes.
     */
    @FormUrlEncoded
    @POST("user/setUserDefaultCustomType")
    fun setDefaultCustomType(@Field("default_custom_type") default_custom_type : String): Observable<BaseResponse<Any>>
}
