/*
 * Every method forwards one-to-one to GeneralRepository and returns its Observable unchanged.
 * get() builds a new repository on each call rather than sharing one.
 */
package userrepository

import com.tortevik.module_common.data.network.BaseResponse
import com.tortevik.module_data.user.UrlBean
import data.api.general.GeneralRepository
import io.reactivex.Observable
import okhttp3.MultipartBody
import userremote.MyRemoteDataSource

/**
 * Requests behind MyViewModel, made through the user API of [local].
 */
class MyRepository(private val local: GeneralRepository, private val remote: MyRemoteDataSource) {

    companion object {
        fun get(local: GeneralRepository, remote: MyRemoteDataSource) = MyRepository(local, remote)
    }

    fun fetchData(): Observable<BaseResponse<Any>> = local.fetchDefault()

    fun fetchByType(customType: String): Observable<BaseResponse<Any>> = local.fetchByType(customType)

    /**
     * The map is handed to fetchWithParams exactly as given.
     */
    fun submitParams(params: Map<String, String>): Observable<BaseResponse<Any>> = local.fetchWithParams(params)

    /**
     * The one call typed to its result, yielding a UrlBean response where the others yield Any.
     */
    fun uploadFile(file: MultipartBody.Part): Observable<BaseResponse<UrlBean>> = local.uploadFile(file)
}
