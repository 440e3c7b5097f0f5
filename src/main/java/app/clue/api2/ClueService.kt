/*
 * Declares the Retrofit endpoints for leads (clues), customer details and directories. Each method
 * is a POST whose body is either a Map, serialized by the configured converter, or a RequestBody
 * the caller has already built. Each returns an RxJava Observable that wraps the server payload in
 * BaseResponse. With Retrofit's Rx adapter, no request is sent until a caller subscribes, and each
 * subscription makes its own call.
 */
package app.clue.api2

import com.tortevik.module_common.data.network.BaseResponse
import com.tortevik.wcy.employee.clue.data.entity.CallHistoryEntity
import com.tortevik.wcy.employee.clue.data.entity.ClientClueDetailConnectLog
import com.tortevik.wcy.employee.clue.data.entity.ClientClueDetailContactsEntity
import com.tortevik.wcy.employee.clue.data.entity.ClientClueDetailDynamicsList
import com.tortevik.wcy.employee.clue.data.entity.ClientClueDetailEntity
import com.tortevik.wcy.employee.clue.data.entity.ClientClueEntity
import com.tortevik.wcy.employee.clue.data.entity.Clue
import com.tortevik.wcy.employee.clue.data.entity.NewClueDetailsEntity
import com.tortevik.wcy.employee.clue.data.entity.NewClueListData
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Stops Kotlin from writing wildcard generics such as Map<String, ? extends Object> into the Java
 * signatures, so Retrofit reflects plain parameter types.
 */
@JvmSuppressWildcards
interface ClueService {
    /**
     * The path is relative, so it resolves against the base URL of the Retrofit instance that
     * creates this service.
     */
    @POST("koios/getClueData")
    fun getNewClueDetails(@Body params: Map<String, Any?>): Observable<BaseResponse<NewClueDetailsEntity>>

    @POST("koios/getClueCallLogList")
    fun getCallHistory(@Body params: Map<String, Any?>): Observable<BaseResponse<CallHistoryEntity>>

    /**
     * The map-based endpoints take loose key/value parameters. The RequestBody endpoints below
     * need the caller to encode the body, including its media type.
     */
    @POST("clue/client_clue_list")
    fun getClientClues(@Body params: Map<String, Any?>): Observable<BaseResponse<ClientClueEntity>>

    @POST("crm/getCustomerInfo")
    fun getClientClueDetail(@Body body: RequestBody): Observable<BaseResponse<ClientClueDetailEntity>>

    @POST("crm/editCustomerColour")
    fun editCustomerColour(@Body requestBody: RequestBody): Observable<BaseResponse<Any>>

    /**
     * Typing the payload as Any? lets a response carry null data without a Kotlin type error.
     */
    @POST("crm/addGjLog")
    fun addGjLog(@Body requestBody: RequestBody): Observable<BaseResponse<Any?>>

    @POST("crm/getCustomerContactsList")
    fun getClientClueDetailContacts(@Body requestBody: RequestBody): Observable<BaseResponse<ClientClueDetailContactsEntity>>

    @POST("crm/getConnectLog")
    fun getClientClueDetailConnectLog(@Body requestBody: RequestBody): Observable<BaseResponse<ClientClueDetailConnectLog>>

    @POST("crm/getCustomerDynamicsList")
    fun getClientClueDetailDynamics(@Body requestBody: RequestBody): Observable<BaseResponse<ClientClueDetailDynamicsList>>

    @POST("Directories/newDirectoryList")
    fun getDirectoryList(@Body params: RequestBody): Observable<BaseResponse<Clue>>

    @POST("koios/getMyClueList")
    fun getNewClueList(@Body params: Map<String, Any?>): Observable<BaseResponse<NewClueListData>>

    // Turns the lead into a customer with its follow-up status, grade and remarks (GiveCustomDialog).
    @POST("clue/toCustomer")
    fun saveCustomInfo(@Body requestBody: RequestBody): Observable<BaseResponse<Any>>

    /**
     * Like addGjLog, this endpoint's payload is typed Any?, so callers can read only the
     * BaseResponse wrapper.
     */
    @POST("clue/convertSea")
    fun convertSea(@Body params: RequestBody): Observable<BaseResponse<Any?>>
}
