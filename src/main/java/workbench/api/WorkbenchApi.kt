/*
 * A Retrofit interface of four POST calls. Only the sale overview sends a body. The other three
 * post with no parameters and rely on whatever the shared client adds.
 */
package workbench.api

import com.tortevik.module_common.data.network.BaseResponse
import com.tortevik.wcy.company.data.entity.SaleBusinessData
import com.tortevik.wcy.home.data.entity.DataArr
import com.tortevik.wcy.home.data.entity.IxmeLinEntity
import com.tortevik.wcy.home.data.entity.NewFollowList
import io.reactivex.Observable
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * The workbench figures: the company's sale overview by time_type (1 today, 2 this week, 3 this
 * month), and the employee's call targets, customer follow-ups and voice pack use.
 */
interface WorkbenchApi {
    /**
     * FormUrlEncoded with FieldMap sends each map entry as a form field. For example,
     * mapOf("time_type" to "2") posts time_type=2. An empty map posts an empty form.
     */
    @FormUrlEncoded
    @POST("workbench/saleBusiness")
    fun getSaleBusinessData(@FieldMap map: Map<String, String>): Observable<BaseResponse<SaleBusinessData>>

    @POST("workbench/targetInfo")
    fun getTargetInfo(): Observable<BaseResponse<DataArr>>

    @POST("workbench/newFollowList")
    fun getNewFollowList(): Observable<BaseResponse<NewFollowList>>

    @POST("workbench/voice")
    fun getIxmeLin(): Observable<BaseResponse<IxmeLinEntity>>
}
