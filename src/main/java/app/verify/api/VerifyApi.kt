/*
 * Retrofit declarations for the verification calls, each returning an RxJava Observable of
 * BaseResponse. Form-encoded calls send their fields; the others post with no body.
 */
package app.verify.api

import com.tortevik.module_common.data.network.BaseResponse
import com.tortevik.module_verify.employee.data.entity.ThreeElementsVerifyEntity
import com.tortevik.module_verify.employee.data.entity.VerifyFaceData
import com.tortevik.module_verify.employee.data.entity.VerifyFaceStatus
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * 员工实名认证接口：配置、人脸识别参数、核身次数、结果提交、手机三要素
 */
interface VerifyApi {
    @POST("verify/config")
    fun getVerifyConfig(): Observable<BaseResponse<Any>>

    @FormUrlEncoded
    @POST("verify/face")
    fun verifyFace(@FieldMap params: Map<String, @JvmSuppressWildcards String>): Observable<BaseResponse<VerifyFaceData>>

    /**
     * Sends only the idcard field.
     */
    @FormUrlEncoded
    @POST("verify/faceStatus")
    fun getVerifyFaceStatus(@Field("idcard") idcard: String): Observable<BaseResponse<VerifyFaceStatus>>

    @FormUrlEncoded
    @POST("verify/submitInfo")
    fun submitVerifyInfo(@FieldMap params: Map<String, @JvmSuppressWildcards String>): Observable<BaseResponse<Any>>

    /**
     * The parameters go through the same FieldMap form encoding, and the reply carries a
     * ThreeElementsVerifyEntity.
     */
    @FormUrlEncoded
    @POST("verify/threeElements")
    fun verifyThreeElements(@FieldMap params: Map<String, @JvmSuppressWildcards String>): Observable<BaseResponse<ThreeElementsVerifyEntity>>

    //扫码（PC 端）进入核身前的预检
    @POST("verify/precheck")
    fun verifyPrecheck(): Observable<BaseResponse<Any>>

    //扫码进入企业认证时通知 PC 端
    @POST("verify/qrcodeLogin")
    fun qrCodeLogin(): Observable<BaseResponse<Any>>
}
