/*
 * A Retrofit interface. upload posts one multipart file part and yields the raw response body.
 * uploadRecordInfo posts the map as the request body through the configured converter.
 */
package service

import com.tortevik.module_common.data.network.BaseResponse
import io.reactivex.Observable
import okhttp3.MultipartBody
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

/**
 * 通话录音文件上传
 */
interface RecordApi {
    @Multipart
    @POST("public/upload")
    fun upload(@Part file: MultipartBody.Part): Observable<ResponseBody>

    //提交录音地址
    @POST("call/uploadRecordInfo")
    fun uploadRecordInfo(@Body params: Map<String, @JvmSuppressWildcards Any>): Observable<BaseResponse<Any>>
}
