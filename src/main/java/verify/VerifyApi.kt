/*
 * Declares Retrofit endpoints for user verification: a multipart file upload, the auth data and
 * the company verify type. Each returns an RxJava Observable of a BaseResponse wrapper.
 */
package verify

import com.google.gson.JsonObject
import com.tortevik.module_common.data.network.BaseResponse
import com.tortevik.module_verify.company.data.entity.AuthDataInfo
import com.tortevik.module_verify.company.data.entity.CompanyVerifyType
import io.reactivex.Observable
import okhttp3.MultipartBody
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

interface VerifyApi{
    @Multipart
    @POST("user/user_verification")
    fun uploadVerification(@Part file: MultipartBody.Part): Observable<BaseResponse<JsonObject>>

    @POST("user/getAuthData")
    fun getAuthData(): Observable<BaseResponse<AuthDataInfo>>

    // whether the company verifies as a law firm (info.is_lawyer == 1)
    @POST("user/getVerifyType")
    fun getVerifyType(): Observable<BaseResponse<CompanyVerifyType>>

}
