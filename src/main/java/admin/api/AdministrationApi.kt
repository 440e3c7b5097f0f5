/*
 * Retrofit interface in which each method posts to one relative path, resolved against the base
 * URL of the Retrofit instance that builds it. A request carries its data in one of three ways: a
 * prebuilt RequestBody sent as it is, a Map serialized as the body by the configured converter, or
 * form fields from @Field and @FieldMap. Every call returns an RxJava Observable of BaseResponse
 * wrapping the entity, and the request is made when that Observable is subscribed.
 */
package admin.api

import com.tortevik.module_common.data.network.BaseResponse
import com.tortevik.module_user.data.entity.AgreementData
import com.tortevik.wcy.company.data.entity.CallDetailsList
import com.tortevik.wcy.company.data.entity.CallHistoryDetailsEntity
import com.tortevik.wcy.company.data.entity.CallHistoryListEntity
import com.tortevik.wcy.company.data.entity.GetPackPayListEntity
import com.tortevik.wcy.company.data.entity.GetPackPayOneEntity
import com.tortevik.wcy.company.data.entity.IdGetRoleListEntity
import com.tortevik.wcy.company.data.entity.IsSetResourceEntity
import com.tortevik.wcy.employee.administration.data.entity.BuySeatBean
import com.tortevik.wcy.employee.administration.data.entity.CallLogChart
import com.tortevik.wcy.employee.administration.data.entity.CompanyBean
import com.tortevik.wcy.employee.administration.data.entity.GroupBean
import com.tortevik.wcy.employee.administration.data.entity.IxmeLinBean
import com.tortevik.wcy.employee.administration.data.entity.IxmeLinInfoBean
import com.tortevik.wcy.employee.administration.data.entity.IxmeLinPersonnelBean
import com.tortevik.wcy.employee.administration.data.entity.IxmeLinPersonnelInfoBean
import com.tortevik.wcy.employee.administration.data.entity.MoneyBean
import com.tortevik.wcy.employee.administration.data.entity.NewRechargBean
import com.tortevik.wcy.employee.administration.data.entity.PaymentEntity
import com.tortevik.wcy.employee.administration.data.entity.PaywayBean
import com.tortevik.wcy.employee.administration.data.entity.PersonnelBean
import com.tortevik.wcy.employee.administration.data.entity.PersonnelInfoBean
import com.tortevik.wcy.employee.administration.data.entity.PersonnelVoiceBean
import com.tortevik.wcy.employee.administration.data.entity.RoleInfoBean
import com.tortevik.wcy.employee.administration.data.entity.SeatBean
import com.tortevik.wcy.employee.administration.data.entity.VoiceUserArrBean
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * 行政（部门、员工、坐席、语音包、充值、通话统计）接口，AdministrationRepository 经 ServiceCreator 创建。
 */
interface AdministrationApi {

    /**
     * With no parameter, Retrofit still sends a POST with an empty body, and the same holds for
     * the other calls here that take no parameter.
     */
    @POST("admin/groups")
    fun getGroups(): Observable<BaseResponse<GroupBean>>

    @POST("Buy/getUserMoney")
    fun getMoneyInfo(): Observable<BaseResponse<MoneyBean>>

    /**
     * The caller builds the RequestBody, including its media type, and Retrofit sends it without
     * conversion.
     */
    @POST("admin/departments")
    fun getCompany(@Body requestBody: RequestBody): Observable<BaseResponse<CompanyBean>>

    @POST("admin/saveDepartment")
    fun submitCompanyInfo(@Body requestBody: RequestBody): Observable<BaseResponse<Any>>

    @POST("admin/deleteDepartment")
    fun deleteDepartment(@Body requestBody: RequestBody): Observable<BaseResponse<Any>>

    @POST("admin/personnel")
    fun getPersonnel(@Body requestBody: RequestBody): Observable<BaseResponse<PersonnelBean>>

    @POST("admin/savePersonnel")
    fun submitPersonnel(@Body requestBody: RequestBody): Observable<BaseResponse<Any>>

    @POST("admin/voiceList")
    fun getIxmeLin(@Body requestBody: RequestBody): Observable<BaseResponse<IxmeLinBean>>

    @POST("admin/setVoiceState")
    fun submitIxmeLinState(@Body requestBody: RequestBody): Observable<BaseResponse<Any>>

    /**
     * Posts under voice/ rather than admin/, unlike the voice-pack calls around it.
     */
    @POST("voice/buyPackVoice")
    fun submitIxmeLinPersonnel(@Body requestBody: RequestBody): Observable<BaseResponse<Any>>

    @POST("admin/voicePersonnel")
    fun getIxmeLinPersonnel(@Body requestBody: RequestBody): Observable<BaseResponse<IxmeLinPersonnelBean>>

    @POST("admin/seats")
    fun getSeats(): Observable<BaseResponse<SeatBean>>

    @POST("admin/assignSeat")
    fun submitSeatRequest(@Body requestBody: RequestBody): Observable<BaseResponse<Any>>

    /**
     * Each map entry becomes one form field, and a null key or value makes Retrofit throw when the
     * request is built.
     */
    @FormUrlEncoded
    @POST("recharge/newRecharge")
    fun getRecharge(@FieldMap params: Map<String, String>): Observable<BaseResponse<NewRechargBean>>

    /**
     * Posts to the same path as getRecharge, but with a body the caller builds instead of form
     * fields, so the server receives whatever encoding that body has.
     */
    @POST("recharge/newRecharge")
    fun submitPayOrder(@Body requestBody: RequestBody): Observable<BaseResponse<Any>>

    @POST("stat/packPayList")
    fun getPackPayList(@Body params: Map<String, @JvmSuppressWildcards Any>): Observable<BaseResponse<GetPackPayListEntity>>

    @POST("stat/packPayOne")
    fun getPackPayOne(@Body params: Map<String, @JvmSuppressWildcards Any>): Observable<BaseResponse<GetPackPayOneEntity>>

    @FormUrlEncoded
    @POST("recharge/payment")
    fun getPayment(@FieldMap params: Map<String, String>): Observable<BaseResponse<PaymentEntity>>

    @FormUrlEncoded
    @POST("admin/roleList")
    fun getRoleListById(@FieldMap params: Map<String, String>): Observable<BaseResponse<IdGetRoleListEntity>>

    /**
     * num is sent as the form field num, so the caller converts a count to text first, for example
     * 3 becomes "3".
     */
    @FormUrlEncoded
    @POST("admin/buySeat")
    fun getBuySeat(@Field("num") num: String): Observable<BaseResponse<BuySeatBean>>

    @POST("admin/voiceInfo")
    fun getIxmeLinInfo(@Body requestBody: RequestBody): Observable<BaseResponse<IxmeLinInfoBean>>

    @FormUrlEncoded
    @POST("admin/roleInfo")
    fun getRoleInfo(@Field("id") id: String): Observable<BaseResponse<RoleInfoBean>>

    @FormUrlEncoded
    @POST("admin/personnelInfo")
    fun getPersonnelInfo(@Field("id") id: String): Observable<BaseResponse<PersonnelInfoBean>>

    @POST("admin/personnelVoices")
    fun getPersonnelVoices(): Observable<BaseResponse<PersonnelVoiceBean>>

    @POST("admin/assignVoice")
    fun submitPersonnelVoice(@Body requestBody: RequestBody): Observable<BaseResponse<Any>>

    @POST("admin/personnelVoiceInfo")
    fun getIxmeLinPersonnelInfo(@Body requestBody: RequestBody): Observable<BaseResponse<IxmeLinPersonnelInfoBean>>

    @POST("admin/changeDepartment")
    fun submitGroupChange(@Body requestBody: RequestBody): Observable<BaseResponse<Any>>

    @POST("recharge/payways")
    fun getPayways(): Observable<BaseResponse<PaywayBean>>

    /**
     * Sits under public/ rather than admin/, but it is still resolved against the same base URL.
     */
    @POST("public/getAgreement")
    fun getAgreement(): Observable<BaseResponse<AgreementData>>

    @POST("admin/voiceUserPrice")
    fun getVoiceUserList(@Body requestBody: RequestBody): Observable<BaseResponse<VoiceUserArrBean>>

    @FormUrlEncoded
    @POST("admin/resourceSetting")
    fun getResourceSetting(@FieldMap params: Map<String, String>): Observable<BaseResponse<IsSetResourceEntity>>

    /**
     * getCallLog, getCallDetails and getCallHistory post the same kind of map to three stat/ paths
     * and differ only in the entity each reply is parsed into.
     */
    @POST("stat/callLog")
    fun getCallLog(@Body params: Map<String, @JvmSuppressWildcards Any>): Observable<BaseResponse<CallLogChart>>

    @POST("stat/callDetails")
    fun getCallDetails(@Body params: Map<String, @JvmSuppressWildcards Any>): Observable<BaseResponse<CallDetailsList>>

    @POST("stat/callHistory")
    fun getCallHistory(@Body params: Map<String, @JvmSuppressWildcards Any>): Observable<BaseResponse<CallHistoryListEntity>>

    /**
     * This is the only stat/ call sent as form fields, so its map values must already be strings.
     */
    @FormUrlEncoded
    @POST("stat/callHistoryDetails")
    fun getCallHistoryDetails(@FieldMap params: Map<String, String>): Observable<BaseResponse<CallHistoryDetailsEntity>>
}
